/*
 * Holds the Meizu push state for the process and turns Meizu SDK events into bundles sent to the
 * main process. init reads the app id and key, records whether Meizu push is usable, registers
 * with PushManager, and then reports either the current push id through onToken or a failure
 * through onNode. MTMeizuCallback feeds later tokens and notification events into the same
 * singleton. onToken and onNode send codes 3021 and 3022, and onNotificationMessage decodes the
 * custom payload into a NotificationMessage. turnOnPush, turnOffPush and clearNotification reuse
 * the stored credentials and return at once unless init succeeded.
 */
package com.brinomex.privates.push.platform.meizu.business;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinomex.privates.common.api.MTCommonPrivatesApi;
import com.brinomex.privates.common.global.MTGlobal;
import com.brinomex.privates.common.log.MTCommonLog;
import com.brinomex.privates.common.utils.SM4Util;
import com.brinomex.privates.push.api.MTPushPrivatesApi;
import com.brinomex.privates.push.api.NotificationMessage;
import com.brinomex.privates.push.api.PlatformTokenMessage;
import com.brinomex.privates.push.utils.NotificationUtil;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;

import org.json.JSONObject;

public class MTMeizuBusiness {
    /**
     * Volatile so that, under the double-checked locking in getInstance, other threads never see a
     * reference to a partly built object.
     */
    private static volatile MTMeizuBusiness instance = null;

    /**
     * The unsynchronized first check keeps later calls cheap. The second check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static MTMeizuBusiness getInstance() {
        if (instance == null) {
            synchronized (MTMeizuBusiness.class) {
                if (instance == null) {
                    instance = new MTMeizuBusiness();
                }
            }
        }
        return instance;
    }

    private final static String TAG = "MTMeizuBusiness";
    /**
     * Set only by init. It is false by default and after any failed init, and while false the
     * switch and clear methods return without calling the SDK.
     */
    private boolean isSupport;
    private final static String MEIZU_APPID = "MEIZU_APPID";
    private final static String MEIZU_APPKEY = "MEIZU_APPKEY";
    /**
     * Holds appId and appKey after getAppId and getAppKey have removed the first three characters.
     */
    private String appId;
    private String appKey;
    /**
     * Holds the last non-empty push id accepted by onToken. It is null until then and is passed
     * unchanged to PushManager.switchPush.
     */
    private String token;

    /**
     * A missing id or key stops here with isSupport false and no registration. Any later
     * exception, including one from the SDK calls, is caught and also clears isSupport, but appId
     * and appKey keep the values already read.
     */
    public void init(Context context, Bundle bundle) {
        try {
            appId = getAppId(context, bundle);
            if (TextUtils.isEmpty(appId)) {
                isSupport = false;
                MTCommonLog.e(TAG, "not support meizu push, meizu appId is empty");
                return;
            }

            appKey = getAppKey(context, bundle);
            if (TextUtils.isEmpty(appKey)) {
                isSupport = false;
                MTCommonLog.e(TAG, "not support meizu push, meizu appKey is empty");
                return;
            }

            isSupport = true;

            MTCommonLog.d(TAG, "support meizu push");
            PushManager.register(context, appId, appKey);
            // The token field is only set in onToken.
            String pushId = PushManager.getPushId(context);
            if (TextUtils.isEmpty(pushId)) {
                MTCommonLog.d(TAG, "onTokenFailed:get token is empty");
                onNode(context, 3003, 0, 3900, 1);
                return;
            }
            onToken(context, pushId, 1);
        } catch (Throwable t) {
            isSupport = false;
            MTCommonLog.e(TAG, "init failed " + t.getMessage());
        }
    }

    /**
     * A bundle value takes precedence over manifest meta-data. If the key is present but empty, a
     * warning is logged and the meta-data is used instead. Both sources lose their first three
     * characters, so a 10-character value becomes its last 7. A value of exactly 3 characters
     * becomes empty, so a bundle value then falls back to meta-data. A value shorter than 3 makes
     * substring throw, and the catch returns it unstripped.
     */
    private String getAppId(Context context, Bundle bundle) {
        String appId = null;
        try {
            if (null != bundle && bundle.containsKey(MEIZU_APPID)) {
                appId = bundle.getString(MEIZU_APPID);
                if (TextUtils.isEmpty(appId)) {
                    MTCommonLog.w(TAG, "api config : " + MEIZU_APPID + " - not empty !");
                } else {
                    appId = appId.substring(3);
                }
            }

            if (TextUtils.isEmpty(appId)) {
                appId = MTGlobal.getMetaData(context, MEIZU_APPID );
                if (!TextUtils.isEmpty(appId)) {
                    appId = appId.substring(3);
                }
            }
        } catch (Throwable e) {
            MTCommonLog.e(TAG, " config info error: " + MEIZU_APPID + " - " + e);
        }
        return appId;
    }

    /**
     * Uses the same lookup order and three-character stripping as getAppId, for the MEIZU_APPKEY
     * key.
     */
    private String getAppKey(Context context, Bundle bundle) {
        String appKey = null;
        try {
            if (null != bundle && bundle.containsKey(MEIZU_APPKEY)) {
                appKey = bundle.getString(MEIZU_APPKEY);
                if (TextUtils.isEmpty(appKey)) {
                    MTCommonLog.w(TAG, "api config : " + MEIZU_APPKEY + " - not empty !");
                } else {
                    appKey = appKey.substring(3);
                }
            }

            if (TextUtils.isEmpty(appKey)) {
                appKey = MTGlobal.getMetaData(context, MEIZU_APPKEY);
                if (!TextUtils.isEmpty(appKey)) {
                    appKey = appKey.substring(3);
                }
            }
        } catch (Throwable e) {
            MTCommonLog.e(TAG, " config info error: " + MEIZU_APPKEY + " - " + e);
        }
        return appKey;
    }

    /**
     * Empty tokens are dropped with no node report. Otherwise the token is stored and wrapped with
     * platform byte 3. The push API is initialized before code 3021 is sent through the
     * application context. A success node 3008/3901 follows, carrying the caller's from value: 1
     * from init, 2 from the receiver.
     */
    public void onToken(Context context, String token, int from) {
        if (TextUtils.isEmpty(token)) {
            MTCommonLog.d(TAG, "onToken:token is empty");
            return;
        }
        this.token = token;
        PlatformTokenMessage tokenMessage = new PlatformTokenMessage()
                .setPlatform((byte) 3)
                .setToken(token);
        Bundle tokenBundle = new Bundle();
        tokenBundle.putParcelable("message", tokenMessage);
        MTPushPrivatesApi.init(context);
        MTCommonPrivatesApi.sendMessageToMainProcess(context.getApplicationContext(), 3021, tokenBundle);

        onNode(context, 3008, 0, 3901, from);
    }

    /**
     * Packs the five values under fixed keys, adds platform byte 3, and sends them to the main
     * process as code 3022. The code/type pairs used are 3003/3900 from init, 3008/3901 from
     * onToken, 3101/3902 and 3102/3903 from the switches, and 3004/3900 from the receiver.
     */
    public void onNode(Context context, int code, int mCode, int type, int from) {
        Bundle nodeBundle = new Bundle();
        nodeBundle.putByte("platform", (byte) 3);
        nodeBundle.putInt("code", code);
        nodeBundle.putInt("mCode", mCode);
        nodeBundle.putInt("type", type);
        nodeBundle.putInt("from", from);
        MTCommonPrivatesApi.sendMessageToMainProcess(context, 3022, nodeBundle);
    }

    /**
     * The type parameter becomes the main-process message code: the receiver passes 3002 for
     * arrival, 3003 for click and 3004 for deletion. The switch below changes only the log label.
     * A null message, malformed JSON or any other exception ends in the catch with a warning.
     */
    public void onNotificationMessage(Context context, int type, MzPushMessage pushMessage) {
        try {
            String defineContent = pushMessage.getSelfDefineContentString();
            if (TextUtils.isEmpty(defineContent)) {
                MTCommonLog.d(TAG, "onNotificationMessage failed, defineContent is empty");
                return;
            }
            JSONObject messageExtra = new JSONObject(defineContent);
            switch (type) {
                case 3002:
                    MTCommonLog.d(TAG, "onNotificationMessageArrived:" + MTCommonLog.toLogString(messageExtra));
                    break;
                case 3003:
                    MTCommonLog.d(TAG, "onNotificationMessageClicked:" + MTCommonLog.toLogString(messageExtra));
                    break;
                case 3004:
                    MTCommonLog.d(TAG, "onNotificationMessageDeleted:" + MTCommonLog.toLogString(messageExtra));
                    break;
                default:
                    MTCommonLog.d(TAG, "onNotificationMessage:" + MTCommonLog.toLogString(messageExtra));
                    break;
            }

            // The encoded payload is read from MTMessageExtra when that key is present, otherwise
            // from JMessageExtra. If neither key exists, optString on MTMessageExtra returns an
            // empty string, and processing ends if decodeMessage then yields an empty result.
            String extraKey = "MTMessageExtra";
            if (messageExtra.has(extraKey)) {
                extraKey = "MTMessageExtra";
            } else if (messageExtra.has("JMessageExtra")) {
                extraKey = "JMessageExtra";
            }

            String message = messageExtra.optString(extraKey);

            message = SM4Util.decodeMessage(message);

            if (TextUtils.isEmpty(message)) {
                return;
            }
            JSONObject messageJson = new JSONObject(message);
            // Nothing is forwarded when NotificationUtil finds no message id.
            String messageId = NotificationUtil.getMessageId(messageJson);
            if (TextUtils.isEmpty(messageId)) {
                return;
            }
            // Fields are read from the nested m_content object when that key exists, otherwise
            // from the top level. If m_content exists but is not an object, optJSONObject returns
            // null and the method stops.
            JSONObject notificationJson = messageJson;
            if (messageJson.has("m_content")) {
                notificationJson = messageJson.optJSONObject("m_content");
            }
            if (notificationJson == null) {
                return;
            }

            // Missing title, content or intent URL become empty strings through optString.
            String title = notificationJson.optString("n_title");
            String content = notificationJson.optString("n_content");
            String intentUrl = notificationJson.optString("n_intent_url");
            Bundle extras = NotificationUtil.convertJsonToBundle(notificationJson.optJSONObject("n_extras"));

            // The Meizu task id becomes the platform message id, and the Meizu notify id becomes
            // the notification id.
            NotificationMessage notificationMessage = new NotificationMessage()
                    .setMessageId(messageId)
                    .setPlatform((byte) 3)
                    .setPlatformMessageId(pushMessage.getTaskId())
                    .setNotificationId(pushMessage.getNotifyId())
                    .setTitle(title)
                    .setContent(content)
                    .setExtras(extras)
                    .setIntentUri(intentUrl);
            Bundle notificationBundle = new Bundle();
            notificationBundle.putParcelable("message", notificationMessage);
            MTPushPrivatesApi.init(context);
            MTCommonPrivatesApi.sendMessageToMainProcess(context.getApplicationContext(), type, notificationBundle);
            // Only arrivals are also sent to the remote process, as 3500, and only when
            // NotificationUtil.getNotificationState returns true. Clicks and deletions go only to
            // the main process.
            if(type == 3002){
                boolean notificationState = NotificationUtil.getNotificationState(context);
                if(notificationState){
                    Bundle remoteBundle = new Bundle();
                    remoteBundle.putParcelable("message", notificationMessage);
                    MTCommonPrivatesApi.sendMessageToRemoteProcess(context, 3500, remoteBundle);
                }
            }
        } catch (Throwable t) {
            MTCommonLog.w(TAG, "onNotificationMessage failed " + t.getMessage());
        }
    }

    /**
     * Switches Meizu push on with the stored id, key and token. Node 3101/3902 with from 0 is sent
     * only if switchPush returns without throwing.
     */
    public void turnOnPush(Context context) {
        try {
            if (!isSupport) {
                return;
            }
            PushManager.switchPush(context, appId, appKey, token, true);
            onNode(context, 3101, 0, 3902, 0);
        } catch (Throwable t) {
            MTCommonLog.w(TAG, "turnOnPush failed " + t.getMessage());
        }
    }

    /**
     * Mirrors turnOnPush, passing false to switchPush and reporting node 3102/3903.
     */
    public void turnOffPush(Context context) {
        try {
            if (!isSupport) {
                return;
            }
            PushManager.switchPush(context, appId, appKey, token, false);
            onNode(context, 3102, 0, 3903, 0);
        } catch (Throwable t) {
            MTCommonLog.w(TAG, "turnOffPush failed " + t.getMessage());
        }
    }

    public void clearNotification(Context context, Bundle bundle) {
        try {
            if (!isSupport) {
                return;
            }
            // Bundle.getInt returns 0 when notification_id is absent, so id 0 is cleared in that
            // case. A null bundle throws and is caught below.
            int notifyId = bundle.getInt("notification_id");
            PushManager.clearNotification(context, new int[]{notifyId});
        } catch (Throwable t) {
            MTCommonLog.w(TAG, "clearNotification failed " + t.getMessage());
        }
    }
}
