/*
 * Stores downloaded voice clips in the voice cache directory under names built from user code, id
 * and the last URL segment. calFileName gives the name that both the download path and getFile
 * use, so a lookup finds what a download stored. saveFile streams a response body to disk on an
 * AsyncTask and reports success through a callback. cleanVoiceCache walks the directory and
 * deletes files older than CACHE_EXPIRE or dated in the future.
 */
package com.cydetec.alliance.common.soundplay;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.cydetec.alliance.common.util.FileCacheUtil;
import com.cydetec.common.utils.base.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

import okhttp3.ResponseBody;

public class VoiceCacheManager {
	/**
	 * Milliseconds: 259200000 ms is 72 hours.
	 */
	public static final int CACHE_EXPIRE = 259200000;
	private static final String TAG = VoiceCacheManager.class.getSimpleName();
	private VoiceCacheManager() {

	}
	public static String getFile(String url, String userCode, String id) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		String fileName = calFileName(url, userCode, id);
		if(TextUtils.isEmpty(fileName)){
			return null;
		}
		String filePath = FileCacheUtil.getVoiceFilePath(fileName);
		File file = new File(filePath);
		// No age check here, so an expired file is still returned until cleanVoiceCache removes
		// it.
		if (file.exists()) {
			return file.getAbsolutePath();
		} else {
			return null;
		}
	}

	public static String calFileName(String url, String userCode, String id) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		// For url "a/b/clip.amr", user code "u1" and id "7" this gives "u1_7_clip.amr". Without a
		// slash, lastIndex is -1 and the whole url is used. A null user code or id becomes the
		// text "null".
		int lastIndex = url.lastIndexOf("/");
		String fileName = userCode + "_" + id + "_" + url.substring(lastIndex + 1, url.length());
		LogUtil.d(TAG, "filename:" + fileName);
		return fileName;
	}

    public static boolean cleanVoiceCache() {
		boolean result = true;
        File file = new File(FileCacheUtil.getVoiceFileDir());
		// A missing directory counts as successfully cleaned.
		if(!file.exists()){
			return true;
		}
		result &= cleanDir(file);
		return result;
    }

    /**
     * 递归删除过期或修改时间异常的缓存文件
     * @return 是否全部删除成功
     */
	private static boolean cleanDir(File file) {
		boolean result = true;
		if (file.isDirectory()) {
			String[] children = file.list();
			for (int i = 0; i < children.length; i++) {
				// Failures are ANDed in, so one failed delete makes the result false without
				// stopping the rest. Directories themselves are never deleted.
				result &= cleanDir(new File(file, children[i]));
			}
		} else {
			long lastModifyTime = file.lastModified();
			long currentTime = Calendar.getInstance().getTimeInMillis();
			// A file modified 80 hours ago gives 288000000 > 259200000 and is deleted. A negative
			// difference means a timestamp in the future, which is deleted too.
			if(currentTime-lastModifyTime>CACHE_EXPIRE||
					currentTime-lastModifyTime<0){
				result &= file.delete();
			}
		}
		return result;
	}

	/**
	 * Early failures call back synchronously on the caller's thread; otherwise onPostExecute
	 * delivers the result on the main thread.
	 */
	public static void saveFile(final ResponseBody body, final String filePath, final OnSaveFileCallback callback) {
		if(TextUtils.isEmpty(filePath)){
			callback.onResult(false);
			return;
		}
		final File file = new File(filePath);
		if(!makeRootDirectory(filePath)){
			callback.onResult(false);
			return;
		}
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected void onPostExecute(Boolean bl) {
				callback.onResult(bl);
			}

			@Override
			protected Boolean doInBackground(Void... params) {
				InputStream is = null;
				byte[] buf = new byte[4096];
				int len;
				OutputStream fos = null;
				try {
					body.contentLength();
					is = body.byteStream();
					fos = new FileOutputStream(file);
					while ((len = is.read(buf)) != -1) {
						fos.write(buf, 0, len);
					}
					fos.flush();
					return true;
				} catch (IOException e) {
					e.printStackTrace();
					// A partial file is deleted only if the output stream was opened; if opening
					// failed there is nothing to remove.
					if (fos != null) {
						file.delete();
					}
					return false;
				} finally {
					if (is != null)
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					if (fos != null)
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
				}
			}
		}.execute();

	}

    /**
     * 建立该文件存在所需的目录<br/>
     *
     * @param filePath 需要检查的文件路径
     * @return 所在文件夹是否已存在或创建成功
     */
    private static boolean makeRootDirectory(String filePath) {
        File file;
        boolean result;
        file = new File(filePath);
        // 如果文件夹不存在，则建立新文件夹
        file = file.getParentFile();
        if (!file.exists()) {
            result = file.mkdir();
        }else{
            result = true;
        }
        return result;
    }
    /**
     * file is the absolute cache path on success, or null on failure.
     */
    public interface OnFileDownloadListener {
		void OnDownloaded(String url, String file);
	}
	public interface OnSaveFileCallback {
		void onResult(boolean result);
	}
}
