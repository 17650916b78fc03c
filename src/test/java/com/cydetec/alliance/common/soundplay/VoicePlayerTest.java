package com.cydetec.alliance.common.soundplay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.newim.ChatBtnPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The voice message player and the chat button beside it. */
@RunWith(RobolectricTestRunner.class)
public class VoicePlayerTest {

    @Test
    public void chatButtonOpensTheMessageListAndDotsUnreadMessages() {
        Application app = RuntimeEnvironment.getApplication();
        ChatBtnPresenter presenter = new ChatBtnPresenter(app);
        View dot = presenter.getViewBtn().findViewById(R.id.iv_point);
        assertEquals(View.GONE, dot.getVisibility());
        presenter.onMsgUnreadCountUpdated(3);
        assertEquals(View.VISIBLE, dot.getVisibility());
        presenter.onMsgUnreadCountUpdated(0);
        assertEquals(View.GONE, dot.getVisibility());

        presenter.getViewBtn().performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("lianjiaalliance://im/messagelist", intent.getDataString());
    }
}
