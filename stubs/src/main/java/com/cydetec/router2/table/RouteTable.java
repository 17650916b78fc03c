package com.cydetec.router2.table;

/**
 * Stand-in for the maker's router: what a {@link RouteTableHelper} fills.
 */
public interface RouteTable {

    void insert(String uri, Class<?> target);
}
