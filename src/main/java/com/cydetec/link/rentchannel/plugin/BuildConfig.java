package com.cydetec.link.rentchannel.plugin;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.cydetec.link.rentchannel.plugin";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "a_plus";
    public static final int VERSION_CODE = 52900;
    public static final String VERSION_NAME = "5.29.0";
    public static final String ALL_MODULES = "app,m_common,m_rentchannel";
}
