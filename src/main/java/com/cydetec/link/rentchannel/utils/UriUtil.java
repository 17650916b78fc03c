/*
 * Builds image and house-page URLs and checks URL syntax. getUriHouseWap fills
 * formatHouseUriString with three parts: a city abbreviation from the city code stored in
 * SPManager, a path segment chosen by type, and the house id. The agent variants append an agUCId
 * query parameter. isValidUrl accepts only non-empty text that Android's Patterns.WEB_URL fully
 * matches.
 */
package com.cydetec.link.rentchannel.utils;

import android.text.TextUtils;
import android.util.Patterns;

import com.cydetec.alliance.common.model.login.CityCodeVo;
import com.cydetec.alliance.common.storage.SPManager;
import com.cydetec.common.utils.base.BusinessUtil;
import com.cydetec.common.utils.base.StringUtil;

public class UriUtil {
    public final static int ENV_QA = 20;
    public static int           envType                  = 0;
    /**
     * Chosen once when the class loads. envType is still 0 then, so isDebug() is false and the
     * second pattern is used; later changes to envType do not rebuild this string.
     */
    public static  String formatHouseUriString          = isDebug() ? "http://app.m.house.example/%s/%s/%s.html" : "http://m.house.example/%s/%s/%s.html";
    public static final String    CITYCODE                 = "cityCode";

    public static boolean isDebug() {
        return (envType >= ENV_QA);
    }

    public static String getImageUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url))
            return null;
        // For example, "img/a" with 200 and 150 gives "img/a.200x150.jpg"; a null or empty url
        // gives null.
        return url + "." + width + "x" + height + ".jpg";
    }

    public static String getUriAgentHouseWapNew(String uri, String agUCId) {
        return new StringBuffer(uri).append("?agUCId=").append(agUCId).toString();
    }

    public static String getUriAgentHouseWap(String houseId, int type, String agUCId) {
        return new StringBuffer(UriUtil.getUriHouseWap(houseId, type)).append("?agUCId=").append(agUCId).toString();
    }

    public static String getUriHouseWap(String houseId, int type) {
        CityCodeVo cityCodeVo = SPManager.getInstance().getObject(CITYCODE, CityCodeVo.class);
        // With no stored city code the abbreviation is "bj". A stored code that is not an integer
        // makes Integer.parseInt throw.
        String cityAbbr = cityCodeVo != null ? BusinessUtil.getCityAbbr(Integer.parseInt(cityCodeVo.code)) : "bj";
        // Type 1 selects "ershoufang"; any other type selects "zufang".
        return (StringUtil.getFromHtmlString(formatHouseUriString, (Object[]) new String[]{cityAbbr, type == 1 ? "ershoufang" : "zufang", houseId})).toString();
    }

    public static boolean isValidUrl(String url) {
        if (!TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches()) {
            return true;
        }
        return false;
    }

}
