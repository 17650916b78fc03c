package com.ke.ljplugin.loader.a;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the host's plugin framework: the base of the plugin's activities. The plugin runs
 * in the host's process, so it is a plain support FragmentActivity.
 */
public class PluginFragmentActivity extends FragmentActivity {
}
