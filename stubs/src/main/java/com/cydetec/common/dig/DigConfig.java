package com.cydetec.common.dig;

/**
 * Stand-in for the maker's statistics upload library: where records go and whether to log them.
 */
public interface DigConfig {

    String getServerType();

    boolean isPrintLogCat();
}
