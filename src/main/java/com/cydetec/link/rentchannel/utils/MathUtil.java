/*
 * Formats numbers and converts between millisecond timestamps and date strings. Both number
 * helpers pass the input through MathUtils.subZeroAndDot, parse it as a double, format it with a
 * DecimalFormat and pass the text through subZeroAndDot again. The date helpers build a new
 * SimpleDateFormat with Locale.US on every call, so threads never share a formatter.
 */
package com.cydetec.link.rentchannel.utils;

import android.text.TextUtils;

import com.cydetec.alliance.common.util.MathUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串处理工具
 */
public class MathUtil {

    private MathUtil() {
        throw new AssertionError("no instance");
    }

    /**
     * 数据去末0，并按传入的格式格式化
     */
    public static String subZero(String num, DecimalFormat df) {
        // Double.parseDouble throws NumberFormatException for text that is not a number; df comes
        // from the caller, and its rounding mode applies.
        return MathUtils.subZeroAndDot(df.format(Double.parseDouble(MathUtils.subZeroAndDot(num))));
    }

    /**
     * 计算面积数值
     */
    public static String subZeroArea(String num) {
        // Keeps at most five decimal places with half-up rounding, so "12.345678" formats to
        // "12.34568".
        DecimalFormat df = new DecimalFormat("#.#####");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return MathUtils.subZeroAndDot(df.format(Double.parseDouble(MathUtils.subZeroAndDot(num))));
    }

    /**
     * 时间戳转化为日期
     */
    public static String stampToDate(String stampStr, String format) {
        // stampStr must not be null. Blank input gives an empty string; otherwise the text is read
        // as epoch milliseconds and printed in the default time zone.
        if (TextUtils.isEmpty(stampStr.trim())) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        Date date = new Date(Long.parseLong(stampStr));
        return sdf.format(date);
    }

    /**
     * 获取当前日期字符串
     */
    public static String getDate(String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return simpleDateFormat.format(calendar.getTime());
    }

    // 13 小时的毫秒数
    private static final int ONE_DAY_STAMP = 13 * 60 * 60 * 1000;
    /**
     * 可支配时间比对
     */
    public static boolean calculateBeyondHalfDay(String stampStart, String stampEnd) {
        long increment = Long.parseLong(stampStart);
        long begin = Long.parseLong(stampEnd);
        long between = begin - increment;
        // Math.abs makes the order of the two stamps irrelevant: 0 and 46800000 give true, while 0
        // and 46799999 give false.
        return Math.abs(between) >= ONE_DAY_STAMP  ;
    }

    /**
     * 日期字符串转化为时间戳，失败返回空
     */
    public static String convertDateStringToTimeStamp(String mDate, String format) {
        String time = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
            // Any parse failure, a null date string included, is swallowed and returns null;
            // success returns epoch milliseconds as text.
            Date mDateDate = simpleDateFormat.parse(mDate);
            time = String.valueOf(mDateDate.getTime());
        } catch (Exception e) {
        }
        return time;
    }
}
