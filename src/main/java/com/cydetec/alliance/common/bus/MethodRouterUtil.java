/*
 * Static shortcuts that build a Router request for a URI and attach a Bundle, a Context under a
 * given key, or both. Each then invokes call() and returns the result as an Object for the caller
 * to cast.
 */
package com.cydetec.alliance.common.bus;

import android.content.Context;
import android.os.Bundle;

import com.cydetec.router2.Router;

public class MethodRouterUtil {
    public static Object call(String url, Bundle bundle) {
        return Router.create(url).with(bundle).call();
    }

    public static Object call(String url) {
        return call(url, null);
    }

    public static Object callWithContext(String url, String key, Context context) {
        return Router.create(url).with(key, context).call();
    }

    public static Object callWithContext(String url, String key, Context context, Bundle bundle) {
        return Router.create(url).with(bundle).with(key, context).call();
    }
}
