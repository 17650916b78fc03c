/*
 * Binds plugin event-bus calls to the fixed channel name "rentchannel", so registering,
 * unregistering and postOnRegister share one channel.
 */
package com.cydetec.alliance.common.util;

import android.os.IBinder;

import com.ke.eventbus.PluginEventBusIPC;

public class RentChannelPluginEventBusUtil {
    public static void registerPluginBinder() {
        PluginEventBusIPC.registerBinder("rentchannel", new IBinder[0]);
    }

    public static void register(Object subscription) {
        PluginEventBusIPC.register("rentchannel", subscription);
    }

    public static void unregister(Object subscription) {
        PluginEventBusIPC.unregister("rentchannel", subscription);
    }

    public static void post(Object event) {
        // Unlike the other calls, post passes no channel name.
        PluginEventBusIPC.post(event);
    }

    public static void postOnRegister(Object subscriberOnRegistered) {
        PluginEventBusIPC.postOnRegister("rentchannel", subscriberOnRegistered);
    }
}
