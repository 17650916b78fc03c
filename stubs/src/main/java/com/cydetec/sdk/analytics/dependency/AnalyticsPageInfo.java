package com.cydetec.sdk.analytics.dependency;

/**
 * Stand-in for the maker's analytics SDK: marks a page whose views the SDK reports.
 */
public interface AnalyticsPageInfo {
}
