package com.cydetec.router2;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Stand-in for the maker's router: the older form of a module's route table.
 */
public interface RouteTable {

    void getClassMapping(Map<String, Class<?>> map);

    void getMethodMapping(Map<String, Method> methodMapping);
}
