/*
 * Wraps an Android MediaPlayer for voice clips, tracking whether it is prepared and whether it is
 * stopped, and reports to an onPlayListener. initData resets the player and prepares it
 * synchronously. start, seekTo and getDuration prepare it again when a stop has left it
 * unprepared. While a clip plays, a Handler reports STATE_PLAYING every second; pause, stop,
 * errors and release cancel it. Completion goes through stop(true), and an error reloads the same
 * file before telling the listener.
 */
package com.cydetec.alliance.common.soundplay;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;

/**
 * <p>description:音频播放类</p>
 */
public class MediaPlayerProxy {
    private MediaPlayer mPlayer;
    private String mFilePath = null;
    private boolean mIsPrepare;
    private boolean mIsStop;
    private onPlayListener mOnPlayListener;
    /**
     * Progress interval in milliseconds for postDelayed.
     */
    private static final long PERIOD = 1000;
    private Handler mProgressHandler;
    private Runnable mProgressRunnable;

    public MediaPlayerProxy(String filePath) {
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        initListener();
        initData(filePath);
    }

    public MediaPlayerProxy() {
        this(null);
    }

    private void initListener() {
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Natural end of playback reports STATE_STOP with the full duration as the
                // position.
                stop(true);
            }
        });

        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so the completion listener is not
                // called. The player is reset and the same path is reloaded before the listener
                // hears of the error.
                mProgressHandler.removeCallbacks(mProgressRunnable);
                initData(mFilePath);
                if (mOnPlayListener != null) {
                    mOnPlayListener.onError(mFilePath, what, extra);
                }
                return true;
            }
        });
        // Bound to the Looper of the thread that runs the constructor; that thread must have one,
        // and progress reports run on it.
        mProgressHandler = new Handler();
        mProgressRunnable = new Runnable() {
            @Override
            public void run() {
                // Removing before reposting keeps at most one pending copy, even when start posts
                // it again during playback.
                mProgressHandler.removeCallbacks(this);
                mProgressHandler.postDelayed(this, PERIOD);
                sendState(SoundPlayData.STATE_PLAYING);
            }
        };
    }

    /**
     * 初始化音频文件
     *
     * @param filePath 音频文件路径
     */
    public void initData(String filePath) {
        // reset returns the player to idle whatever its state, so a new data source can always be
        // set.
        mPlayer.reset();
        mIsPrepare = false;
        mIsStop = true;
        setData(filePath);
    }

    /**
     * 初始化音频文件,并设置seekto
     *
     * @param filePath 音频文件路径
     */
    public void initData(String filePath, int seekTo) {
        // Only a different path resets the player, so the same path keeps its position. seekTo is
        // applied only within 0 to the duration: for a 60000 ms clip, 70000 is ignored.
        if (TextUtils.isEmpty(mFilePath) || !mFilePath.equals(filePath)) {
            initData(filePath);
        }
        if (seekTo >= 0 && seekTo <= getDuration()) {
            seekTo(seekTo, false);
        }
    }

    /**
     * 设置音频文件
     *
     * @param filePath 音频文件路径
     */
    private void setData(String filePath) {
        // An empty path clears mFilePath and leaves the player reset with no source. If
        // setDataSource throws IOException, mFilePath already holds the new path.
        if (!TextUtils.isEmpty(filePath)) {
            mFilePath = filePath;
            try {
                mPlayer.setDataSource(mFilePath);
                // Prepares synchronously, so a slow source blocks the calling thread.
                checkPrepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            mFilePath = null;
        }
    }

    /**
     * 播放音频
     */
    public void start() {
        start(false);
    }

    /**
     * 播放音频
     *
     * @param pauseIfPlaying 是否支持点击,已播放中的时候为点击事件
     */
    public void start(boolean pauseIfPlaying) {
        // initData with a non-empty path must come before start, or this throws.
        if (TextUtils.isEmpty(mFilePath))
            throw new IllegalArgumentException("the mediaPlayer hasn't setData");
        // With pauseIfPlaying, a second tap on a playing clip pauses it. Otherwise a playing clip
        // keeps playing, and the listener gets STATE_PLAYING again.
        if (isPlaying() && pauseIfPlaying) {
            pause();
        } else {
            checkPrepare();
            // A failed prepare leaves mIsPrepare false, and start returns without playing or
            // notifying.
            if (!mIsPrepare) {
                return;
            }
            mPlayer.start();
            mIsStop = false;
            sendState(SoundPlayData.STATE_PLAYING);
            mProgressHandler.post(mProgressRunnable);
        }
    }

    /**
     * 停止播放，音频播放器恢复到未初始化状态
     */
    public void stop() {
        stop(false);
    }

    /**
     * 停止播放，音频播放器恢复到未初始化状态
     */
    private void stop(boolean isComplete) {
        // Nothing happens if the clip is already stopped or never started, so repeated calls are
        // quiet; a paused clip still passes.
        if (isStop()) {
            return;
        }
        // The position is read before stopping. On completion the duration is sent instead, and
        // getDuration prepares the stopped player again.
        int currPosition = mPlayer.getCurrentPosition();
        mPlayer.stop();
        mIsPrepare = false;
        mIsStop = true;
        sendState(SoundPlayData.STATE_STOP, isComplete ? getDuration() : currPosition);
        mProgressHandler.removeCallbacks(mProgressRunnable);
    }

    /**
     * 暂停播放，但没有恢复到未初始化状态
     */
    @SuppressWarnings("UnusedDeclaration")
    public void pause() {
        // Only a playing clip is paused and reported, and mIsStop stays false, which is how
        // isPause tells a pause from a stop. The progress runnable is cancelled in every case.
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            sendState(SoundPlayData.STATE_PAUSE);
        }
        mProgressHandler.removeCallbacks(mProgressRunnable);
    }

    /**
     * 播放到指定的位置
     *
     * @param time         播放的位置，毫秒
     * @param isPlayAfter true，跳转后开始播放
     */
    public void seekTo(int time, boolean isPlayAfter) {
        if (TextUtils.isEmpty(mFilePath))
            throw new IllegalArgumentException("the mediaPlayer hasn't setData");
        checkPrepare();
        // time is in milliseconds. Without isPlayAfter the player keeps its play or pause state,
        // and nothing is sent to the listener.
        mPlayer.seekTo(time);
        if (isPlayAfter) {
            mPlayer.start();
        }
    }

    /**
     * 释放相关资源
     */
    void release() {
        // After this mPlayer is null, so any later call on this proxy throws NullPointerException.
        // MediaPlayerManager.release calls it.
        mPlayer.release();
        mPlayer = null;
        mOnPlayListener = null;
        mProgressHandler.removeCallbacks(mProgressRunnable);
    }

    private void sendState(int state) {
        sendState(state, mPlayer.getCurrentPosition());
    }

    /**
     * Positions and durations come from MediaPlayer in milliseconds; nothing is sent when no
     * listener is set.
     */
    private void sendState(int state, int currPosition) {
        if (mOnPlayListener != null) {
            mOnPlayListener.onPlay(mFilePath, state, currPosition, mPlayer.getDuration());
        }
    }

    /**
     * 如果是选择初始化，但是没有prepare的mediaplayer,prepare
     */
    private void checkPrepare() {
        // Prepare errors are printed and swallowed, leaving mIsPrepare false.
        // IllegalStateException covers preparing with no data source.
        if (!mIsPrepare) {
            try {
                mPlayer.prepare();
                mIsPrepare = true;
            } catch (IOException | IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public int getDuration() {
        if (TextUtils.isEmpty(mFilePath)) {
            throw new IllegalArgumentException("the mediaPlayer hasn't setData");
        }
        checkPrepare();
        return mPlayer.getDuration();
    }

    public String getFilePath() {
        return mFilePath;
    }

    public boolean isPrepare() {
        return mIsPrepare;
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public boolean isPause() {
        // A freshly loaded clip has mIsStop true, so it counts as stopped, not paused.
        return !(mPlayer.isPlaying()) && !mIsStop;
    }

    public boolean isStop() {
        return !mPlayer.isPlaying() && mIsStop;
    }

    public void setOnPlayListener(onPlayListener onPlayListener) {
        // Switching to a different listener stops playback first, so the old listener gets the
        // STATE_STOP report. Setting the same listener again does nothing.
        if (mOnPlayListener != onPlayListener) {
            stop(false);
            mOnPlayListener = onPlayListener;
        }
    }

    public onPlayListener getOnPlayListener() {
        return mOnPlayListener;
    }
}
