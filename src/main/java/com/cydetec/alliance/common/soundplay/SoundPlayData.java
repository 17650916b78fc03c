/*
 * Tracks one audio clip through download and playback: the remote url, the local path once
 * downloaded, a state constant, the position and the duration. A new object starts in
 * STATE_DOWNLOAD. downloadFileFinish moves it to STATE_STOP and reads the duration from the file.
 * downloadFileFailed sets it back to STATE_DOWNLOAD.
 */
package com.cydetec.alliance.common.soundplay;

import java.io.Serializable;

/**
 * <p>description:音频播放信息存储实体</p>
 */
public class SoundPlayData implements Serializable {
    /**
     * Only these six values are used for soundState; the download states come before the playback
     * states.
     */
    public static final int STATE_DOWNLOAD = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_STOP = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSE = 4;
    public static final int STATE_START = 5;
    private static final long serialVersionUID = -7794116932876019518L;
    public String url;              //链接
    public String filePath;         //音频文件绝对路径
    public int soundState;          //当前音频状态 STATE_DOWNLOAD, STATE_DOWNLOADING, STATE_STOP, STATE_PLAYING,STATE_PAUSE,STATE_START
    public int currentPosition;     //当前进度
    public int duration;            //音频文件总长度

    public SoundPlayData() {
        this(null);
    }

    public SoundPlayData(String url) {
        this.url = url;
        this.filePath = null;
        this.soundState = STATE_DOWNLOAD;
        this.currentPosition = 0;
        this.duration = 0;
    }

    /**
     * The duration is measured synchronously through a temporary player. An empty fileName makes
     * that throw IllegalArgumentException after the state and path are already set.
     */
    public void downloadFileFinish(String fileName) {
        soundState = STATE_STOP;
        filePath = fileName;
        duration = MediaPlayerManager.getMediaDuration(filePath);
    }

    /**
     * fileName is not used; the path and duration keep their earlier values.
     */
    public void downloadFileFailed(String fileName) {
        soundState = STATE_DOWNLOAD;
    }


}
