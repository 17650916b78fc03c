package com.ke.ljplugin;

import java.lang.reflect.Method;

/**
 * Stand-in for the host's plugin framework: a method of a class that a class loader finds,
 * looked up on first call.
 */
public class MethodInvoker {

    private final ClassLoader mClassLoader;
    private final String mClassName;
    private final String mMethodName;
    private final Class<?>[] mParameterTypes;
    private Method mMethod;

    public MethodInvoker(ClassLoader classLoader, String className, String methodName, Class<?>[] parameterTypes) {
        mClassLoader = classLoader;
        mClassName = className;
        mMethodName = methodName;
        mParameterTypes = parameterTypes;
    }

    public Object call(Object target, Object... args) throws Exception {
        if (mMethod == null) {
            mMethod = Class.forName(mClassName, true, mClassLoader).getMethod(mMethodName, mParameterTypes);
            mMethod.setAccessible(true);
        }
        return mMethod.invoke(target, args);
    }
}
