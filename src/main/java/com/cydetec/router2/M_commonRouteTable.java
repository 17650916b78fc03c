/*
 * Registers the common module's routes: the image-browser route string maps to
 * PictureViewerActivity, and no method routes are added.
 */
package com.cydetec.router2;

import com.cydetec.alliance.common.gallery.PictureViewerActivity;

import java.lang.reflect.Method;
import java.util.Map;

public class M_commonRouteTable implements RouteTable {

    @Override
    public void getClassMapping(Map<String, Class<?>> map) {
        map.put("lianjialink://common/imgbrowser", PictureViewerActivity.class);
    }

    @Override
    public void getMethodMapping(Map<String, Method> methodMapping) {
    }
}
