// Stand-in for the Meizu push SDK: the result of an alias subscription.
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
}
