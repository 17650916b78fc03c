/*
 * Keeps a size-limited, newest-first list of objects under one key in the PersonalConfigSP store.
 * Builder sets the element class, the store key and the limit. add reads the stored list, looks
 * for an entry whose SPAnnotation field matches the new object's, moves or inserts the object at
 * the front, drops the last entry once the limit is reached, and saves the whole list back.
 * getList and clearAll read or overwrite the same key.
 */
package com.cydetec.alliance.common.util.SPCache;

import com.cydetec.alliance.common.storage.PersonalConfigSP;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is for sp cache
 *
 */
public class SPCacheUtil<T> {

    /**
     * Values meant for setOrder; they are kept in the order field.
     */
    public interface ISortOrder {
        int DESC = 1;
        int ASC = 2;
    }

    private Class<?> cls;
    private int limit;
    private String key;
    private int order = ISortOrder.DESC;

    private SPCacheUtil(Builder builder) {
        cls = builder.cls;
        key = builder.key;
        limit = builder.limit;
        order = builder.order;
    }

    /**
     * An untouched Builder leaves cls and key null and limit 0, and its order of 0 replaces the
     * DESC default.
     */
    public SPCacheUtil() {
        this(new Builder());
    }

    /**
     * Only fields declared on cls itself are scanned, and the key is String.valueOf of the
     * annotated field. If several fields are annotated, the last one read wins. A read that
     * throws, such as on a field not accessible from here, is ignored and leaves the previous
     * value, so the result can be null.
     */
    private String getPrimaryKey(Class<?> cls, Object t) {
        String primaryValue = null;
        if (null != cls) {
            Field[] fields = cls.getDeclaredFields();
            if (null != fields) {
                for (Field field : fields) {
                    SPAnnotation annotation = field.getAnnotation(SPAnnotation.class);
                    if (null != annotation) {
                        try {
                            primaryValue = String.valueOf(field.get(t));
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        return primaryValue;
    }

    public boolean add(Object t) {
        List<T> list = getList();
        String valueStr = getPrimaryKey(cls, t);
        if (list != null) {
            // Example with limit 3 and stored [C,B,A]: adding B finds index 1 and gives [B,C,A];
            // adding a new D skips to the full-list branch, removes index 2 (A) and gives [D,C,B].
            int index = containsKeyIndex(list, valueStr);
            if (index >= 0) {
                list.remove(index);
                list.add(0, (T) t);
                PersonalConfigSP.getInstance().getPersonalConfigSPM().save(key, list);
            } else {
                if (list.size() < limit) {
                    list.add(0, (T) t);

                    PersonalConfigSP.getInstance().getPersonalConfigSPM().save(key, list);
                } else {
                    list.remove(limit - 1);
                    list.add(0, (T) t);
                    PersonalConfigSP.getInstance().getPersonalConfigSPM().save(key, list);
                }
            }

        } else {
            // When the store returns no list, a new one is started with just this object, and no
            // limit check is needed.
            list = new ArrayList<>();
            list.add((T) t);
            PersonalConfigSP.getInstance().getPersonalConfigSPM().save(key, list);
        }
        return false;
    }

    /**
     * Linear search in stored order. A null key never matches, so objects without a readable key
     * are always treated as new.
     */
    private int containsKeyIndex(List<T> list, String valueStr) {
        int i = -1;
        for (T t : list) {
            ++i;
            if (valueStr != null && valueStr.equals(getPrimaryKey(cls, t))) {
                return i;
            }
        }

        return -1;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getList() {
        // Reads the list stored under key, with cls as the element class.
        List<T> list = PersonalConfigSP.getInstance().
                getPersonalConfigSPM().getList(key, cls);
        return list;
    }

    public boolean clearAll() {
        // Overwrites the stored value for key with an empty string rather than an empty list.
        return PersonalConfigSP.getInstance().
                getPersonalConfigSPM().save(key, "");
    }

    public static final class Builder {
        private Class<?> cls;

        private String key;
        private int limit; //缓存最大数量
        private int order; //排序规则

        public SPCacheUtil build() {
            return new SPCacheUtil(this);
        }

        public Builder setClass(Class<?> cls) {
            this.cls = cls;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder setOrder(int order) {
            this.order = order;
            return this;
        }
    }
}
