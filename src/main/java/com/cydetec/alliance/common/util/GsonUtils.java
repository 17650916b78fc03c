/*
 * Wraps one shared Gson, created lazily, to parse JSON strings and asset files into objects or
 * lists and to turn objects back into JSON. Each method gets its Gson through getInstance, so they
 * all use the same default configuration. They differ in how they fail: getData and getListData
 * log and return null, getObjectFromAssets returns null only on I/O failure, and jsonToList lets
 * Gson exceptions reach the caller.
 */
package com.cydetec.alliance.common.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.cydetec.alliance.common.LibConfig;
import com.cydetec.common.utils.base.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GsonUtils {
    private static Gson sInstance;

    public static final String TAG = "GsonUtils";

    /**
     * Once the instance exists, the unsynchronized check returns it without taking the class lock;
     * only the first calls contend for the lock.
     */
    public static Gson getInstance() {
        if (sInstance == null) {
            synchronized (GsonUtils.class) {
                //再次判断，防止多次初始化Gson
                if (sInstance == null) {
                    sInstance = new Gson();
                }
            }
        }
        return sInstance;
    }

    public static <T> T getData(String jsonStr, Class<T> pojo) {
        T response = null;
        try {
            JsonReader reader = new JsonReader(new StringReader(StringUtil.trim(jsonStr)));
            // Lenient mode lets the reader accept non-standard JSON such as unquoted names or
            // single-quoted strings; any parse failure is caught below, and the method returns
            // null.
            reader.setLenient(true);
            Gson gson = getInstance();
            response = gson.fromJson(reader, pojo);
        } catch (Exception e) {
            LogUtil.e("getData error msg is " + e.getMessage());
        }
        return response;
    }

    public static String toJson(Object object) {
        Gson gson = getInstance();
        return gson.toJson(object);
    }

    /**
     * Reads the asset as UTF-8 text. Only IOException is caught, so a JsonSyntaxException from
     * malformed asset content reaches the caller.
     */
    public static <T> T getObjectFromAssets(Class<T> pojo, String src) {
        InputStream is = null;
        T response = null;
        try {
            is = LibConfig.getResources().getAssets().open(src);
            JsonReader reader = new JsonReader(new InputStreamReader(is, "UTF-8"));
            Gson gson = getInstance();
            response = gson.fromJson(reader, pojo);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }

    public static <T> List<T> jsonToList(String jsonString, Class<T[]> clazz) {
        Gson gson = getInstance();
        T[] arr = gson.fromJson(jsonString, clazz);
        // Arrays.asList returns a fixed-size list backed by the parsed array, so add or remove on
        // the result throws UnsupportedOperationException.
        return Arrays.asList(arr);
    }

    public static <T> ArrayList<T> getListData(String jsonStr, Class<T> clazz) {
        ArrayList<T> listData = null;
        ArrayList<JsonObject> jsonObjects;
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        try {
            // Parses into generic JsonObject elements first and then converts each one to clazz.
            // For example, "[{},{}]" gives two instances, while "[]" or a null parse leaves
            // listData null rather than empty.
            jsonObjects = GsonUtils.getInstance().fromJson(jsonStr, type);
            if (jsonObjects != null && jsonObjects.size() > 0) {
                listData = new ArrayList<>();
                for (JsonObject jsonObject : jsonObjects) {
                    listData.add(GsonUtils.getInstance().fromJson(jsonObject, clazz));
                }
            }
        } catch (JsonSyntaxException e) {
            LogUtil.e(Log.getStackTraceString(e));
            return null;
        }
        return listData;
    }
}
