/*
 * Plain holder for a named mark with text and a self-mark flag.
 */
package com.cydetec.alliance.common.model.login;

public class MarkInfo {
    public String name;
    public String text;
    public boolean selfMarkStatus;
}
