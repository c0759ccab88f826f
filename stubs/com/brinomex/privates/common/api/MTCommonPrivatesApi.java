// Stand-in for the push core, the program that loads this plug-in: its message bus, in one process.
package com.brinomex.privates.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.brinomex.privates.common.observer.MTObserver;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MTCommonPrivatesApi {
    private static final List<MTObserver> observers = new CopyOnWriteArrayList<>();
    private static final Map<String, Handler> threads = new ConcurrentHashMap<>();

    /**
     * Loads an observer, as the core does with each platform it finds.
     */
    public static void registerObserver(MTObserver observer) {
        observers.add(observer);
    }

    /**
     * Runs handleMessage of each observer that declares this thread and supports the type, on a
     * thread of that name.
     */
    public static void sendMessage(Context context, String threadName, int type, Bundle bundle) {
        Handler handler = threads.computeIfAbsent(threadName, name -> {
            HandlerThread thread = new HandlerThread(name);
            thread.start();
            return new Handler(thread.getLooper());
        });
        for (MTObserver observer : observers) {
            if (observer.isSupport(type) && Arrays.asList(observer.getThreadName()).contains(threadName)) {
                handler.post(() -> observer.handleMessage(context, type, bundle));
            }
        }
    }

    public static void sendMessageToMainProcess(Context context, int type, Bundle bundle) {
        for (MTObserver observer : observers) {
            if (observer.isSupport(type)) {
                observer.dispatchMessage(context, type, bundle);
            }
        }
    }

    /**
     * There is no remote process here: the message goes to the same observers.
     */
    public static void sendMessageToRemoteProcess(Context context, int type, Bundle bundle) {
        sendMessageToMainProcess(context, type, bundle);
    }
}
