// Stand-in for the push core, the program that loads this plug-in: its notification helpers.
package com.brinomex.privates.push.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.Iterator;

public class NotificationUtil {

    public static String getMessageId(JSONObject message) {
        return message.optString("msg_id");
    }

    /**
     * Each key of the object as a string extra; null gives an empty Bundle.
     */
    public static Bundle convertJsonToBundle(JSONObject json) {
        Bundle bundle = new Bundle();
        if (json == null) {
            return bundle;
        }
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            bundle.putString(key, json.optString(key));
        }
        return bundle;
    }

    public static boolean getNotificationState(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager.areNotificationsEnabled();
    }
}
