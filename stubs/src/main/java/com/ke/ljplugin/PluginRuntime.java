package com.ke.ljplugin;

/**
 * Stand-in for the host's plugin framework: whether plugin services are delegated to the host's
 * copies. Here the plugin runs in the host's process and uses its own copies.
 */
public class PluginRuntime {

    public static boolean delegateToHost;
}
