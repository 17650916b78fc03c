/*
 * Lets callers ask whether a screen has stopped or been destroyed.
 */
package com.cydetec.alliance.common.base;

public interface ActivityStatusInterface {
    public boolean isStopped();
    public boolean isDestroyed();
}
