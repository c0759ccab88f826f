/*
 * Receives Meizu SDK callbacks and forwards the ones this module uses to the MTMeizuBusiness
 * singleton. A registration result becomes onToken or a failure node, both with from 2.
 * Notification arrival, click and deletion become onNotificationMessage with codes 3002, 3003 and
 * 3004. Unregister, switch, tag and alias statuses are ignored.
 */
package com.brinomex.privates.push.platform.meizu.callback;

import android.content.Context;
import android.text.TextUtils;

import com.brinomex.privates.common.log.MTCommonLog;
import com.brinomex.privates.push.api.MTPushPrivatesApi;
import com.brinomex.privates.push.platform.meizu.business.MTMeizuBusiness;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class MTMeizuCallback extends MzPushMessageReceiver {

    private static final String TAG = "MTMeizuCallback";

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        // A null status is dropped without any report. An empty push id reports failure node
        // 3004/3900, whereas init reports 3003/3900 for the same case.
        if (registerStatus == null) {
            return;
        }
        String token = registerStatus.getPushId();
        if (TextUtils.isEmpty(token)) {
            MTCommonLog.d(TAG, "onTokenFailed:onRegisterStatus token is empty");
            MTMeizuBusiness.getInstance().onNode(context, 3004, 0, 3900, 2);
            return;
        }

        MTMeizuBusiness.getInstance().onToken(context, token, 2);
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        MTMeizuBusiness.getInstance().onNotificationMessage(context, 3002, mzPushMessage);
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        // Clicks are forwarded only when SDK_VERSION_NAME begins with "3"; for any other version a
        // click sends nothing.
        if (MTPushPrivatesApi.SDK_VERSION_NAME.startsWith("3")) {
            MTMeizuBusiness.getInstance().onNotificationMessage(context, 3003, mzPushMessage);
        }
    }

    @Override
    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {
        MTMeizuBusiness.getInstance().onNotificationMessage(context, 3004, mzPushMessage);
    }

    /**
     * Builds a new receiver on every call; nothing is cached.
     */
    public static MzPushMessageReceiver getMzPushMessageReceiver() {
        return new MTMeizuCallback();
    }
}
