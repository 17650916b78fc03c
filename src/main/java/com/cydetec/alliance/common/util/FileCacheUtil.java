/*
 * Builds cache and media file paths and measures cached data. Most paths hang off
 * FILE_PATH_HEADER, the app cache directory from StorageUtil, fixed when the class loads.
 * getCacheVolume sums, in megabytes, the sizes of the directories in mCacheDirList, which the
 * static block fills with that cache root and an im/tmp folder on external storage. getPhotoFile
 * picks a file for a new photo and calFileSize gives the size of one file in kilobytes.
 */
package com.cydetec.alliance.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.cydetec.alliance.common.LibConfig;
import com.cydetec.alliance.common.storage.StorageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileCacheUtil {
    private static final String EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String TAG = "FileCacheUtil";
    /**
     * Computed once at class load from LibConfig.getContext(), so that context must be available
     * before any member of this class is first used.
     */
    private static final String FILE_PATH_HEADER = StorageUtil.getCacheDirectory(LibConfig.getContext()).getPath() + "/";

    /**
     * 待清除的缓存目录
     */
    private static List<String> mCacheDirList = new ArrayList<>();

    static {
        // Only these two roots are measured by getCacheVolume; a new cache directory must be added
        // here to be counted.
        mCacheDirList.add(FILE_PATH_HEADER);
        mCacheDirList.add(getTmpPath());

    }

    private static String getTmpPath() {
        // Built from the external storage root plus im/tmp, with no trailing slash, unlike
        // FILE_PATH_HEADER.
        final String externalDirPath = Environment.getExternalStorageDirectory().getPath() + "/";
        final String dirPath = externalDirPath + "im/";
        final String tmpPath = dirPath + "tmp";
        return tmpPath;
    }

    public static String getChatPicDir() {
        return FILE_PATH_HEADER + "chatPics/";
    }

    public static String getPicsFileDir() {
        return FILE_PATH_HEADER + "pics/";
    }

    public static String getVoiceFileDir() {
        return FILE_PATH_HEADER + "voice/";
    }

    /**
     * This directory sits on the external storage root rather than under FILE_PATH_HEADER, so
     * getCacheVolume does not count it.
     */
    public static String getFootFileDir() {
        return Environment.getExternalStorageDirectory() + "/link/";
    }

    public static String getFootFilePath(String path) {
        return getFootFileDir() + path;
    }

    public static String getVoiceFilePath(String path) {
        return getVoiceFileDir() + path;
    }

    public static File getCacheDirectory(Context context) {
        return StorageUtil.getCacheDirectory(context);
    }

    /**
     * 是否拥有外部存储权限
     */
    public static boolean hasExternalStoragePermission(Context context) {
        int perm = context.checkCallingOrSelfPermission(EXTERNAL_STORAGE_PERMISSION);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取总缓存大小
     */
    public static double getCacheVolume() {
        double totalSize = 0;
        for (String dirPath : mCacheDirList) {
            File file = new File(dirPath);
            // A missing root, or a root that is a plain file, adds nothing to the total.
            if (file.exists() && file.isDirectory()) {
                totalSize += getDirSize(file);
            }
        }
        return totalSize;
    }

    /**
     * 递归计算目录或文件的大小
     */
    private static double getDirSize(File file) {
        // Sizes are summed as doubles in megabytes: a 3,145,728-byte file adds 3.0 and a
        // 524,288-byte file adds 0.5.
        double length = 0;
        // 判断文件是否存在
        if (file.exists()) {
            if (file.isDirectory()) {
                // 如果是目录，则递归计算其内容的总大小
                File[] children = file.listFiles();
                // listFiles returns null when the directory cannot be read, and that case counts
                // as zero.
                if (children != null) {
                    for (File child : children) {
                        length = length + getDirSize(child);
                    }
                }
            } else {
                // 如果是文件，则直接返回其大小,以“兆”为单位
                length = (double) file.length() / 1024 / 1024;
            }
        } else {
            // A missing path is logged and counts as zero.
            com.cydetec.common.utils.base.LogUtil.e(TAG, "file or directory not exists :" + file.getAbsolutePath());
        }
        return length;
    }

    /**
     * 获取用来存储拍照照片的文件
     */
    public static File getPhotoFile(Context ctx) {
        String dir = StorageUtil.getPhoneExternalCameraPhotosPath(ctx);
        // Falls back to the chat picture directory when StorageUtil gives no camera path.
        if (TextUtils.isEmpty(dir)) {
            dir = getChatPicDir();
        }
        // The file is named after the current time in milliseconds and is not created here; two
        // calls within the same millisecond get the same name.
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    /**
     * 计算文件大小
     */
    public static int calFileSize(File file) {
        if (file.exists() && file.isFile()) {
            try (FileInputStream ins = new FileInputStream(file)) {
                // Divides the available() byte count by 1024 with integer division, so the result
                // is whole kilobytes rounded down: 2,047 bytes gives 1.
                int fileSize = ins.available();
                return (fileSize / 1024);
            } catch (IOException e) {
                // An I/O error is printed and the method falls through to 0, the same result as
                // for a missing file or a directory.
                e.printStackTrace();
            }
        }
        return 0;
    }
}
