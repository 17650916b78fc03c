/*
 * Carries the confirmation page address returned for a scanned contract code; the following list
 * opens it only when it is non-empty.
 */
package com.cydetec.link.rentchannel.bean;

public class HouseConfirmPageUrlInfo {

    public String confirmPageUrl;
}
