/*
 * Collects the route URIs that the router turns into Fragments, grouped by feature module in
 * nested classes. Each nested class builds its routes as SCHEME_FULL plus a private module prefix
 * plus a path. For example, House.HOUSE_SELECT is SCHEME_FULL + "house/fragment" + "/select".
 * FragmentRouterUtil passes these constants to Router.create.
 */
package com.cydetec.alliance.common.bus;

/**
 * Fragment 路由Uri
 */
public interface FragmentRouterUri {
    String SCHEME_FULL = "lianjiaalliance://";

    /**
     * <h1>Main</h1>
     */

    class Main {
        /**
         * Main has only its private prefix and exposes no route constants.
         */
        private final static String URL_PREFIX = SCHEME_FULL + "main/fragment";
    }

    /**
     * <h1>House</h1>
     */
    class House {
        private final static String URL_PREFIX = SCHEME_FULL + "house/fragment";

        public static final String HOUSE_SELECT = URL_PREFIX + "/select";
        public static final String HOUSE_SOURCE = URL_PREFIX + "/source";
        public static final String HOUSE_MULTI_RENT_LIST = URL_PREFIX + "/multirent";
    }

    /**
     * <h1>Customer</h1>
     */
    class Customer {
        private final static String URL_PREFIX = SCHEME_FULL + "customer/fragment";
        public static final String CUSTOMER_SOURCE = URL_PREFIX + "/source";
    }

    /**
     * <h1>New house</h1>
     */
    class NewHouse {
        private final static String URL_PREFIX = SCHEME_FULL + "newhouse/fragment";
        public static final String HOUSE_LIST = URL_PREFIX + "/resblock/list";
        public static final String HOUSE_SEARCH = URL_PREFIX + "/resblock/search";
        public static final String CUSTOMER_FEED = URL_PREFIX + "/customer/feed";
        public static final String CUSTOMER_LIST = URL_PREFIX + "/customer/list";
        public static final String CUSTOMER_SEARCH = URL_PREFIX + "/customer/search";
        public static final String OPPORTUNITY_MANAGER = URL_PREFIX + "/opportunity/manager";
    }

    /**
     * Unlike the others, this prefix ends in "/" and has no "fragment" segment. Paths therefore
     * append without a leading slash: URL_LEASE_DETAIL is SCHEME_FULL + "lease/detail".
     */
    class Lease {
        private static final String URL_PREFIX = SCHEME_FULL + "lease/";

        public static final String URL_LEASE_MORE_DETAIL = URL_PREFIX + "more/detail";

        public static final String URL_LEASE_DETAIL = URL_PREFIX + "detail";

        public static final String URL_TRUSTEESHIP_MAIN_FRAGMENT = URL_PREFIX + "trusteeship/main/fragment";

        public static final String URL_TRUSTEESHIP_SEARCH_SUG_FRAGMENT = URL_PREFIX + "trusteeship/search/sugfragment";

        public static final String URL_TRUSTEESHIP_SEARCH_RESULT_FRAGMENT = URL_PREFIX + "trusteeship/search/resultfragment";

        public static final String URL_TRUSTEESHIP_MOREFILTER = URL_PREFIX + "trusteeship/morefilter";

        public static final String URL_LEASE_TRUSTEESHIP_HOUSE_DETAIL = URL_PREFIX + "trusteeship/detail";
    }

    /**
     * <h1>Rent channel</h1>
     */
    class RentChannel {
        private final static String URL_PREFIX = SCHEME_FULL + "rentchannel/fragment";
        public static final String APARTMENT_LIST = URL_PREFIX + "/apartment";
        /**
         * Built on APARTMENT_LIST rather than URL_PREFIX, giving SCHEME_FULL +
         * "rentchannel/fragment/apartment/filter".
         */
        public static final String RENT_CHANNEL_FILTER = APARTMENT_LIST + "/filter";
        /**
         * The two _DESC constants are display labels, not route URIs.
         */
        public static final String RENT_CHANNEL_FILTER_DESC = "租赁房源搜索列表";
        public static final String APARTMENT_LIST_DESC = "公寓列表";
    }

    /**
     * <h1>Platform</h1>
     */
    class Platform {
        /**
         * CHAT_BTN and MESSAGE_LIST are the routes FragmentRouterUtil resolves for its chat-button
         * and message-list factories.
         */
        private final static String URL_PREFIX = SCHEME_FULL + "platform/fragment";
        public static final String SELF_HOME_PAGE = URL_PREFIX + "/self";
        public static final String MAIN_PAGE = URL_PREFIX + "/home";
        public static final String CHAT_BTN = URL_PREFIX + "/chat/btn";
        public static final String MESSAGE_LIST = URL_PREFIX + "/message/list";
    }
}
