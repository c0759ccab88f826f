/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.meizu.cloud.pushsdk.ups;

public interface UPSTurnCallBack {
}
