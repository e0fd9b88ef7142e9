/*
 * Offers the two exam lengths. Each button starts ExamAndLeaderBoardTabActivity with its own
 * exam-type extra. onCreate swaps the thirty-minute lock icon to unlocked when a stored time is
 * later than now, and loads a banner ad only when isPrefsValid passes.
 */
package com.telbetro.mockro.activities.mod_ex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telbetro.mockro.R;
import com.telbetro.mockro.dialog.CustomDialog;
import com.telbetro.mockro.util.AppHelper;
import com.telbetro.mockro.util.Constants;

import java.util.Calendar;

import store.prefs.PreferenceStore;
import text.lookup.table.StringLookup;

public class SelectExamTypeActivity extends CustomDialog {


    private ImageView thirtyMinLockIcon;

    static {
        StringLookup.get(424);
        StringLookup.get(425);
    }


    public void commonListener(View v) {


        switch (v.getId()) {
            case R.id.ten_min_exam_button:
                // The two buttons differ only in the key and value of the extra, each taken from
                // the lookup table.
                Intent firstExamIntent = new Intent(SelectExamTypeActivity.this, ExamAndLeaderBoardTabActivity.class);
                firstExamIntent.putExtra(StringLookup.get(420), StringLookup.get(421));
                startActivity(firstExamIntent);
                break;
            case R.id.thirty_min_exam_button:
                Intent secondExamIntent = new Intent(SelectExamTypeActivity.this, ExamAndLeaderBoardTabActivity.class);
                secondExamIntent.putExtra(StringLookup.get(422), StringLookup.get(423));
                startActivity(secondExamIntent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_daily_exam_type);


        AppHelper.getAndroidId(this);

        thirtyMinLockIcon = (ImageView) findViewById(R.id.lock_thirty_min_exam);

        // Milliseconds since the epoch, the same unit the stored lock time is compared in.
        long currentTime = Calendar.getInstance().getTime().getTime();

        PreferenceStore preferenceStore = new PreferenceStore(this);

        // With no stored value the default 0 is never later than now, so the icon keeps the
        // drawable the layout gives it.
        long thirtyMinLock = preferenceStore.getLong(Constants.THIRTY_MIN_LOCK_KEY,0L);


        // The thirty-minute icon switches to unlocked while its own stored time is still in the
        // future.
        if(thirtyMinLock>currentTime) {
            thirtyMinLockIcon.setImageResource(R.drawable.vector_thumb_unlock);
        }

        if(AppHelper.isPrefsValid(this)){
            AdView adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }


    }

}
