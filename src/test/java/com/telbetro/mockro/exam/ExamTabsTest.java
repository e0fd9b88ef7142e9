package com.telbetro.mockro.exam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.telbetro.mockro.R;
import com.telbetro.mockro.activities.SendInviteOrSubscribeActivity;
import com.telbetro.mockro.activities.SubscribeActivity;
import com.telbetro.mockro.activities.mod_ex.ExamAndLeaderBoardTabActivity;
import com.telbetro.mockro.activities.mod_ex.SelectExamTypeActivity;
import com.telbetro.mockro.dialogs.BeforeExamDialog;
import com.telbetro.mockro.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import store.prefs.PreferenceStore;

/** The tab screen as the ten-minute button opens it; its pages are not built here (only onCreate runs). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExamTabsTest {

    private ExamAndLeaderBoardTabActivity openTabs() {
        SelectExamTypeActivity select = Robolectric.setupActivity(SelectExamTypeActivity.class);
        select.findViewById(R.id.ten_min_exam_button).performClick();
        Intent intent = shadowOf(select).getNextStartedActivity();
        return Robolectric.buildActivity(ExamAndLeaderBoardTabActivity.class, intent).create().get();
    }

    private void press(ExamAndLeaderBoardTabActivity tabs, int id) {
        View button = new View(tabs);
        button.setId(id);
        tabs.commonListener(button);
    }

    private void rewardFor(String key) {
        new PreferenceStore(RuntimeEnvironment.getApplication()).edit()
                .putLong(key, System.currentTimeMillis() + 3600_000L).apply();
    }

    @Test
    public void startWithoutSubscriptionOrRewardOpensTheInviteScreen() {
        ExamAndLeaderBoardTabActivity tabs = openTabs();
        press(tabs, R.id.start_exam);
        assertEquals(SendInviteOrSubscribeActivity.class.getName(),
                shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startWithRewardTellsTheDialogThirtyQuestionsInTenMinutes() {
        rewardFor(Constants.rewardExpiryKey);
        ExamAndLeaderBoardTabActivity tabs = openTabs();
        press(tabs, R.id.start_exam);
        tabs.getSupportFragmentManager().executePendingTransactions();
        BeforeExamDialog dialog = null;
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof BeforeExamDialog) dialog = (BeforeExamDialog) f;
        }
        // ExamQuesActivity gives the ten-minute exam 30 questions in 10 minutes.
        assertEquals(30, (int) ReflectionHelpers.getField(dialog, "questionCount"));
        assertEquals(10, (int) ReflectionHelpers.getField(dialog, "durationMinutes"));
    }

    @Test
    public void reattemptNeedsAPurchaseNotAReward() {
        rewardFor(Constants.rewardExpiryKey);
        ExamAndLeaderBoardTabActivity tabs = openTabs();
        press(tabs, R.id.re_attempt_button);
        assertEquals(SubscribeActivity.class.getName(),
                shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }
}
