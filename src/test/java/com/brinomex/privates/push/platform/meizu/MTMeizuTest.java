package com.brinomex.privates.push.platform.meizu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;

import com.brinomex.privates.push.api.MTPushPrivatesApi;
import com.brinomex.privates.push.platform.meizu.callback.MTMeizuCallback;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MTMeizuTest {
    /**
     * Expected text of the NotificationMessage built from Core.PAYLOAD through Core.push: msg_id
     * gives messageId 1001, the MzPushMessage task id and notify id give task-1 and 7, and the
     * fields of m_content give title, content, extras and intentUri.
     */
    private static final String NOTIFICATION = "NotificationMessage{messageId=1001, platform=3, platformMessageId=task-1, "
            + "notificationId=7, title=Hello, content=From Meizu, extras=Bundle[{k=v}], intentUri=app://open}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences pushService = app.getSharedPreferences("mz_push", 0);
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    /**
     * The tests call this receiver's callbacks directly, as the SDK would.
     */
    private final MzPushMessageReceiver receiver = MTMeizuCallback.getMzPushMessageReceiver();

    @Before
    public void clearReceived() {
        // received is static and outlives a test, so anything an earlier test left behind would
        // otherwise be read first.
        Core.received.clear();
    }

    /**
     * getInt gives 0 for a missing key, so a 0 here may be an absent value.
     */
    private static String node(Core.Message message) {
        Bundle bundle = message.bundle();
        return message.type() + " " + bundle.getInt("code") + " " + bundle.getInt("type") + " " + bundle.getInt("from");
    }

    /**
     * The toString of the Parcelable is what gets compared, against NOTIFICATION or token().
     */
    private static String message(Core.Message message) {
        return message.type() + " " + message.bundle().getParcelable("message");
    }

    /**
     * Reads the push id at call time, so it only matches once a register has stored one.
     */
    private String token() {
        return "3021 PlatformTokenMessage{platform=3, token=" + PushManager.getPushId(app) + "}";
    }

    /**
     * Posts notification 5 and gives the bundle of 3104 that clears it.
     */
    private Bundle postNotification() {
        notifications.notify(5, new Notification());
        Bundle clear = new Bundle();
        clear.putInt("notification_id", 5);
        return clear;
    }

    @Test
    public void supportsTheFourPlatformCodesOnly() {
        MTMeizu meizu = new MTMeizu();
        // Types just outside 3101 to 3104 are checked, as is 3022, the type of the status messages
        // sent back.
        assertFalse(meizu.isSupport(3100));
        for (int type = 3101; type <= 3104; type++) {
            assertTrue(meizu.isSupport(type));
        }
        assertFalse(meizu.isSupport(3105));
        assertFalse(meizu.isSupport(3022));
    }

    @Test
    public void initReportsTheEmptyTokenThenTheTokenFromTheReceiverAndLaterAtOnce() throws Exception {
        // No push id exists yet, so this status comes at once with code 3003 and from 1.
        Core.send(3101, Core.config("MZ-1001", "MZ-key"));
        assertEquals("3022 3003 3900 1", node(Core.next()));
        // PushManager.register only posts to the main looper, which Robolectric runs only when it
        // is idled. Idling stores the push id and delivers the register broadcast, after which the
        // token arrives along with code 3008 and from 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(token(), message(Core.next()));
        assertEquals("3022 3008 3901 2", node(Core.next()));

        // The push id is now stored, so this init reports the token at once without idling, with
        // from 1 instead of 2.
        Core.send(3101, Core.config("MZ-1001", "MZ-key"));
        assertEquals(token(), message(Core.next()));
        assertEquals("3022 3008 3901 1", node(Core.next()));

        // An empty push id from the receiver gives code 3004 with from 2.
        receiver.onRegisterStatus(app, new RegisterStatus(""));
        assertEquals("3022 3004 3900 2", node(Core.next()));
    }

    @Test
    public void bundleWinsOverMetaDataWhichIsTheFallbackAndThePrefixIsDropped() throws Exception {
        // Meta-data set on the shadow's package info is what the plug-in reads as its fallback.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.metaData = Core.config("MZ-meta", "MZ-metakey");

        // The switch flag's name shows which app id was used: switch_bundle means the bundle's
        // MZ-bundle won and had its MZ- prefix cut.
        Core.send(3101, Core.config("MZ-bundle", null));
        assertEquals("3022 3003 3900 1", node(Core.next()));
        Core.send(3102, null);
        assertEquals("3022 3101 3902 0", node(Core.next()));
        assertTrue(pushService.getBoolean("switch_bundle", false));

        // MZ- is empty once its prefix is cut, so the meta-data id MZ-meta is used instead, giving
        // switch_meta.
        Core.send(3101, Core.config("MZ-", "MZ-key"));
        assertEquals("3022 3003 3900 1", node(Core.next()));
        Core.send(3102, null);
        assertEquals("3022 3101 3902 0", node(Core.next()));
        assertTrue(pushService.getBoolean("switch_meta", false));
    }

    @Test
    public void anEmptyIdOrKeyLeavesPushUnsupported() throws Exception {
        // No meta-data is set here, so nothing fills in the empty values.
        Bundle clear = postNotification();

        // Had any of these sends queued a message, the next() below would read it instead of the
        // valid init's 3003 status. Had the 3104 been handled, notification 5 would be gone.
        Core.send(3101, Core.config("MZ-1001", ""));
        Core.send(3102, null);
        Core.send(3101, Core.config("MZ-", "MZ-key"));
        Core.send(3103, null);
        Core.send(3104, clear);
        Core.send(3101, Core.config("MZ-1001", "MZ-key"));
        assertEquals("3022 3003 3900 1", node(Core.next()));
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void onAndOffKeepTheSwitchAndClearCancelsTheNotification() throws Exception {
        Bundle clear = postNotification();
        Core.send(3101, Core.config("MZ-1001", "MZ-key"));
        // The init's status is read and dropped. The looper is never idled, so no token arrives.
        Core.next();

        Core.send(3102, null);
        assertEquals("3022 3101 3902 0", node(Core.next()));
        assertTrue(pushService.getBoolean("switch_1001", false));
        // Clearing sends nothing back: the next message read belongs to 3103.
        Core.send(3104, clear);
        Core.send(3103, null);
        assertEquals("3022 3102 3903 0", node(Core.next()));
        // A default of true shows that the flag was written false, not merely left unset.
        assertFalse(pushService.getBoolean("switch_1001", true));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void notificationsReachTheCoreFromEitherExtraKey() throws Exception {
        // One arrival gives two messages carrying the same notification, 3002 and then 3500.
        receiver.onNotificationArrived(app, Core.push("MTMessageExtra", Core.PAYLOAD));
        assertEquals("3002 " + NOTIFICATION, message(Core.next()));
        assertEquals("3500 " + NOTIFICATION, message(Core.next()));
        // The JMessageExtra key is read as well as MTMessageExtra.
        receiver.onNotificationClicked(app, Core.push("JMessageExtra", Core.PAYLOAD));
        assertEquals("3003 " + NOTIFICATION, message(Core.next()));
        receiver.onNotificationDeleted(app, Core.push("MTMessageExtra", Core.PAYLOAD));
        assertEquals("3004 " + NOTIFICATION, message(Core.next()));
        assertNull(Core.received.poll());
    }

    @Test
    public void badOrUnwantedNotificationsForwardNothing() throws Exception {
        // Here m_content is a string rather than an object.
        receiver.onNotificationArrived(app, Core.push("MTMessageExtra", "{\"msg_id\":\"1001\",\"m_content\":\"text\"}"));
        receiver.onNotificationArrived(app, Core.push("MTMessageExtra", "{\"m_content\":{\"n_title\":\"Hello\"}}"));
        // The extra is not an encoded payload, so decoding it throws.
        receiver.onNotificationArrived(app, new MzPushMessage("{\"MTMessageExtra\":\"not a payload\"}", "task-1", 7));
        String version = MTPushPrivatesApi.SDK_VERSION_NAME;
        MTPushPrivatesApi.SDK_VERSION_NAME = "4.0.0";
        try {
            receiver.onNotificationClicked(app, Core.push("MTMessageExtra", Core.PAYLOAD));
        } finally {
            MTPushPrivatesApi.SDK_VERSION_NAME = version;
        }
        assertNull(Core.received.poll());

        // With notifications turned off, an arrival forwards 3002 only, without the 3500 seen in
        // the test above.
        shadowOf(notifications).setNotificationsEnabled(false);
        receiver.onNotificationArrived(app, Core.push("MTMessageExtra", Core.PAYLOAD));
        assertEquals("3002 " + NOTIFICATION, message(Core.next()));
        assertNull(Core.received.poll());
    }
}
