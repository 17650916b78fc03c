package com.ke.ljplugin;

import android.app.ActivityThread;
import android.content.Context;

/**
 * Stand-in for the host's plugin framework: the plugin's context is the running application.
 */
public class LjPlugin {

    public static Context getPluginContext() {
        return ActivityThread.currentApplication();
    }
}
