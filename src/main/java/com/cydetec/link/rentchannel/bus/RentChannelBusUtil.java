/*
 * Builds Router navigations for the rent channel from a URI and a Bundle, with an optional request
 * code, and reads the stored buy-or-rent flag.
 */
package com.cydetec.link.rentchannel.bus;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cydetec.alliance.common.storage.SPManager;
import com.cydetec.router2.Router;

/**
 * 租房频道路由跳转中心辅助类
 */
public class RentChannelBusUtil {

    /**
     * 获取租房买房标记
     */
    public static int getBuyOrRent() {
        // Returns 1 when the key has never been stored.
        return SPManager.getInstance().getInt("current_cus_house_pos_type", 1);
    }

    /**
     * Plain navigation with no request code.
     */
    private static void start(Context context, String uri, Bundle bundle) {
        Router.create(uri).with(bundle).navigate(context);
    }

    /**
     * Public so the following list can open the QR scanner; the request code passed here is the
     * one that fragment's onActivityResult checks.
     */
    public static void startForResult(Context context, String uri, Bundle bundle, int requestCode) {
        Router.create(uri).with(bundle).requestCode(requestCode).navigate(context);
    }

    /**
     * Navigates from the Fragment itself rather than from a Context.
     */
    private static void startForResult(Fragment fragment, String uri, Bundle bundle, int requestCode) {
        Router.create(uri).with(bundle).requestCode(requestCode).navigate(fragment);
    }

    /**
     * The URL and title go under the keys url and title; both list fragments pass an empty title.
     */
    public static void startCommonWebView(Context context, String url, String tittle) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", tittle);
        start(context, "lianjiaalliance://platform/commonWeb", bundle);
    }

    /**
     * 公寓更多筛选
     */
    public static void startApartmentMoreFilterActivityForResult(android.support.v4.app.Fragment fragment, Bundle bundle, int requestCode) {
        // Opens the more-filter screen, passing requestCode so that a result can come back.
        startForResult(fragment, "lianjiaalliance://rentchannel/apartment_more_filter", bundle, requestCode);
    }
}
