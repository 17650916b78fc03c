/*
 * Holds a tag's name and its text, border and background colors; compares by identity.
 */
package com.cydetec.alliance.common.model.house;

import java.io.Serializable;

public class CustomerTag implements Serializable {
    private static final long serialVersionUID = 5491091557544621824L;
    public String name;
    public String color;
    public String borderColor;
    public String backgroundColor;
}
