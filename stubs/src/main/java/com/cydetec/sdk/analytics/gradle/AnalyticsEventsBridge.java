package com.cydetec.sdk.analytics.gradle;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * Stand-in for the maker's analytics SDK: the click hooks that its build step weaves into click
 * handlers. Nothing is tracked; 0 lets every click through (1 would swallow it).
 */
public class AnalyticsEventsBridge {

    public static int onViewClick(View view, Object listener) {
        return 0;
    }

    public static int onItemClick(AdapterView<?> parent, View view, int position, long id) {
        return 0;
    }

    public static int onDialogButtonClick(DialogInterface dialog, int which) {
        return 0;
    }

    public static void onListAdapterGetView(Object adapter, ViewGroup parent, int position) {
    }
}
