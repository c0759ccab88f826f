// Stand-in for the Meizu push SDK: its preferences store.
package com.meizu.q0;

import android.content.Context;

public class b {

    public static void a(Context context, String name, String key, String value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String d(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null);
    }
}
