/*
 * Shows a full-screen splash whose start button appears after 15 seconds and opens IntroActivity.
 * onCreate sets the layout and the window flag, binds the views and schedules the reveal, and
 * commonListener handles the button click.
 */
package com.telbetro.mockro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.telbetro.mockro.R;
import com.telbetro.mockro.dialog.CustomDialog;
import com.telbetro.mockro.util.AppHelper;

import store.prefs.PreferenceStore;

import text.lookup.table.StringLookup;

public class SplashScreenActivityWithListener extends CustomDialog {
    private ImageView animImage;
    Button startButton;

    public void commonListener(View view) {
        switch (view.getId()) {
            case R.id.start_compete_button:
                Intent intent = new Intent(SplashScreenActivityWithListener.this, IntroActivity.class);
                startActivity(intent);
                // Finishing after starting IntroActivity keeps Back from returning to this splash.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // The full-screen flag hides the status bar while the splash is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        PreferenceStore prefs = new PreferenceStore(this);
        startButton = (Button) AppHelper.findView(this, R.id.start_compete_button);
        Log.e(StringLookup.get(304), StringLookup.get(305));
        animImage = (ImageView) AppHelper.findView(this, R.id.anim_image);
        // A Handler created here in onCreate posts to the main thread's looper, so the button
        // becomes visible on the UI thread after 15000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startButton.setVisibility(View.VISIBLE);
            }
        }, 15000);
        Log.e(StringLookup.get(306), StringLookup.get(307));
    }
}
