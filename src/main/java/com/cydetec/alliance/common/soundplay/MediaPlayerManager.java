/*
 * Hands out MediaPlayerProxy objects: either independent new ones or a single shared, lazily
 * created instance. The shared instance is the one AudioFoucsManager stops on focus loss.
 * getInstance with a path switches that instance to a new file or seeks within the current one.
 * release frees a proxy and clears the singleton if it was that proxy, so the next getInstance
 * builds a fresh one.
 */
package com.cydetec.alliance.common.soundplay;

import android.text.TextUtils;

/**
 * <p>description:音频播放类</p>
 */
public class MediaPlayerManager {
    /**
     * Null until the first getInstance call, and again after this proxy is passed to release.
     */
    private static MediaPlayerProxy sMediaPlayerProxy;

    private MediaPlayerManager() {
    }

    /**
     * 返回一个新的MediaPlayerProxy
     */
    public static MediaPlayerProxy newInstance() {
        return new MediaPlayerProxy();
    }

    /**
     * 返回一个新的MediaPlayerProxy
     */
    public static MediaPlayerProxy newInstance(String filePath) {
        return new MediaPlayerProxy(filePath);
    }

    /**
     * 返回单例的MediaPlayerProxy，支持一次播放一个文件
     */
    public static MediaPlayerProxy getInstance() {
        if (sMediaPlayerProxy == null) {
            synchronized (MediaPlayerManager.class) {
                if (sMediaPlayerProxy == null) {
                    sMediaPlayerProxy = new MediaPlayerProxy();
                }
            }
        }
        return sMediaPlayerProxy;
    }

    /**
     * 返回单例的MediaPlayerProxy，支持一次播放一个文件,并设置data,seekto
     */
    public static MediaPlayerProxy getInstance(String filePath, int seekTo) {
        MediaPlayerProxy proxy = getInstance();
        // An empty path returns the singleton unchanged, whatever file it holds.
        if (TextUtils.isEmpty(filePath)) {
            return proxy;
        }
        // A new path pauses any old file and loads the new one. The same path only seeks. For
        // example, on the same 60000 ms clip, seekTo 60000 is reset to 0 and the clip restarts
        // from the beginning. A negative seekTo changes nothing.
        if (!filePath.equals(proxy.getFilePath())) {
            if (!TextUtils.isEmpty(proxy.getFilePath())) {
                proxy.pause();
            }
            if (seekTo >= 0) {
                proxy.initData(filePath, seekTo);
            } else {
                proxy.initData(filePath);
            }
        } else if (seekTo >= 0) {
            if (seekTo >= proxy.getDuration()) {
                seekTo = 0;
            }
            proxy.seekTo(seekTo, false);
        }
        return proxy;
    }

    /**
     * 返回音频文件的时长
     */
    public static int getMediaDuration(String filePath) {
        // Builds and prepares a throwaway proxy only to read the duration in milliseconds. An
        // empty path makes getDuration throw IllegalArgumentException before release runs.
        MediaPlayerProxy proxy = newInstance(filePath);
        int duration = proxy.getDuration();
        release(proxy);
        return duration;
    }

    /**
     * 释放 MediaPlayerProxy
     */
    public static void release(MediaPlayerProxy mediaPlayerProxy) {
        if (mediaPlayerProxy != null) {
            mediaPlayerProxy.release();
            // MediaPlayerProxy does not override equals, so this is an identity check.
            if (mediaPlayerProxy.equals(sMediaPlayerProxy)) {
                sMediaPlayerProxy = null;
            }
        }
    }
}
