/*
 * Requests and releases audio focus for voice playback, and stops the shared player when focus is
 * lost. request takes full focus on the music stream, turns the speakerphone off and switches to
 * communication mode. release gives focus back and restores normal mode. A request with no
 * matching release leaves the device in communication mode.
 */
package com.cydetec.alliance.common.soundplay;

import android.content.Context;
import android.media.AudioManager;

public class AudioFoucsManager implements AudioManager.OnAudioFocusChangeListener{

	private AudioManager mAudioManager;
	private Context mContext;
	private static final String TAG="AudioFoucsManager";
	public AudioFoucsManager(Context context){
		mContext=context;
		mAudioManager=(AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
	}
	public void request(){
		mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		// Speaker off together with communication mode suits the voice-call stream that
		// MediaPlayerProxy uses.
		mAudioManager.setSpeakerphoneOn(false);
		mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
	}
	public void release(){
		mAudioManager.abandonAudioFocus(this);
		mAudioManager.setMode(AudioManager.MODE_NORMAL);
	}
	@Override
	public void onAudioFocusChange(int focusChange) {
		// All three kinds of loss stop the singleton rather than pause it, so playback does not
		// resume when focus returns; a focus gain is ignored.
		switch (focusChange) { 
        case AudioManager.AUDIOFOCUS_LOSS:
            // Stop playback
        	MediaPlayerManager.getInstance().stop();
        	break;
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            // Stop playback
        	MediaPlayerManager.getInstance().stop();
            break;
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            // Stop playback
        	MediaPlayerManager.getInstance().stop();
            break;
    } 

		
	}

}
