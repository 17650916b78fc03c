/*
 * Checked exception that carries only a message for a failed location result.
 */
package com.cydetec.alliance.common.location.errors;

/**
 * 定位返回错误
 */
public class LocationOnReceiveException extends Exception {
    public LocationOnReceiveException(String s) {
        super(s);
    }
}
