/*
 * Holds two public, mutable strings filled by the constructor; neither is parsed or checked.
 */
package com.cydetec.alliance.common.model;

/**
 * 数值与其单位，如 "1.6" 与 "万"
 */
public class KeyVal {
    public String key;
    public String val;

    public KeyVal(String key, String val) {
        this.key = key;
        this.val = val;
    }
}
