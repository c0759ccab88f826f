/*
 * Holds the push app ID and app key in static fields. When a value is set, it is also passed to
 * b.a along with the "com.meizu.flyme.push" string and its key name. When a field is read while
 * empty, it is filled from b.d using the same arguments. Also exposes three fixed code/message
 * pairs and static callback slots shared process-wide.
 */
package com.meizu.cloud.pushsdk.ups;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.meizu.q0.b;

public class UPSServiceHelper {
    private static String sAppID;
    private static String sAppKey;
    private static final String MZ_PUSH_APP_ID = "mz_push_app_id";
    private static final String MZ_PUSH_APP_KEY = ".mz_push_app_key";
    public static final Pair<String, String> RESULT_CONTEXT_IS_NULL = new Pair<String, String>("10001", "context is empty");
    public static final Pair<String, String> RESULT_APP_ID_IS_NULL = new Pair<String, String>("10002", "appID is null");
    public static final Pair<String, String> RESULT_APP_KEY_IS_NULL = new Pair<String, String>("10003", "appKey is null");

    public static UPSRegisterCallBack sUPSRegisterCallBack;
    public static UPSUnRegisterCallBack sUPSUnRegisterCallBack;
    public static UPSTurnCallBack sUPSTurnCallBack;

    public static void setAppId(Context context, String appId) {
        sAppID = appId;
        b.a(context, "com.meizu.flyme.push", MZ_PUSH_APP_ID, appId);
    }

    public static String getAppId(Context context) {
        // An empty string triggers the lookup just as null does, so a blank ID is looked up again
        // on each call; whatever b.d returns is stored and returned.
        if (TextUtils.isEmpty(sAppID)) {
            sAppID = b.d(context, "com.meizu.flyme.push", MZ_PUSH_APP_ID);
        }
        return sAppID;
    }

    public static void setAppKey(Context context, String appKey) {
        sAppKey = appKey;
        b.a(context, "com.meizu.flyme.push", MZ_PUSH_APP_KEY, appKey);
    }

    public static String getAppKey(Context context) {
        // This is the same fallback as getAppId, keyed by MZ_PUSH_APP_KEY.
        if (TextUtils.isEmpty(sAppKey)) {
            sAppKey = b.d(context, "com.meizu.flyme.push", MZ_PUSH_APP_KEY);
        }

        return sAppKey;
    }
}
