/*
 * Callback that delivers a single result of type T.
 */
package com.cydetec.alliance.common.itf;

public interface OnPostResultListener<T> {
    void onPostResult(T data);
}
