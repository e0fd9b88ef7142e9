/*
 * Shows the screen for one exam type, read from an intent extra. It has three tabs (a start page
 * and two ranking lists), plus a banner ad when a preference check passes. onCreate sets the
 * question count and duration for two known exam types and builds the tabs. commonListener later
 * reads those fields, along with the subscription and reward expiry timestamps, to choose between
 * opening the pre-exam dialog and sending the user to the invite-or-subscribe screen or the
 * subscribe screen. The subscription expiry is the value that SubscribeActivity writes under the
 * same Constants key.
 */
package com.telbetro.mockro.activities.mod_ex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.tabs.TabLayout;
import com.telbetro.mockro.R;
import com.telbetro.mockro.adapter.SectionPagerAdapter;
import com.telbetro.mockro.activities.SendInviteOrSubscribeActivity;
import com.telbetro.mockro.activities.SubscribeActivity;
import com.telbetro.mockro.database.DatabaseHelper;
import com.telbetro.mockro.dialog.CustomDialog;
import com.telbetro.mockro.dialogs.BeforeExamDialog;
import com.telbetro.mockro.ui.exam.AllIndiaRankFragment;
import com.telbetro.mockro.ui.exam.StartExamFragment;
import com.telbetro.mockro.util.AppHelper;
import com.telbetro.mockro.util.Constants;
import store.prefs.PreferenceStore;
import text.lookup.table.StringLookup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ExamAndLeaderBoardTabActivity extends CustomDialog {

    private AdView adView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * examType must be present in the launching intent. questionCount and durationMinutes stay 0
     * for any type other than the two that onCreate recognises.
     */
    private String examType;
    private int questionCount;
    private int durationMinutes;

    private PreferenceStore prefs;

    /**
     * The ad view is made visible and loaded only when AppHelper.isPrefsValid returns true;
     * otherwise it keeps the visibility that the layout gives it.
     */
    private void loadAd() {
        if(AppHelper.isPrefsValid(this)) {
            adView = (AdView) AppHelper.findView(this, R.id.adView);
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * The two ranking tabs use the same fragment class and differ only in the rank type given to
     * each.
     */
    private AllIndiaRankFragment rankingFragment;
    private AllIndiaRankFragment leaderboardFragment;

    public void commonListener(View view) {
        long currentTimestamp = Calendar.getInstance().getTime().getTime();
        long purchaseExpiryTime = prefs.getLong(Constants.subscriptionExpiryKey, 0);
        long rewardAdExpiryTime = prefs.getLong(Constants.rewardExpiryKey, 0);

        switch (view.getId()){
            case R.id.start_exam:
                // For this exam type the start is gated. When both the subscription and the reward
                // expiry are in the past (a default of 0 counts as past), the invite-or-subscribe
                // screen opens; if either is still ahead, the dialog opens. For example, an
                // expired subscription with a reward expiring in an hour opens the dialog.
                if (examType.equals(StringLookup.get(404))) {
                    if (purchaseExpiryTime < currentTimestamp && rewardAdExpiryTime < currentTimestamp) {
                        Intent myIntent = new Intent(ExamAndLeaderBoardTabActivity.this, SendInviteOrSubscribeActivity.class);
                        ExamAndLeaderBoardTabActivity.this.startActivity(myIntent);
                    }else{
                        BeforeExamDialog dialogFragment = new BeforeExamDialog();
                        dialogFragment.setExamType(examType);
                        dialogFragment.setQuestionCount(questionCount);
                        dialogFragment.setDurationMinutes(durationMinutes);
                        dialogFragment.show(getSupportFragmentManager(), StringLookup.get( 405));
                    }
                }else if(examType.equals( StringLookup.get( 406))){
                    BeforeExamDialog dialogFragment = new BeforeExamDialog();
                    dialogFragment.setExamType(examType);
                    dialogFragment.setQuestionCount(questionCount);
                    dialogFragment.setDurationMinutes(durationMinutes);
                    dialogFragment.show(getSupportFragmentManager(), StringLookup.get( 407));
                }
                break;
            case R.id.re_attempt_button:
                currentTimestamp = Calendar.getInstance().getTime().getTime();
                purchaseExpiryTime = prefs.getLong(Constants.subscriptionExpiryKey, 0);

                if (examType.equals( StringLookup.get( 408))) {
                    // Because the check is >=, an expiry exactly equal to now still counts as
                    // active. The reward expiry is not consulted for re-attempts, and the fallback
                    // goes straight to SubscribeActivity.
                    if(purchaseExpiryTime >= currentTimestamp){ // if subscribed show dialog
                        BeforeExamDialog dialogFragment = new BeforeExamDialog();
                        dialogFragment.setExamType(examType);
                        dialogFragment.setQuestionCount(questionCount);
                        dialogFragment.setDurationMinutes(durationMinutes);
                        dialogFragment.show(getSupportFragmentManager(), StringLookup.get( 409));
                    }else{
                        Intent myIntent = new Intent(ExamAndLeaderBoardTabActivity.this, SubscribeActivity.class);
                        ExamAndLeaderBoardTabActivity.this.startActivity(myIntent);
                    }
                }else if(examType.equals( StringLookup.get( 410))) {
                    BeforeExamDialog dialogFragment = new BeforeExamDialog();
                    dialogFragment.setExamType(examType);
                    dialogFragment.setQuestionCount(questionCount);
                    dialogFragment.setDurationMinutes(durationMinutes);
                    dialogFragment.show(getSupportFragmentManager(), StringLookup.get( 411));
                }
                break;
            case R.id.rank_not_seen:
                Toast.makeText(this, StringLookup.get( 412), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_exam);

        Intent sender = getIntent();
        // getStringExtra returns null when the extra is absent, and the equals call below needs a
        // non-null value, so the launching intent must set this extra.
        examType = sender.getStringExtra( StringLookup.get( 396));

        prefs = new PreferenceStore(this);

        // The first known type gets 30 questions in 10 minutes and the second gets 90 questions in
        // 30 minutes.
        if(examType.equals( StringLookup.get( 397))){
            questionCount = 30;
            durationMinutes = 10;
        }else if(examType.equals( StringLookup.get( 398))){
            questionCount = 90;
            durationMinutes = 30;
        }

        new ArrayList<>();
        final DatabaseHelper databaseHelper = new DatabaseHelper(this);

        // Runs after setContentView, because loadAd looks up the ad view in the inflated layout.
        loadAd();
        viewPager = (ViewPager) AppHelper.findView(this, R.id.start_exam_viewpager);
        tabLayout = (TabLayout) AppHelper.findView(this, R.id.tablayout);

        // Tabs appear in the order the fragments are added: start, then the leaderboard, then the
        // ranking, each titled from a lookup value.
        SectionPagerAdapter adapter = new SectionPagerAdapter(getSupportFragmentManager());

        StartExamFragment startExamFragment = new StartExamFragment();
        startExamFragment.setExamType(this.examType);
        adapter.addFragment(startExamFragment, StringLookup.get( 399));

        leaderboardFragment = new AllIndiaRankFragment();
        leaderboardFragment.setExamType(this.examType);
        leaderboardFragment.setRankType( StringLookup.get( 400));
        adapter.addFragment(leaderboardFragment, StringLookup.get( 401));

        rankingFragment = new AllIndiaRankFragment();
        rankingFragment.setExamType(this.examType);
        rankingFragment.setRankType( StringLookup.get( 402));
        adapter.addFragment(rankingFragment, StringLookup.get( 403));

        viewPager.setAdapter(adapter);
        // Links the tabs to the pager, building one tab per adapter page and keeping the selection
        // in sync with swipes.
        tabLayout.setupWithViewPager(viewPager);

        Date date = Calendar.getInstance().getTime();
        long currentTimestamp = date.getTime();
    }
}
