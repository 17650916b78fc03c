package com.ke.ljplugin;

import android.app.ActivityThread;
import android.content.Context;

import com.ke.ljplugin.host.Host;

/**
 * Stand-in for the host's plugin framework: the plugin's context is the running application,
 * which the host ({@link Host}) is attached to.
 */
public class LjPlugin {

    public static Context getPluginContext() {
        Context context = ActivityThread.currentApplication();
        Host.attach(context);
        return context;
    }
}
