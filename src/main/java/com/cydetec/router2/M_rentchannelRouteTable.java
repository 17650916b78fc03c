/*
 * Registers the rent channel module's routes. Two route strings map to fragment classes and one
 * maps to the more-filter activity, and no method routes are registered.
 */
package com.cydetec.router2;

import com.cydetec.link.rentchannel.activity.ApartmentMoreFilterActivity;
import com.cydetec.link.rentchannel.fragment.RentChannelFilterFragment;
import com.cydetec.link.rentchannel.fragment.RentChannelFragment;

import java.lang.reflect.Method;
import java.util.Map;

public class M_rentchannelRouteTable implements RouteTable {

    @Override
    public void getClassMapping(Map<String, Class<?>> map) {
        map.put("lianjialink://rentchannel/fragment/apartment", RentChannelFragment.class);
        map.put("lianjialink://rentchannel/apartment_more_filter", ApartmentMoreFilterActivity.class);
        map.put("lianjialink://rentchannel/fragment/apartment/filter", RentChannelFilterFragment.class);
    }

    /**
     * Left empty because this module exposes no routable methods.
     */
    @Override
    public void getMethodMapping(Map<String, Method> methodMapping) {
    }
}
