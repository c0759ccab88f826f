/*
 * Connects the common observer framework to the Meizu push logic. isSupport claims four message
 * codes, dispatchMessage re-posts them under this class's own thread name, and handleMessage
 * routes each code to a method of the shared MTMeizuBusiness singleton. Code 3101 runs init, and
 * the other three codes do nothing until init has turned on the support flag.
 */
package com.brinomex.privates.push.platform.meizu;

import android.content.Context;
import android.os.Bundle;

import com.brinomex.privates.common.api.MTCommonPrivatesApi;
import com.brinomex.privates.common.constants.MTCommonConstants;
import com.brinomex.privates.common.observer.MTObserver;
import com.brinomex.privates.push.platform.meizu.business.MTMeizuBusiness;

/**
 * Meizu platform
 */
public class MTMeizu extends MTObserver {

    private final static String THREAD_PLATFORM = MTCommonConstants.getLogTag() + "PLATFORM";

    @Override
    public String[] getThreadName() {
        return new String[]{THREAD_PLATFORM};
    }

    @Override
    public boolean isSupport(int type) {
        // Only 3101 through 3104 return true; every other code, including 3100 or 3105, falls
        // through to false.
        switch (type){
            case 3101:
            case 3102:
            case 3103:
            case 3104:
                return true;
        }
        return false;
    }

    @Override
    public void dispatchMessage(Context context, int type, Bundle bundle) {
        MTCommonPrivatesApi.sendMessage(context, THREAD_PLATFORM, type, bundle);
    }

    @Override
    public void handleMessage(Context context, int type, Bundle bundle) {
        switch (type){
            case 3101:
                MTMeizuBusiness.getInstance().init(context, bundle);
                break;
            case 3102:
                MTMeizuBusiness.getInstance().turnOnPush(context);
                break;
            case 3103:
                MTMeizuBusiness.getInstance().turnOffPush(context);
                break;
            case 3104:
                MTMeizuBusiness.getInstance().clearNotification(context, bundle);
                break;
            default:
                break;
        }
    }
}
