/*
 * Runs the whole plug-in flow once and prints each message that returns to the core. The flow is
 * init, then idling the main looper so the posted register can store a push id and report the
 * token, then switch on, switch off and clear, then arrival, click and deletion of one
 * notification. Last comes a round trip of app id and key through UPSServiceHelper. Each
 * printReceived call drains the queue until Core.next times out, so each call costs at least two
 * seconds.
 */
package com.brinomex.privates.push.platform.meizu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.brinomex.privates.push.platform.meizu.callback.MTMeizuCallback;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.ups.UPSServiceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the push core's part and prints what comes back. Run it with
 * mvn -q test -Dtest=MeizuExample
 */
@RunWith(RobolectricTestRunner.class)
public class MeizuExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Core.send(3101, Core.config("MZ-110001", "MZ-7d3f0c2b"));
        printReceived();
        // The register was only posted to the main looper, so the token messages appear in this
        // second print.
        shadowOf(Looper.getMainLooper()).idle();
        printReceived();

        Bundle clear = new Bundle();
        clear.putInt("notification_id", 7);
        Core.send(3102, null);
        Core.send(3103, null);
        Core.send(3104, clear);
        printReceived();

        MzPushMessageReceiver receiver = MTMeizuCallback.getMzPushMessageReceiver();
        MzPushMessage message = Core.push("MTMessageExtra", Core.PAYLOAD);
        receiver.onNotificationArrived(app, message);
        receiver.onNotificationClicked(app, message);
        receiver.onNotificationDeleted(app, message);
        printReceived();

        // The id and key are given here without the MZ- prefix.
        UPSServiceHelper.setAppId(app, "110001");
        UPSServiceHelper.setAppKey(app, "7d3f0c2b");
        System.out.println("UPSServiceHelper app id " + UPSServiceHelper.getAppId(app)
                + ", app key " + UPSServiceHelper.getAppKey(app));
    }

    private static void printReceived() throws InterruptedException {
        for (Core.Message message = Core.next(); message != null; message = Core.next()) {
            System.out.println(message.type() + " " + message.bundle());
        }
    }
}
