package com.cydetec.sdk.analytics;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's analytics SDK: page views are recorded, not sent.
 */
public class AnalyticsSdk {

    private static final List<String> sPagesShown = new ArrayList<>();

    public static synchronized void notifyPageShown(Activity activity) {
        sPagesShown.add(activity.getClass().getName());
    }

    public static synchronized List<String> pagesShown() {
        return new ArrayList<>(sPagesShown);
    }
}
