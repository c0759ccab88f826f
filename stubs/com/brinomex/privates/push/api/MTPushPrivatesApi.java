// Stand-in for the push core, the program that loads this plug-in: its push API.
package com.brinomex.privates.push.api;

import android.content.Context;

public class MTPushPrivatesApi {
    /**
     * The version of the core that this stand-in plays; not final, so that a test can change it.
     */
    public static String SDK_VERSION_NAME = "3.6.0";

    public static void init(Context context) {
        // The core would start here; this stand-in runs in the caller's process and has nothing to start.
    }
}
