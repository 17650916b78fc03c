/*
 * Builds Fragments from route URIs. Every factory method passes one fixed URI to createFragment,
 * which asks the router for the fragment bound to that address. All factories but one take their
 * URI from FragmentRouterUri. The class holds no state; lookup and construction happen in the
 * routing library.
 */
package com.cydetec.alliance.common.bus;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.cydetec.router2.Router;

/**
 * 创建Fragment工具类
 */
public class FragmentRouterUtil {
    /**
     * 通过路由地址创建Fragment
     */
    public static Fragment createFragment(Context context, String routerUrl) {
        // The cast requires the route to produce a support-library Fragment; any other type throws
        // ClassCastException. A null result passes through the cast as null, so callers must
        // handle it.
        return (Fragment) Router.create(routerUrl).getFragment(context);
    }

    /**
     * <h1>New house </h1>
     */
    public static Fragment createNewHouseCustomerListFragment(Context context) {
        return createFragment(context, FragmentRouterUri.NewHouse.CUSTOMER_LIST);
    }

    public static Fragment createNewHouseOpportunityManagerFragment(Context context) {
        return createFragment(context, FragmentRouterUri.NewHouse.OPPORTUNITY_MANAGER);
    }

    public static Fragment createNewHouseCustomerSearchListFragemnt(Context context) {
        return createFragment(context, FragmentRouterUri.NewHouse.CUSTOMER_SEARCH);
    }

    public static Fragment createNewHouseSearchFragment(Context context) {
        return createFragment(context, FragmentRouterUri.NewHouse.HOUSE_SEARCH);
    }

    public static Fragment createNewHouseListFragment(Context context) {
        return createFragment(context, FragmentRouterUri.NewHouse.HOUSE_LIST);
    }

    public static Fragment createNewHouseCustomerFeedFragment(Context context) {
        return createFragment(context, FragmentRouterUri.NewHouse.CUSTOMER_FEED);
    }


    /**
     * 打开二手房盘源分组Fragment
     */
    public static Fragment createHouseSelectGroupedFragment(Context context) {
        return createFragment(context, FragmentRouterUri.House.HOUSE_SELECT);
    }

    /**
     * <h1>rent channel </h1>
     */
    public static Fragment createRentChannelFragment(Context context) {
        return createFragment(context, FragmentRouterUri.RentChannel.APARTMENT_LIST);
    }

    public static Fragment createRentChannelFilterFragment(Context context) {
        return createFragment(context, FragmentRouterUri.RentChannel.RENT_CHANNEL_FILTER);
    }

    /**
     * 联系我按钮
     */
    public static Fragment createChatBtnFragment(Context context) {
        return createFragment(context, FragmentRouterUri.Platform.CHAT_BTN);
    }

    /**
     * 消息中心
     */
    public static Fragment createMessageListFragment(Context context) {
        return createFragment(context, FragmentRouterUri.Platform.MESSAGE_LIST);
    }

    /**
     * 会话列表
     */
    public static Fragment createConversationListFragment(Context context) {
        // The only factory here that uses a literal URI instead of a FragmentRouterUri constant;
        // it points into the im module.
        return createFragment(context, "lianjiaalliance://im/category_conversation_list_fragment");
    }

    public static Fragment createMultiRentFragment(Context context) {
        return createFragment(context, FragmentRouterUri.House.HOUSE_MULTI_RENT_LIST);
    }

    /**
     * Both hosting factories resolve Lease trusteeship routes: the main fragment here, and the
     * suggestion-search fragment below.
     */
    public static Fragment createHostingRentListFragment(Context context) {
        return createFragment(context, FragmentRouterUri.Lease.URL_TRUSTEESHIP_MAIN_FRAGMENT);
    }

    public static Fragment createHostingSearchFragment(Context context) {
        return createFragment(context, FragmentRouterUri.Lease.URL_TRUSTEESHIP_SEARCH_SUG_FRAGMENT);
    }
}
