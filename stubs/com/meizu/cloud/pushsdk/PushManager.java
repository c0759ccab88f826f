// Stand-in for the Meizu push SDK and the push service behind it: registration, switch and clearing.
package com.meizu.cloud.pushsdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushManager {
    static final String REGISTER_FEEDBACK = "com.meizu.cloud.pushsdk.REGISTER_FEEDBACK";
    static final String PUSH_ID = "push_id";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("mz_push", Context.MODE_PRIVATE);
    }

    /**
     * The service keeps a push id for this app, assigned on first register, and delivers it later
     * to the app's own package as a register feedback.
     */
    public static void register(Context context, String appId, String appKey) {
        new Handler(Looper.getMainLooper()).post(() -> {
            SharedPreferences preferences = preferences(context);
            String pushId = preferences.getString(PUSH_ID, UUID.randomUUID().toString());
            preferences.edit().putString(PUSH_ID, pushId).apply();
            context.sendBroadcast(new Intent(REGISTER_FEEDBACK).setPackage(context.getPackageName())
                    .putExtra(PUSH_ID, pushId));
        });
    }

    public static String getPushId(Context context) {
        return preferences(context).getString(PUSH_ID, null);
    }

    /**
     * Keeps whether push is on for the app appId.
     */
    public static void switchPush(Context context, String appId, String appKey, String pushId, boolean on) {
        preferences(context).edit().putBoolean("switch_" + appId, on).apply();
    }

    public static void clearNotification(Context context, int[] ids) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int id : ids) {
            manager.cancel(id);
        }
    }
}
