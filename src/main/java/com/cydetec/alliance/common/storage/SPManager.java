package com.cydetec.alliance.common.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.cydetec.alliance.common.LibConfig;
import com.cydetec.alliance.common.util.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One SharedPreferences store per name. Booleans, numbers and strings are kept as they are;
 * any other object or list is kept as its Gson JSON, and null removes the key.
 */
public class SPManager {

    private static final String DEFAULT_STORE = "link_sp";
    private static final Map<String, SPManager> sInstances = new HashMap<>();

    private final String mName;

    private SPManager(String name) {
        mName = name;
    }

    /** The store of the library's current context (a new application has its own). */
    private SharedPreferences prefs() {
        return LibConfig.getContext().getSharedPreferences(mName, Context.MODE_PRIVATE);
    }

    public static SPManager getInstance() {
        return getInstance(DEFAULT_STORE);
    }

    public static synchronized SPManager getInstance(String name) {
        SPManager manager = sInstances.get(name);
        if (manager == null) {
            manager = new SPManager(name);
            sInstances.put(name, manager);
        }
        return manager;
    }

    public boolean save(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            editor.putString(key, GsonUtils.toJson(value));
        }
        return editor.commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            return prefs().getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public int getInt(String key, int defValue) {
        try {
            return prefs().getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public String getString(String key, String defValue) {
        try {
            return prefs().getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    /** The object saved under the key, or null when there is none. */
    public <T> T getObject(String key, Class<T> clazz) {
        String json = getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtils.getInstance().fromJson(json, clazz);
    }

    /** The list saved under the key, or null when there is none. */
    public <T> List<T> getList(String key, Class<?> clazz) {
        String json = getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtils.getInstance().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public void delete(String key) {
        prefs().edit().remove(key).commit();
    }
}
