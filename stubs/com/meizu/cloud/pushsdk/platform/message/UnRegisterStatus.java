// Stand-in for the Meizu push SDK: the result of an unregister.
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
}
