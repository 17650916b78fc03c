/*
 * Unchecked exception carrying the server's error text; ResponseS and ResponseX emit it.
 */
package com.cydetec.alliance.common.location.entity;

/**
 * 服务器返回错误
 */
public class WebServiceException extends RuntimeException {
    public WebServiceException(String s) {
        super(s);
    }
}
