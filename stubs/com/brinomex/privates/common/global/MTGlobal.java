// Stand-in for the push core, the program that loads this plug-in: the app's settings.
package com.brinomex.privates.common.global;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MTGlobal {

    /**
     * The string under key in the app's manifest meta-data, or null.
     */
    public static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
