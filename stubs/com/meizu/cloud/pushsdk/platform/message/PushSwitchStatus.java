// Stand-in for the Meizu push SDK: the result of a push switch.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus {
}
