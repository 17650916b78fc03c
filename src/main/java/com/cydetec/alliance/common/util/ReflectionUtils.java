/*
 * Creates objects and calls static methods by class name through reflection. The shorter overloads
 * use the class loader that loaded ReflectionUtils. Bad arguments and any reflection failure are
 * logged and become null, so a null result can also mean a method that returned null or void.
 */
package com.cydetec.alliance.common.util;

import android.text.TextUtils;

import com.cydetec.common.log.Logg;

import java.lang.reflect.Method;

public class ReflectionUtils {

    private static final String TAG = "ReflectionUtils";

    /**
     * 采用ReflectionUtils的classloader加载
     */
    public static Object queryObject(String clzName) {
        return ReflectionUtils.queryObject(clzName, Object.class);
    }

    public static <T> T queryObject(String clzName, Class<T> clazzType) {
        return ReflectionUtils.queryObject(ReflectionUtils.class.getClassLoader(), clzName, clazzType);
    }

    public static <T> T queryObject(ClassLoader loader, String clzName, Class<T> clazzType) {
        // clazzType is only null-checked, not used for the cast, which is unchecked; a wrong type
        // surfaces as ClassCastException at the caller's assignment.
        if (TextUtils.isEmpty(clzName) || clazzType == null) {
            Logg.d(TAG, "clzName or clazzType can not be null");
            return null;
        }
        try {
            // Initializes the class and needs an accessible no-argument constructor.
            T object = (T) Class.forName(clzName, true, loader).newInstance();
            return object;
        } catch (Exception e) {
            Logg.d(TAG, "query object failed", e);
            e.printStackTrace();
        }
        return null;
    }

    public static Object invokeStaticMethod(String clzName, String methodName) {
        return invokeStaticMethod(clzName, methodName, null);
    }

    public static Object invokeStaticMethod(String clzName, String methodName, Class<?>[] parameterType, Object... args) {
        return invokeStaticMethod(ReflectionUtils.class.getClassLoader(), clzName, methodName, parameterType, args);
    }

    public static Object invokeStaticMethod(ClassLoader loader, String clzName, String methodName, Class<?>[] parameterType, Object... args) {
        if (TextUtils.isEmpty(clzName) || TextUtils.isEmpty(methodName)) {
            Logg.d(TAG, "clzName or methodName can not be null");
            return null;
        }

        try {
            // Loaded without initialization; static initializers run when invoke is called.
            Class clazz = Class.forName(clzName, false, loader);
            if (clazz != null) {
                // getMethod finds only public methods, inherited ones included; a null
                // parameterType matches a method with no parameters, which the two-argument
                // overload relies on.
                Method method = clazz.getMethod(methodName, parameterType);
                if (method != null) {
                    method.setAccessible(true);
                    // The null receiver works only for static methods; an instance method throws
                    // and lands in the catch.
                    return method.invoke(null, args);
                }
            }
        } catch (Exception e) {
            Logg.d(TAG, "invoke static method failed", e);
            e.printStackTrace();
        }


        return null;
    }

}
