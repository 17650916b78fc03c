/*
 * Extends a house listing with an image URL and a target URL, both set by its only constructor.
 */
package com.cydetec.alliance.common.model.house;

import java.io.Serializable;

/**
 * 自定义或好房精选
 */
public class HouseSourceListPicVo extends HouseSourceListVo implements Serializable {
    public String imageUrl;
    public String toUrl;

    public HouseSourceListPicVo(String imageUrl, String toUrl) {
        this.imageUrl = imageUrl;
        this.toUrl = toUrl;
    }
}
