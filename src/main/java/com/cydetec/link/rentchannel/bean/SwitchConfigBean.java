/*
 * Carries the server flag choosing whether to jump to the old detail page.
 */
package com.cydetec.link.rentchannel.bean;

public class SwitchConfigBean {

    public boolean jumpOldDetailPage;
}
