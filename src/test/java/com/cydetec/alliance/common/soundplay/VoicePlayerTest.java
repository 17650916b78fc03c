/*
 * Exercises the voice message view under Robolectric: a click downloads the voice file from the
 * server into the voice cache, and a later click plays it through the shared MediaPlayerProxy.
 * Further clicks and seekbar moves pause and resume it. Every view comes from player(), whose
 * download listener collects each finished path in downloads, so tests wait on that list with
 * PictureViewerTest.await. ShadowMediaPlayer needs media info registered for the cached path
 * before the file can be prepared. A second test covers a failed download and the cache's expiry
 * sweep, and a third covers the chat button's unread dot and click.
 */
package com.cydetec.alliance.common.soundplay;

import static com.cydetec.alliance.common.gallery.PictureViewerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.newim.ChatBtnPresenter;
import com.cydetec.alliance.common.util.FileCacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubs.server.AppServer;

/** The voice message player, and the chat button beside it. */
@RunWith(RobolectricTestRunner.class)
public class VoicePlayerTest {

    /**
     * One entry per download callback, in arrival order; a failed download adds null.
     */
    private final List<String> downloads = new ArrayList<>();

    /**
     * Each call builds a fresh host activity; the user code and id become part of the cached file
     * name.
     */
    private SoundPlayerView player(SoundPlayData data, String id) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SoundPlayerView view = new SoundPlayerView(activity);
        view.setUserCode("1000000001");
        view.setDownloadListener(new VoiceCacheManager.OnFileDownloadListener() {
            @Override
            public void OnDownloaded(String url, String file) {
                downloads.add(file);
            }
        });
        view.updateData(data, id);
        return view;
    }

    @Test
    public void downloadsIntoTheCacheThenPlaysPausesAndSeeksTheSharedPlayer() throws Exception {
        String url = AppServer.start() + "file/voice/greeting.wav";
        // The library's cache folder, as the device keeps it.
        new File(FileCacheUtil.getVoiceFileDir()).getParentFile().mkdirs();
        SoundPlayData data = new SoundPlayData(url);
        SoundPlayerView view = player(data, "7");
        // The first click on an entry not yet downloaded starts the download and marks the data as
        // downloading at once, before any waiting.
        view.mViewCtrl.performClick();
        assertEquals(SoundPlayData.STATE_DOWNLOADING, data.soundState);
        await(() -> !downloads.isEmpty());
        String path = downloads.get(0);
        // The cached name joins user code, id and the address's last path segment with
        // underscores: 1000000001_7_greeting.wav.
        assertEquals(FileCacheUtil.getVoiceFilePath("1000000001_7_greeting.wav"), path);
        // More than 1000 bytes shows the body was written, not just the file created.
        assertTrue(new File(path).length() > 1000);
        // Once the file exists, getFile resolves the same path from address, user code and id.
        assertEquals(path, VoiceCacheManager.getFile(url, "1000000001", "7"));

        // MediaInfo(1600, 0) means a 1600 ms duration and no preparation delay, keyed by the
        // cached path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1600, 0));
        // Handing the path to the data and rebinding the view reads the duration from the
        // registered info.
        data.downloadFileFinish(path);
        view.updateData(data, "7");
        assertEquals(1600, data.duration);
        // 1600 ms is shown as 00:01 because the part second is dropped.
        assertEquals("/00:01", view.mTextViewDuration.getText().toString());

        final List<int[]> states = new ArrayList<>();
        // A single player shared by the views; its listener reports state, position and duration
        // on each change.
        MediaPlayerProxy shared = MediaPlayerManager.getInstance();
        shared.setOnPlayListener(new onPlayListener() {
            @Override
            public void onPlay(String filePath, int state, int position, int duration) {
                states.add(new int[]{state, position, duration});
            }

            @Override
            public void onError(String filePath, int what, int extra) {
            }
        });
        view.mViewCtrl.performClick();
        assertEquals(path, shared.getFilePath());
        assertTrue(shared.isPlaying());
        assertEquals(SoundPlayData.STATE_PLAYING, states.get(states.size() - 1)[0]);
        // The test sets the playing state itself and rebinds, so the next click takes the pause
        // path.
        data.soundState = SoundPlayData.STATE_PLAYING;
        view.updateData(data, "7");
        view.mViewCtrl.performClick();
        assertFalse(shared.isPlaying());
        assertEquals(SoundPlayData.STATE_PAUSE, states.get(states.size() - 1)[0]);

        SeekBar.OnSeekBarChangeListener seek = shadowOf(view.mSeekbarView).getOnSeekBarChangeListener();
        seek.onStartTrackingTouch(view.mSeekbarView);
        // Start tracking, a 1200 ms user move, then stop tracking, in the order a drag sends them;
        // idling then runs anything they posted to the main looper.
        seek.onProgressChanged(view.mSeekbarView, 1200, true);
        seek.onStopTrackingTouch(view.mSeekbarView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:01", view.mTextViewPosition.getText().toString());
        assertEquals(1200, data.currentPosition);
        // Rebound as paused, the next click resumes at 1200 of 1600 ms rather than from the start.
        data.soundState = SoundPlayData.STATE_PAUSE;
        view.updateData(data, "7");
        view.mViewCtrl.performClick();
        assertTrue(shared.isPlaying());
        assertEquals(1200, states.get(states.size() - 1)[1]);
        assertEquals(1600, states.get(states.size() - 1)[2]);
    }

    @Test
    public void aFailedDownloadIsToldAndTheCacheDropsExpiredFiles() throws Exception {
        String base = AppServer.start();
        // The server has no such file, so the listener gets null and the view toasts the failure
        // text.
        player(new SoundPlayData(base + "file/voice/missing.wav"), "8").mViewCtrl.performClick();
        await(() -> !downloads.isEmpty());
        assertNull(downloads.get(0));
        assertEquals("下载失败，请稍后尝试", ShadowToast.getTextOfLatestToast());

        File dir = new File(FileCacheUtil.getVoiceFileDir());
        dir.mkdirs();
        File old = new File(dir, "1000000001_1_old.wav");
        File fresh = new File(dir, "1000000001_2_fresh.wav");
        assertTrue(old.createNewFile() && fresh.createNewFile());
        // Backdated a minute past the expiry age, so only this file qualifies; the fresh one keeps
        // the current time.
        old.setLastModified(System.currentTimeMillis() - VoiceCacheManager.CACHE_EXPIRE - 60000);
        // cleanVoiceCache answers true here and deletes only the file past CACHE_EXPIRE.
        assertTrue(VoiceCacheManager.cleanVoiceCache());
        assertFalse(old.exists());
        assertTrue(fresh.exists());
    }

    @Test
    public void chatButtonOpensTheMessageListAndDotsUnreadMessages() {
        Application app = RuntimeEnvironment.getApplication();
        // The dot stays hidden until the unread count is above zero, and hides again at zero.
        ChatBtnPresenter presenter = new ChatBtnPresenter(app);
        View dot = presenter.getViewBtn().findViewById(R.id.iv_point);
        assertEquals(View.GONE, dot.getVisibility());
        presenter.onMsgUnreadCountUpdated(3);
        assertEquals(View.VISIBLE, dot.getVisibility());
        presenter.onMsgUnreadCountUpdated(0);
        assertEquals(View.GONE, dot.getVisibility());

        // A click opens the IM message list by an ACTION_VIEW intent on its URI.
        presenter.getViewBtn().performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("lianjiaalliance://im/messagelist", intent.getDataString());
    }
}
