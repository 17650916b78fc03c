/*
 * Base URL constants for the server environments: production, pre-release and a set of test hosts
 * split across two domain families. Each base ends in a slash, so a relative path can be appended
 * directly. HTTP_HEAD and HTTPS_HEAD are the bare protocol prefixes.
 */
package com.cydetec.alliance.common.bus;

public class UriEnv {
    public static final String HTTP_HEAD = "http://";
    public static final String HTTPS_HEAD = "https://";
    /**
     * 线上正式环境
     */
    public static final String DOMAIN_ONLINE = "https://api.service.example/";
    /**
     * 线上预发布
     */
    public static final String DOMAIN_PRELINE = "http://preview.api.service.example/";
    /**
     * test的域名
     */
    public static final String DOMAIN_KE_TEST = "http://test.api.service.example/";
    /**
     * test2的域名
     */
    public static final String DOMAIN_KE_TEST2 = "http://test2.api.service.example/";
    /**
     * test3的域名
     */
    public static final String DOMAIN_KE_TEST3 = "http://test3.api.service.example/";
    /**
     * linkoff 环境
     */
    public static final String DOMAIN_KE_LINK_OFF = "http://test-linkoff.api.service.example/";
    /**
     * basicoff 环境
     */
    public static final String DOMAIN_KE_BASICOFF = "http://test-basicoff.api.service.example/";

    /**
     * From here down, the constants belong to a second domain family, separate from the test hosts
     * above.
     */
    public static final String DOMAIN_TEST3 = "http://test3-api.legacy.example/";
    /**
     * develop 环境
     */
    public static final String DOMAIN_TEST_DEVELOP = "http://test-develop.api.legacy.example/";
    /**
     * next 环境
     */
    public static final String DOMAIN_TEST_NEXT_NEW = "http://testnext.api.legacy.example/";
    public static final String DOMAIN_TEST_LINK_OFF = "http://test-linkoff.api.legacy.example/";
    public static final String DOMAIN_TEST_OFF = "http://test-off.api.legacy.example/";
}
