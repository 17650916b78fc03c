package com.cydetec.lib.network.model;

/**
 * Stand-in for the maker's network library: the envelope of every server answer.
 * errno 0 is success; error is the server's text; data the payload.
 */
public class Result<T> {
    public int errno;
    public String error;
    public T data;
}
