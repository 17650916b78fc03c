/*
 * Keeps one static callback, installed through init, and hands each query to it: the log flag, the
 * application context, the git version and the environment type. getResources is derived from the
 * callback's context. init must run before any getter, because every getter reads the stored
 * callback.
 */
package com.cydetec.alliance.common;

import android.content.Context;
import android.content.res.Resources;

public class LibConfig {

    private static LibConfigCallback sLibConfigCallback;

    /**
     * Rejecting null here means the stored callback is non-null once init has run; a later init
     * call replaces the earlier callback.
     */
    public static void init(LibConfigCallback callback) {
        if(callback==null){
            throw new IllegalStateException("callback must not be null!");
        }
        sLibConfigCallback=callback;
    }

    public static boolean isLogEnv() {
        return sLibConfigCallback.isLogEnv();
    }

    public static Context getContext() {
        return sLibConfigCallback.getApplicationContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getGitVersion(){
        return sLibConfigCallback.getGitVersion();
    }

    public static int getEnvType(){
        return sLibConfigCallback.getEnvType();
    }

    public interface LibConfigCallback {
        boolean isLogEnv();
        Context getApplicationContext();
        String getGitVersion();

        int getEnvType();
    }
}
