package com.belrozo.videobox.activity;

import android.os.Bundle;

import com.belrozo.videobox.fragment.ConfChatFragment;

import us.zoom.androidlib.app.ZMActivity;

/**
 * Stand-in for the meeting's chat screen: shows the chat panel for the session or attendee in its
 * extras.
 */
public class ConfChatActivity extends ZMActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ConfChatFragment fragment = new ConfChatFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, ConfChatFragment.class.getName()).commit();
        }
    }
}
