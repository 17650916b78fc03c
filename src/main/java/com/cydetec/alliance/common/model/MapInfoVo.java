/*
 * Generic serializable key and value pair with public fields.
 */
package com.cydetec.alliance.common.model;

import java.io.Serializable;

public class MapInfoVo<T, M> implements Serializable {
    private static final long serialVersionUID = -7133452004381398261L;
    public T key;
    public M val;
}
