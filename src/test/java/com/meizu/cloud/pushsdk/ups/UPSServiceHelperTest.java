/*
 * Checks that UPSServiceHelper writes the app id under mz_push_app_id and the key under
 * .mz_push_app_key in the com.meizu.flyme.push preferences.
 */
package com.meizu.cloud.pushsdk.ups;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UPSServiceHelperTest {

    @Test
    public void keepsTheAppIdAndKeyInThePushPreferences() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = app.getSharedPreferences("com.meizu.flyme.push", 0);
        UPSServiceHelper.setAppId(app, "110001");
        UPSServiceHelper.setAppKey(app, "7d3f0c2b");
        assertEquals("110001", preferences.getString("mz_push_app_id", null));
        assertEquals("7d3f0c2b", preferences.getString(".mz_push_app_key", null));

        // After a direct write of 110002 to the file, getAppId returns that value, so it reads the
        // preference itself. The key keeps its earlier value.
        UPSServiceHelper.setAppId(app, null);
        preferences.edit().putString("mz_push_app_id", "110002").apply();
        assertEquals("110002", UPSServiceHelper.getAppId(app));
        assertEquals("7d3f0c2b", UPSServiceHelper.getAppKey(app));
    }
}
