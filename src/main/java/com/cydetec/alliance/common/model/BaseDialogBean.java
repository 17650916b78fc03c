/*
 * Serializable id and name pair; the one-argument constructor sets only name and leaves id null.
 */
package com.cydetec.alliance.common.model;

import java.io.Serializable;

public class BaseDialogBean implements Serializable {
    private static final long serialVersionUID = 3535677766392241542L;
    public String id;
    public String name;

    public BaseDialogBean() {}

    public BaseDialogBean(String name) {
        this.name = name;
    }
}
