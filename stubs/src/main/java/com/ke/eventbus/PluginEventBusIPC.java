package com.ke.eventbus;

import android.os.IBinder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's cross-plugin event bus: plugins share one greenrobot EventBus in the
 * host's process. An event posted "on register" is kept (sticky) for subscribers registered later.
 */
public class PluginEventBusIPC {

    private static final List<String> sPlugins = new ArrayList<>();

    public static synchronized void registerBinder(String pluginName, IBinder[] binders) {
        if (!sPlugins.contains(pluginName)) {
            sPlugins.add(pluginName);
        }
    }

    public static synchronized List<String> registeredPlugins() {
        return new ArrayList<>(sPlugins);
    }

    public static void register(String pluginName, Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(String pluginName, Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postOnRegister(String pluginName, Object event) {
        EventBus.getDefault().postSticky(event);
    }
}
