// Stand-in for the Meizu push SDK: the result of a tag subscription.
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {
}
