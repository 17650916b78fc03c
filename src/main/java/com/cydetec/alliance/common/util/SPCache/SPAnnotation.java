/*
 * Marks, at runtime, the field whose value SPCacheUtil reads by reflection as an entry's key when
 * it looks for duplicates in its cached list.
 */
package com.cydetec.alliance.common.util.SPCache;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * sp本地缓存class的注解，用于标记作为主键筛选的字段
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SPAnnotation {
    String value() default "_id";//该变量目前无用处
}
