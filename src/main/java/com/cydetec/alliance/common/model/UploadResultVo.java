/*
 * Holds the id, thumbnail and url that an upload returns.
 */
package com.cydetec.alliance.common.model;

public class UploadResultVo {
    public String id;
    public String thumbnail;
    public String url;
}
