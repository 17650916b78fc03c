package com.cydetec.alliance.common.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储目录：应用缓存目录、公共图片目录、相机照片目录
 */
public class StorageUtil {

    /**
     * The app's cache directory: the external one when external storage is mounted and usable,
     * else the internal one. Never null.
     */
    public static File getCacheDirectory(Context context) {
        File dir = null;
        if (isExternalStorageMounted()) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    /**
     * Directory subDir of the public pictures directory, where saved images are seen by other
     * apps; created when missing. Without external storage it falls back to the app's files.
     */
    public static File getLinkPublicDirectory(Context context, String subDir) {
        File dir = null;
        if (isExternalStorageMounted()) {
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), subDir);
        }
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            dir = new File(context.getFilesDir(), subDir);
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The camera's photo directory (DCIM/Camera), created when missing, or an empty string when
     * there is no usable external storage.
     */
    public static String getPhoneExternalCameraPhotosPath(Context context) {
        if (!isExternalStorageMounted()) {
            return "";
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        return dir.getPath();
    }

    private static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
