// Stand-in for the push core, the program that loads this plug-in: its log.
package com.brinomex.privates.common.log;

import android.util.Log;

import org.json.JSONObject;

public class MTCommonLog {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static String toLogString(JSONObject object) {
        return String.valueOf(object);
    }
}
