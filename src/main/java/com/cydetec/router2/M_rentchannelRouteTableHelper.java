/*
 * Adds the rent channel's routes to a route table supplied by the caller, mapping three URIs to
 * one activity and two fragments.
 */
package com.cydetec.router2;

import com.cydetec.link.rentchannel.activity.ApartmentMoreFilterActivity;
import com.cydetec.link.rentchannel.fragment.RentChannelFilterFragment;
import com.cydetec.link.rentchannel.fragment.RentChannelFragment;
import com.cydetec.router2.table.RouteTable;
import com.cydetec.router2.table.RouteTableHelper;

public class M_rentchannelRouteTableHelper implements RouteTableHelper {

    @Override
    public void fillMapping(RouteTable routeTable) {

        routeTable.insert("lianjiaalliance://rentchannel/apartment_more_filter", ApartmentMoreFilterActivity.class);
        // The filter fragment's URI extends this apartment path with /filter, but each is inserted
        // as its own separate key.
        routeTable.insert("lianjiaalliance://rentchannel/fragment/apartment", RentChannelFragment.class);
        routeTable.insert("lianjiaalliance://rentchannel/fragment/apartment/filter", RentChannelFilterFragment.class);
    }
}
