package com.ke.ljplugin.host;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.cydetec.router2.Router;

/**
 * Stand-in for the host app's container screen: shows the fragment that a route maps (the
 * intent's extras are its arguments) and hands the activity's own results on to it.
 */
public class ContainerActivity extends FragmentActivity {

    public static final String EXTRA_URI = "container_uri";
    private static final int CONTAINER_ID = 0x00ff0001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        if (savedInstanceState == null) {
            Bundle args = new Bundle(getIntent().getExtras());
            String uri = args.getString(EXTRA_URI);
            args.remove(EXTRA_URI);
            Fragment fragment = (Fragment) Router.create(uri).with(args).getFragment(this);
            getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, fragment).commitNow();
        }
    }

    public Fragment getFragment() {
        return getSupportFragmentManager().findFragmentById(CONTAINER_ID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of requests the fragment started itself carry its index in the upper bits and
        // reach it through FragmentActivity; the others are handed on here.
        if ((requestCode & 0xffff0000) == 0 && getFragment() != null) {
            getFragment().onActivityResult(requestCode, resultCode, data);
        }
    }
}
