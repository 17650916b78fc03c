/*
 * Formats numbers for display: prices with a 万, 亿 or 元 unit chosen by size, percentages, trimmed
 * decimals and areas. It also detects, extracts or masks 11-digit mobile numbers in text. All
 * price methods go through getNumber, which rounds half-up to at most two decimals and drops
 * trailing zeros. getBuyPrice takes amounts in 万 and switches to 亿 above 10000, while the rent
 * methods take 元 and switch to 万 above 10000. hasPhoneNum strips size and price phrases and
 * punctuation before searching with PHONE_REGEX.
 */
package com.cydetec.alliance.common.util;

import android.text.TextUtils;

import com.cydetec.alliance.common.model.KeyVal;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取数学运算的方法
 */
public class MathUtils {

    public final static int TEN_THOUSAND = 10000;

    /**
     * 保留0位小数
     * 保留1位小数
     * 保留2位小数
     */
    public static String getNumber(double num, int decimal) {
        // For example, getNumber(2.96, 1) formats to "3.0", then cuts the zero and separator to
        // give "3". getNumber(3.1, 2) gives "3.10", then "3.1", and 3.0 gives "3.00", then "3".
        switch (decimal) {
            case 0:
                // Math.round rounds .5 toward positive infinity, so 2.5 gives "3" and -2.5 gives
                // "-2".
                return String.valueOf(Math.round(num));
            case 1: {
                DecimalFormat decimalFormat=new DecimalFormat("#0.0");
                decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                String format = decimalFormat.format(num);
                // This pattern leaves at most one trailing zero, so cutting two characters removes
                // it together with the separator.
                if (format.charAt(format.length() - 1) == '0') {
                    format = format.substring(0, format.length() - 2);
                }
                return format;
            }
            case 2: {
                DecimalFormat decimalFormat=new DecimalFormat("#0.00");
                decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                String format = decimalFormat.format(num);
                // Two trailing zeros are cut along with the separator. A single trailing zero is
                // cut alone.
                if (format.charAt(format.length() - 1) == '0') {
                    if (format.charAt(format.length() - 2) == '0') {
                        format = format.substring(0, format.length() - 3);
                    } else {
                        format = format.substring(0, format.length() - 1);
                    }
                }
                return format;
            }
            default:
                // Only 0, 1 and 2 are accepted.
                throw new IllegalArgumentException("decimal must be >= 0 && <= 2, now decimal is " + decimal);
        }
    }

    //单位“元”用于计算价格 1~10000
    public static final int UNIT_YUAN = 1;
    //单位“万”用于计算价格 1~10000
    public final static int UNIT_WAN = 2;
    //单位“亿”用于计算价格 10000-
    public final static int UNIT_YI = 3;

    public static String getBuyPrice(double price) {
        // Input is in 万: 25000 becomes 2.5 and gives "2.5亿", 350 gives "350万", and exactly 10000
        // gives "10000万".
        if (price > 10000) {
            return getBuyPrice(price / 10000, MathUtils.UNIT_YI, true);
        } else {
            return getBuyPrice(price, UNIT_WAN, true);
        }
    }

    public static String getBuyPrice(double price, int unit) {
        return getBuyPrice(price, unit, true);
    }

    /**
     * 获取房屋价格----买房
     */
    public static String getBuyPrice(double price, int unit, boolean appendUnit) {
        String ret = MathUtils.getNumber(price, 2);
        if (appendUnit) {
            // A unit other than the three constants appends nothing.
            switch (unit) {
                case UNIT_YUAN:
                    ret += "元";
                    break;
                case UNIT_WAN:
                    ret += "万";
                    break;
                case UNIT_YI:
                    ret += "亿";
                    break;
            }
        }
        return ret;
    }

    public static String getBuyAveragePrice(double price) {
        return MathUtils.getNumber(price, 2) + "元/㎡";
    }

    /**
     * 算法解析：<=10000 用“元”，否则用“万”
     **/
    public static String getRentPrice(double price) {
        // Input is in 元: 15000 gives "1.5万/月" and 3500 gives "3500元/月".
        if (price > 10000) {
            return getRentPrice(price / 10000, UNIT_WAN, true);
        } else {
            return getRentPrice(price, UNIT_YUAN, true);
        }
    }

    public static String getRentPrice(double price, boolean isUnit) {
        if (price > 10000) {
            return getRentPrice(price / 10000, UNIT_WAN, isUnit);
        } else {
            return getRentPrice(price, UNIT_YUAN, isUnit);
        }
    }

    public static String getRentPrice(double price, int unit, boolean isUnit) {
        String ret = MathUtils.getNumber(price, 2);
        if (isUnit) {
            switch (unit) {
                case UNIT_YUAN:
                    ret += "元/月";
                    break;
                case UNIT_WAN:
                    ret += "万/月";
                    break;
                case UNIT_YI:
                    ret += "亿/月";
                    break;
            }
        }
        return ret;
    }


    /**
     * 获取房屋价格
     * 售/起始价
     */
    public static String getPrice(int queryType, double price) {
        String priceNum;
        //租房
        if (queryType == 2) {
            priceNum = getRentPrice(price);
        } else {//买房
            priceNum = getBuyPrice(price);
        }
        return priceNum;
    }

    //房屋详情---》起始价格
    public static String getHousePrice(int qt, double cp) {
        String ret;
        //买房
        if (qt == 1) {
            ret = getHouseBuyPriceWithUnit(cp);
        } else {//出租
            ret = getHouseRentPriceWithUnit(cp);
        }
        return ret;
    }


    /**
     * 获取房屋价格----买房
     * 售/起始价
     */
    private static String getHouseBuyPriceWithUnit(double price) {
        String priceNum;
        // The two lower branches give the same text, since price / 1 equals price. For example,
        // 0.5 gives "0.5万" and 250 gives "250万".
        if (price > 10000) {
            priceNum = MathUtils.getNumber(price / 10000, 2) + "亿";
        } else if (price > 1) {
            priceNum = MathUtils.getNumber(price / 1, 2) + "万";
        } else {
            priceNum = MathUtils.getNumber(price, 2) + "万";
        }
        return priceNum;
    }


    /**
     * 获取房屋价格----出租、起始价格
     */
    private static String getHouseRentPriceWithUnit(double price) {//租房 单位是 元/每月
        String priceNum;
        if (price > 10000) {
            priceNum = MathUtils.getNumber(price / 10000, 2) + "万元/月";
        } else {
            priceNum = MathUtils.getNumber(price, 2) + "元/月";
        }
        return priceNum;
    }

    public static String getPercent(int num, int total) {
        // Integer math truncates, so 1 of 3 gives "33%". A total of 0 throws ArithmeticException,
        // and num above 21,474,836 overflows num * 100.
        return (num * 100 / total) + "%";
    }



    /**
     * 去掉小数点后的 0
     */
    public static String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are trimmed, so "100" keeps its zeros.
        // "1.500" becomes "1.5", and "2.0" becomes "2." and then "2".
        if (s.indexOf(".") > 0) {
            //去掉多余的0
            s = s.replaceAll("0+?$", "");
            //点后则去掉小数点
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }


    /**
     * 用于精确房屋面积的小数点，最多保留五位小数（四舍五入）
     */
    public static String subZeroArea(String s) {
        // Keeps up to five decimals, rounded half-up, so "12.3456789" gives "12.34568".
        // Non-numeric input makes Double.parseDouble throw NumberFormatException.
        DecimalFormat decimalFormat=new DecimalFormat("#.#####");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        String str = subZeroAndDot(s);
        double doubleStr = Double.parseDouble(str);
        String format = decimalFormat.format(doubleStr);
        return subZeroAndDot(format);
    }

    /**
     * Eleven digits in all: a 1, then a second and third digit from the listed sets, then eight
     * more.
     */
    private static final String PHONE_REGEX = "(1(([38][0-9])|(4[5-79])|(5[0-35-9])|(7[0-8])|65|66|98|99))\\d{8}";//11位
    //例如[38][0-9]第一个括号只有二种取值，3和8，第二个可以是0-9的数字
    //过滤特殊符号的正则表达式
    private static final String FUHAO_REGEX = "[-_`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";

    /**
     * Removes digits followed by 米, 平米, 万 or 元, so sizes and prices cannot join into a phone-like
     * run.
     */
    private static final String FILTER_REGEX = "\\d+米|\\d+平米|\\d+万|\\d+元";

    /**
     * 手机号脱敏
     */
    public static String hidePhoneNumber(String phone) {
        // Keeps the first three characters and everything from index 7, so "13800000000" becomes
        // "138****0000". Input shorter than seven characters throws
        // StringIndexOutOfBoundsException.
        String head = phone.substring(0, 3);
        String end = phone.substring(7, phone.length());
        return head + "****" + end;
    }

    /**
     * 获取房屋价格
     * 售/起始价
     */
    public static KeyVal getHousePriceKeyVal(int qt, double cp) {
        KeyVal ret;
        //买房
        if (qt == 1) {
            ret = getHouseBuyPriceKeyVal(cp);
        } else {//出租
            ret = getHouseRentPriceWKeyVal(cp);
        }
        return ret;
    }

    private static KeyVal getHouseBuyPriceKeyVal(double price) {
        KeyVal keyVal;
        // Input here is in 元 and keeps at most one decimal: 25000 gives ("2.5", "万") and 8000
        // gives ("8000", "元").
        if (price / 10000 > 1) {
            keyVal = new KeyVal(getNumber(price / 10000, 1), "万");
        } else {
            keyVal = new KeyVal(getNumber(price, 1), "元");
        }
        return keyVal;
    }

    /**
     * 获取房屋价格----出租、起始价格
     */
    private static KeyVal getHouseRentPriceWKeyVal(double price) {//租房 单位是 元/每月
        KeyVal keyVal;
        if (price > 10000) {
            keyVal = new KeyVal(getNumber(price / 10000, 1), "万元/月");
        } else {
            keyVal = new KeyVal(getNumber(price, 1), "元/月");
        }
        return keyVal;
    }

    /**
     * 判断文本中是否包含手机号
     *
     * @return true 包含；对应的是 false
     */
    public static boolean hasPhoneNum(String str) {
        //中文数字转阿拉伯数字
        String NUMBER_REGEX = ChineseNumUtil.cnNumToNum(str);
        // Empty text after conversion cannot contain a number.
        if (TextUtils.isEmpty(NUMBER_REGEX)) return false;
        //过滤掉一些可能会干扰的
        Pattern pFilter = Pattern.compile(FILTER_REGEX);
        Matcher mFilter = pFilter.matcher(NUMBER_REGEX);
        NUMBER_REGEX = mFilter.replaceAll("");
        //过滤掉一些特殊的符号
        Pattern pFuhao = Pattern.compile(FUHAO_REGEX);
        // Removing punctuation joins split numbers, so "138-0000-0000" becomes a single
        // eleven-digit run.
        Matcher mFuhao = pFuhao.matcher(NUMBER_REGEX);
        NUMBER_REGEX = mFuhao.replaceAll("");

        //手机号最短是11位
        if (NUMBER_REGEX.length() < 11) {
            return false;
        }

        Pattern p = Pattern.compile(PHONE_REGEX);//判断手机号
        Matcher m = p.matcher(NUMBER_REGEX);
        // find is not anchored, so a match anywhere inside a longer digit run also counts.
        return m.find();//对字符串中是否存在给定的正则表达式进行查找（匹配）
    }


    /**
     * 提取字符串中是十一位数字的中国大陆手机号
     *
     * @param htmlStr 输入字符串
     * @return 匹配到的合法手机号，以逗号分割
     */
    public static String getPhoneNumber(String htmlStr) {
        if (TextUtils.isEmpty(htmlStr)) {
            return "";
        }
        // Matches 1 or 861, then 3, 5 or 8, then nine digits, so each match is 11 or 13 characters
        // long.
        String regEx_phone = "(1|861)(3|5|8)\\d{9}$*";
        Pattern p_script = Pattern.compile(regEx_phone);
        Matcher m_script = p_script.matcher(htmlStr);
        StringBuffer sb = new StringBuffer();
        // Each match is followed by a comma and the final comma is removed: two numbers give "a,b"
        // and no match gives "".
        while (m_script.find()) {
            sb.append(m_script.group());//返回由以前匹配操作所匹配的输入子序列。
            sb.append(",");
        }
        int preLength = sb.length();
        if (preLength > 0) {
            sb.deleteCharAt(preLength - 1);
        }
        return sb.toString();
    }

}
