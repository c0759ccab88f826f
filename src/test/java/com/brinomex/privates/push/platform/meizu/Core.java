package com.brinomex.privates.push.platform.meizu;

import android.content.Context;
import android.os.Bundle;

import com.brinomex.privates.common.api.MTCommonPrivatesApi;
import com.brinomex.privates.common.observer.MTObserver;
import com.brinomex.privates.common.utils.SM4Util;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Does the push core's part for the example and the tests: loads MTMeizu once, hands it messages
 * and keeps each message that comes back to the core.
 */
public class Core extends MTObserver {
    public record Message(int type, Bundle bundle) {
    }

    /**
     * A push payload as the server sends it, with every field of a notification.
     */
    public static final String PAYLOAD = "{\"msg_id\":\"1001\",\"m_content\":{\"n_title\":\"Hello\","
            + "\"n_content\":\"From Meizu\",\"n_intent_url\":\"app://open\",\"n_extras\":{\"k\":\"v\"}}}";

    public static final BlockingQueue<Message> received = new LinkedBlockingQueue<>();

    static {
        MTCommonPrivatesApi.registerObserver(new MTMeizu());
        MTCommonPrivatesApi.registerObserver(new Core());
    }

    public static void send(int type, Bundle bundle) {
        MTCommonPrivatesApi.sendMessageToMainProcess(RuntimeEnvironment.getApplication(), type, bundle);
    }

    /**
     * The next message back to the core, or null when none comes within two seconds.
     */
    public static Message next() throws InterruptedException {
        return received.poll(2, TimeUnit.SECONDS);
    }

    public static Bundle config(String appId, String appKey) {
        Bundle bundle = new Bundle();
        bundle.putString("MEIZU_APPID", appId);
        bundle.putString("MEIZU_APPKEY", appKey);
        return bundle;
    }

    /**
     * A notification as the Meizu SDK hands it on, its payload encoded as the push server does.
     */
    public static MzPushMessage push(String key, String payload) throws Exception {
        String content = new JSONObject().put(key, SM4Util.encodeMessage(payload)).toString();
        return new MzPushMessage(content, "task-1", 7);
    }

    @Override
    public String[] getThreadName() {
        return new String[]{"core"};
    }

    @Override
    public boolean isSupport(int type) {
        return type < 3101 || type > 3104;
    }

    @Override
    public void dispatchMessage(Context context, int type, Bundle bundle) {
        received.add(new Message(type, bundle));
    }

    @Override
    public void handleMessage(Context context, int type, Bundle bundle) {
    }
}
