package com.ke.ljplugin;

import android.app.ActivityThread;
import android.content.Context;

/**
 * Stand-in for the host's plugin framework: the host's context is the running application.
 */
public class PluginEnv {

    public static Context getHostContext() {
        return ActivityThread.currentApplication();
    }
}
