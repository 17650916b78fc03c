/*
 * A compound view that shows one voice clip's control icon, seek bar and mm:ss position and
 * duration labels. Callers push a SoundPlayData and an id through updateData, which stores them
 * and redraws the icon, rotation animation and labels from the data's state. updateData must run
 * before any tap or drag, since both handlers read mPlayData. Taps start a download through the
 * static downloadFile or pause and start the shared player from MediaPlayerManager, and drags seek
 * that player only when it holds the same file.
 */
package com.cydetec.alliance.common.soundplay;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.service.BasicApi;
import com.cydetec.alliance.common.util.FileCacheUtil;
import com.cydetec.alliance.common.util.ToastUtilWrapper;
import com.cydetec.common.utils.base.DateUtil;
import com.cydetec.common.utils.base.LogUtil;
import com.cydetec.lib.network.callback.LinkCallbackAdapter;
import com.cydetec.lib.network.service.ServiceGenerator;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class SoundPlayerView extends LinearLayout {
	private static final String TAG = SoundPlayerView.class.getSimpleName();
	public ImageView mViewCtrl;
	private SoundPlayData mPlayData;
	private String mId;
	public SeekBar mSeekbarView;
	/**
	 * Slot 0 is true while the user drags the thumb, so refreshView leaves the position label
	 * showing the dragged time instead of overwriting it.
	 */
	private final Boolean[] mIsChangingPack = new Boolean[1];
	public TextView mTextViewPosition;
	public TextView mTextViewDuration;
	private VoiceCacheManager.OnFileDownloadListener mDownloadListener;
	/**
	 * Static, so setUserCode on any instance changes the name used by every view and by the static
	 * downloadFile.
	 */
	private static String mUserCode;
	private PermissionListener mPermissionListener;
	public SoundPlayerView(Context context) {
		this(context, null);
	}

	public SoundPlayerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SoundPlayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	/**
	 * Bound to the control icon in init; started while downloading and ended for the other states.
	 */
	Animator repeatRotationAnim;

	private void init(final Context context) {
		LayoutInflater cLayoutInflater = (LayoutInflater) context.getSystemService(Context.
				LAYOUT_INFLATER_SERVICE);
		View view = cLayoutInflater.inflate(R.layout.view_media_player, this, true);
		bindView(view);
		repeatRotationAnim = AnimatorInflater.loadAnimator(context,
				R.animator.rotation_repeat);
		repeatRotationAnim.setTarget(mViewCtrl);
		mIsChangingPack[0] = false;
		mSeekbarView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// Last user-chosen progress, applied only when the drag ends.
			int tempProgress = 0;

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Programmatic setProgress calls from refreshView are skipped here because
				// refreshView writes the label itself.
				if (fromUser) {
					tempProgress = progress;
					String str_now = DateUtil.getDateString(progress, DateUtil
							.getSafeSimpleDateFormat("mm:ss"));
					mTextViewPosition.setText(str_now);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				mIsChangingPack[0] = true;
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				mIsChangingPack[0] = false;
				// Without a local file there is nothing to seek, so the thumb snaps back to the
				// stored position.
				if (TextUtils.isEmpty(mPlayData.filePath)) {
					seekBar.setProgress(mPlayData.currentPosition);
					return;
				}
				MediaPlayerProxy cMediaPlayer = MediaPlayerManager
						.getInstance();
				// Seeks the player only if it holds this clip; either way the position is kept,
				// and later taps pass it to MediaPlayerManager.getInstance.
				if (mPlayData.filePath.equals(cMediaPlayer.getFilePath())) {
					cMediaPlayer.seekTo(tempProgress, false);
				}
				mPlayData.currentPosition = tempProgress;
			}
		});
	}

	private void bindView(View view) {
		mViewCtrl = (ImageView) view.findViewById(R.id.iv_ctrl);
		mSeekbarView = (SeekBar) view.findViewById(R.id.sb_progress);
		mTextViewPosition = (TextView) view.findViewById(R.id.tv_position);
		mTextViewDuration = (TextView) view.findViewById(R.id.tv_duration);
		mViewCtrl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A return value of 1 from the analytics bridge ends the click without further
				// handling.
				if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
					return;
				}
				SoundPlayerView.this.onClick(v);
			}
		});
	}

	public void updateData(SoundPlayData data, String id) {
		mPlayData = data;
		mId = id;
		refreshView(data);
	}

	private void refreshView(SoundPlayData data) {
		switch (data.soundState) {
		case SoundPlayData.STATE_DOWNLOAD:
			mViewCtrl.setImageResource(R.drawable.icon_download);
			//当暂停时使用end直接停止
			repeatRotationAnim.end();
			break;
		case SoundPlayData.STATE_DOWNLOADING:
			mViewCtrl.setImageResource(R.drawable.icon_downloading);
			repeatRotationAnim.start();
			break;
		case SoundPlayData.STATE_STOP:
		case SoundPlayData.STATE_PAUSE:
			mViewCtrl.setImageResource(R.drawable.icon_play);
			//当暂停时使用end直接停止,往后移一下
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					repeatRotationAnim.end();
				}
			}, 500);
			break;
		case SoundPlayData.STATE_PLAYING:
			mViewCtrl.setImageResource(R.drawable.icon_pause);
			break;
		default:
			break;
		}
		// Max is set before progress because the SeekBar clamps progress to the current max; a
		// new, longer clip could otherwise be cut to the old length.
		mSeekbarView.setMax(data.duration);
		mSeekbarView.setProgress(data.currentPosition);
		if (!mIsChangingPack[0]) {
			String str_now = DateUtil.getDateString(data.currentPosition,
					DateUtil.getSafeSimpleDateFormat("mm:ss"));
			mTextViewPosition.setText(str_now);
		}
		// The leading slash makes this label read as a total after the position label.
		mTextViewDuration.setText("/"
				+ DateUtil.getDateString(data.duration,
						DateUtil.getSafeSimpleDateFormat("mm:ss")));
	}

	public void onClick(View v) {
		// A listener that returns false blocks every tap action, including download.
		if (mPermissionListener != null && !mPermissionListener.checkPermission()) {
			// 如果有权限拖管，不继续后面行为
			return;
		}
		// Only the control icon triggers any action.
		if (v.equals(mViewCtrl)) {
			MediaPlayerProxy cMediaPlayer;
			// A voice not yet downloaded starts a download, a playing one pauses, and a stopped or
			// paused one plays; downloading and anything else ignore the tap.
			switch (mPlayData.soundState) {
			case SoundPlayData.STATE_DOWNLOAD:
				if (mDownloadListener != null) {
					// Switching to downloading before the request means a second tap falls into the
					// default branch and cannot start a second download. Only updateData moves the
					// state on from here.
					mPlayData.soundState = SoundPlayData.STATE_DOWNLOADING;
					refreshView(mPlayData);
					downloadFile(getContext(),mPlayData.url,mId,mDownloadListener);
				}
				break;
			case SoundPlayData.STATE_PLAYING:
				cMediaPlayer = MediaPlayerManager.getInstance(
						mPlayData.filePath, mPlayData.currentPosition);
				cMediaPlayer.pause();
				return;
			case SoundPlayData.STATE_PAUSE:
			case SoundPlayData.STATE_STOP:
				cMediaPlayer = MediaPlayerManager.getInstance(
						mPlayData.filePath, mPlayData.currentPosition);
				cMediaPlayer.start(true);
				return;
			default:
				return;
			}
		}

	}

	/**
	 * Pauses the player obtained for the data's path and position without touching the view or the
	 * data's state.
	 */
	public static void stopPlayer(SoundPlayData data) {
		MediaPlayerProxy cMediaPlayer = MediaPlayerManager.getInstance(
				data.filePath, data.currentPosition);
		cMediaPlayer.pause();
	}

	/**
	 * With an empty url the listener is never called. Otherwise it is called once, with the saved
	 * absolute path on success or null on any failure.
	 */
	public static void downloadFile(Context mContext, final String url, final String id, final VoiceCacheManager.OnFileDownloadListener listener) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		final BasicApi api = ServiceGenerator.createService(BasicApi.class);
		api.downloadFile(url).enqueue(new LinkCallbackAdapter<ResponseBody>(mContext) {
			@Override
			public void onResponse(ResponseBody response, Response<?> rawResponse, Throwable t) {
				if (response != null) {
					// Built by the same calFileName that VoiceCacheManager.getFile uses, so a
					// later lookup with the same url, user code and id finds this file.
					String filename = VoiceCacheManager.calFileName(url, mUserCode, id);
					final String filePath = FileCacheUtil.getVoiceFilePath(filename);
					if(TextUtils.isEmpty(filePath)){
						listener.OnDownloaded(url, null);
						return;
					}
					VoiceCacheManager.saveFile(response, filePath,new VoiceCacheManager.OnSaveFileCallback() {
						@Override
						public void onResult(boolean result) {
							listener.OnDownloaded(url, result?filePath:null);
						}
					});
				} else {
					// The toast and log appear only when an HTTP response exists; a null
					// rawResponse still reports failure silently.
					if (rawResponse != null) {
						ToastUtilWrapper.toast("下载失败，请稍后尝试");
						LogUtil.w(TAG, rawResponse.code() + " " + (rawResponse.message() == null ? "" : rawResponse.message()));
					}
					listener.OnDownloaded(url, null);
				}
			}
		});
	}

	public void setUserCode(String mUserCode) {
		SoundPlayerView.mUserCode = mUserCode;
	}

	public void setDownloadListener(VoiceCacheManager.OnFileDownloadListener listener) {
		mDownloadListener = listener;
	}

	public void setPermissionListener(PermissionListener listener){
		this.mPermissionListener = listener;
	}

	public interface PermissionListener{
		boolean checkPermission();
	}
}
