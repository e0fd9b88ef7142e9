package com.telbetro.mockro;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cat.ereza.customactivityoncrash.config.CaocConfig;

/**
 * The screen opened after an uncaught crash (set up in MockrApplication): the error icon, the
 * stack trace handed over by the crash handler, and a button that closes it.
 */
public class CustomErrorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_error);

        // 0 is what getIntExtra returns when the crash handler passed no drawable; the layout's
        // own icon then stays.
        int icon = getIntent().getIntExtra(CaocConfig.EXTRA_ERROR_DRAWABLE, 0);
        if (icon != 0) {
            ((ImageView) findViewById(R.id.error_icon)).setImageResource(icon);
        }
        // A missing trace gives null, which leaves the details text empty.
        String trace = getIntent().getStringExtra(CaocConfig.EXTRA_STACK_TRACE);
        ((TextView) findViewById(R.id.error_details)).setText(trace);

        // Closing only finishes this screen; nothing here restarts the app.
        findViewById(R.id.error_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
