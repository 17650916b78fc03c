package com.cydetec.link.rentchannel;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    @Deprecated
    public static final String APPLICATION_ID = "com.cydetec.link.rentchannel";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.cydetec.link.rentchannel";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "a_plus";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
