/*
 * Holds route URI strings that open Flutter-hosted pages through the router.
 */
package com.cydetec.alliance.common.bus;

/**
 * Flutter 路由Uri
 */
public class FlutterRouterUri {
    public final static String URL_FLUTTER_CONTAINER_PAGE = "lianjiaalliance://flutter/base/notitlebarcontainer";//无标题栏的flutter统一容器
    public final static String URL_FLUTTER_CUSTOMER_PAGE = "lianjiaalliance://flutter/boost/page";//flutter
    public final static String LEASE_TEST_ACTIVITY = "cydetec://lease/TestActivity";//flutter lease入口
}
