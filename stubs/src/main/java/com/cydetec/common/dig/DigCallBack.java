package com.cydetec.common.dig;

/**
 * Stand-in for the maker's statistics upload library: the outcome of one upload.
 */
public interface DigCallBack {

    void success();

    void error(Throwable throwable);
}
