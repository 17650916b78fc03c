/*
 * Fills a route table supplied by the caller with one URI mapping for this module, pointing at the
 * picture viewer activity.
 */
package com.cydetec.router2;

import com.cydetec.alliance.common.gallery.PictureViewerActivity;
import com.cydetec.router2.table.RouteTable;
import com.cydetec.router2.table.RouteTableHelper;

public class M_commonRouteTableHelper implements RouteTableHelper {

    /**
     * Adds to the given table rather than creating one.
     */
    @Override
    public void fillMapping(RouteTable routeTable) {

        routeTable.insert("lianjiaalliance://common/imgbrowser", PictureViewerActivity.class);
    }
}
