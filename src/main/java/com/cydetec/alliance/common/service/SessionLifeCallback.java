package com.cydetec.alliance.common.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * 维护当前 Session 的 SSID
 *
 * 在onActivityStarted 时根据 App 后台时间{30秒}判断SSID变化，非App级Activity计数
 */
public enum SessionLifeCallback implements Application.ActivityLifecycleCallbacks {

    INSTANCE;


    public synchronized void updateSSID() {
        sessionId = String.valueOf(UUID.randomUUID());
    }

    public synchronized String getSSID() {
        return sessionId;
    }


    private static final String TAG = SessionLifeCallback.class.getSimpleName();

    /**
     * Seconds. The background gap must be strictly greater than this to start a new session.
     */
    private static final int THRESHOLD = 30;//30S
    private static final int INVALID = -1;

    private long stopNt = INVALID;
    private String sessionId = String.valueOf(UUID.randomUUID());

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        long nt = System.nanoTime();
        // stopNt is INVALID until the first activity stop, so the first start keeps the initial
        // ID.
        if (stopNt != INVALID) {
            // Both times are cut to whole seconds before subtracting. A stop at 10.9 s and a start
            // at 41.0 s give 41 - 10 = 31, so a new ID is made.
            long delta = TimeUnit.NANOSECONDS.toSeconds(nt) - TimeUnit.NANOSECONDS.toSeconds(stopNt);
            if (delta > THRESHOLD) {
                updateSSID();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Every activity stop records the time, including switches between activities inside the
        // app.
        stopNt = System.nanoTime();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }


}
