package com.cydetec.alliance.common.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * 维护当前 Session 的 SSID
 *
 * 在onActivityStarted 时根据 App 后台时间{30秒}判断SSID变化，按App级已启动Activity计数判断前后台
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
    private int startedCount = 0;
    private String sessionId = String.valueOf(UUID.randomUUID());

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        long nt = System.nanoTime();
        // stopNt is INVALID until the app first goes to background, so the first start keeps the
        // initial ID. Only a start with no other activity started is checked.
        if (startedCount++ == 0 && stopNt != INVALID) {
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
        // The time is recorded only when the last started activity stops, so switches between
        // activities inside the app do not count as background time.
        if (startedCount > 0) {
            startedCount--;
        }
        if (startedCount == 0) {
            stopNt = System.nanoTime();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }


}
