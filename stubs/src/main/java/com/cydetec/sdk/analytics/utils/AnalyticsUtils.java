package com.cydetec.sdk.analytics.utils;

/**
 * Stand-in for the maker's analytics SDK: the page id a class declares. No page here declares
 * one, so there is none.
 */
public class AnalyticsUtils {

    public static String getPageIdAnnotation(Class<?> pageClass) {
        return null;
    }
}
