/*
 * Holds the home-page ad banner: a show flag, the image, an H5 link and the activity stage.
 * isShowAd turns the integer flag into a boolean.
 */
package com.cydetec.alliance.common.model.platform;

import java.io.Serializable;

/**
 * description: 首页广告图
 */
public class HomeAdInfo implements Serializable {

    private static final long serialVersionUID = 5306010362871070996L;

    /**
     * Only the value 1 counts as shown; 0 or any other value hides the ad.
     */
    public boolean isShowAd() {
        return isShow == 1;
    }

    // 0表示不显示，1表示显示
    public int isShow;
    // 图片
    public String imageUrl;
    // H 5 地址
    public String h5Url;
    // 活动进行阶段
    public int activityStage;
}
