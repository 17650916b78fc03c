/*
 * Plain holder of five public string fields with no behavior.
 */
package com.cydetec.alliance.common.model;

public class EPlan {
    public String s; //serviceId

    public String v; //planId

    public String sid;

    public String flow; //flowId

    public String adId;
}
