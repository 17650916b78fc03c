/*
 * Converts between JSON text and objects with one shared Gson instance. getData trims a string,
 * parses it leniently and turns any failure into a logged null. toJson serializes with the same
 * Gson. getObjectFromAssets streams a UTF-8 asset file, opened through the context LibConfig
 * holds, straight into Gson.
 */
package com.cydetec.link.rentchannel.utils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.cydetec.alliance.common.LibConfig;
import com.cydetec.alliance.common.util.LogUtil;
import com.cydetec.common.utils.base.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;

/**
 * JSON 解析工具
 */
public class DataUtil {
    private static final String TAG = DataUtil.class.getSimpleName();
    public static Gson mGson = new Gson();

    /**
     * 解析数据，成功返回解析结果，失败返回空
     */
    public static <T> T getData(String strJson, Class<T> cls) {
        T t = null;
        try {
            JsonReader reader = new JsonReader(new StringReader(StringUtil.trim(strJson)));
            // Lenient mode lets Gson accept loosely formed JSON, such as unquoted names or
            // single-quoted strings, that strict parsing rejects.
            reader.setLenient(true);
            t = mGson.fromJson(reader, cls);
        } catch (Exception e) {
            LogUtil.e(TAG, "getData error msg is " + e.getMessage());
        }
        return t;
    }

    /**
     * 将对象转化为JSON字符串
     */
    public static String toJson(Object data) {
        return mGson.toJson(data);
    }

    /**
     * 从assets文件夹中读取JSON并解析为对象，失败返回空
     */
    public static <T> T getObjectFromAssets(Class<T> clz, String fileName) {
        // Try-with-resources closes the stream and the reader on every exit. Only IOException,
        // such as a missing asset, is caught and becomes null; Gson's unchecked parse exceptions
        // reach the caller.
        try (InputStream is = LibConfig.getContext().getResources().getAssets().open(fileName);
             JsonReader reader = new JsonReader(new InputStreamReader(is, "UTF-8"))) {
            return mGson.fromJson(reader, clz);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return null;
    }
}
