package com.cydetec.alliance.common.util;

/**
 * 中文数字转阿拉伯数字
 */
public class ChineseNumUtil {

    private static final String CN_DIGITS = "零〇一二三四五六七八九幺两壹贰叁肆伍陆柒捌玖";
    private static final String DIGITS = "0012345678912123456789";

    /**
     * Replaces each Chinese digit by its Arabic digit, one for one (so "幺三八" gives "138"); every
     * other character stays. Null gives null.
     */
    public static String cnNumToNum(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            int index = CN_DIGITS.indexOf(c);
            sb.append(index < 0 ? c : DIGITS.charAt(index));
        }
        return sb.toString();
    }
}
