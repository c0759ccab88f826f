// Stand-in for the push core, the program that loads this plug-in: the type of a loaded observer.
package com.brinomex.privates.common.observer;

import android.content.Context;
import android.os.Bundle;

public abstract class MTObserver {

    public abstract String[] getThreadName();

    public abstract boolean isSupport(int type);

    public abstract void dispatchMessage(Context context, int type, Bundle bundle);

    public abstract void handleMessage(Context context, int type, Bundle bundle);
}
