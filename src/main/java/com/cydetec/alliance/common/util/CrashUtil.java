/*
 * Throws an unchecked RuntimeException carrying the given message.
 */
package com.cydetec.alliance.common.util;

public class CrashUtil {

    public static void throwException(String message){
        throw new RuntimeException(message);
    }
}
