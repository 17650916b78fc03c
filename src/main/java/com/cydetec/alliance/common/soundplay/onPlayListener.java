/*
 * Callback for playback progress and player errors, keyed by file path.
 */
package com.cydetec.alliance.common.soundplay;

public interface onPlayListener {
	public void onPlay(String filePath, int curPosition, int duration, int progress);
	public void onError(String filePath, int what, int extra);
}
