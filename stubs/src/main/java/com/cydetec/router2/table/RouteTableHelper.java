package com.cydetec.router2.table;

/**
 * Stand-in for the maker's router: a module's route table in its newer form.
 */
public interface RouteTableHelper {

    void fillMapping(RouteTable routeTable);
}
