/*
 * Drives the exam tab screen through the intent that the ten-minute button on the exam-type screen
 * starts. Its buttons are pressed by handing synthetic views to commonListener, and the test
 * inspects what follows. Paid access is simulated by storing an expiry one hour ahead before the
 * screen is created, so rewardFor must run before openTabs. Outcomes are read either from the next
 * started activity or from the BeforeExamDialog in the fragment manager, whose private fields are
 * read by reflection. The start page is checked separately, hosted in a bare activity that is then
 * recreated.
 */
package com.telbetro.mockro.exam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import store.prefs.PreferenceStore;

/**
 * The tab screen as the ten-minute button opens it; its pages are not built here (only onCreate
 * runs), except its start page hosted alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExamTabsTest {

    /**
     * Clicks the real button so the intent carries whatever extras SelectExamTypeActivity puts in
     * it, rather than extras rebuilt by hand. Returns null if the click starts nothing.
     */
    private Intent tabsIntent() {
        SelectExamTypeActivity select = Robolectric.setupActivity(SelectExamTypeActivity.class);
        select.findViewById(R.id.ten_min_exam_button).performClick();
        return shadowOf(select).getNextStartedActivity();
    }

    /**
     * Only create() runs, so the handlers tested here must work before the activity is started or
     * resumed.
     */
    private ExamAndLeaderBoardTabActivity openTabs() {
        return Robolectric.buildActivity(ExamAndLeaderBoardTabActivity.class, tabsIntent()).create().get();
    }

    private BeforeExamDialog beforeExamDialog(ExamAndLeaderBoardTabActivity tabs) {
        BeforeExamDialog dialog = null;
        // Scans every fragment and keeps the last BeforeExamDialog found. Returns null when none
        // has been added.
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof BeforeExamDialog) dialog = (BeforeExamDialog) f;
        }
        return dialog;
    }

    private void press(ExamAndLeaderBoardTabActivity tabs, int id) {
        // The listener is called directly with a view that bears the id, so no layout button needs
        // to be found, visible or laid out.
        View button = new View(tabs);
        button.setId(id);
        tabs.commonListener(button);
    }

    private void rewardFor(String key) {
        // Stores the current time plus 3,600,000 ms (one hour) as the expiry. Callers write it
        // before the screen is created, so it is in place when the start button is pressed.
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
        // The dialog is shown through a fragment transaction that stays pending until executed.
        // Without this call, the search below would find nothing.
        tabs.getSupportFragmentManager().executePendingTransactions();
        BeforeExamDialog dialog = beforeExamDialog(tabs);
        // ExamQuesActivity gives the ten-minute exam 30 questions in 10 minutes.
        assertEquals(30, (int) ReflectionHelpers.getField(dialog, "questionCount"));
        assertEquals(10, (int) ReflectionHelpers.getField(dialog, "durationMinutes"));
    }

    @Test
    public void dialogRebuiltFromSavedStateKeepsItsExam() {
        rewardFor(Constants.rewardExpiryKey);
        // The same intent is reused for both activities, so the rebuilt one gets identical extras
        // and only the saved state differs.
        Intent intent = tabsIntent();
        ActivityController<ExamAndLeaderBoardTabActivity> tabs =
                Robolectric.buildActivity(ExamAndLeaderBoardTabActivity.class, intent).create();
        press(tabs.get(), R.id.start_exam);
        tabs.get().getSupportFragmentManager().executePendingTransactions();
        Bundle state = new Bundle();
        // Captures the activity's state, including its fragment manager with the shown dialog,
        // into the bundle.
        tabs.saveInstanceState(state);

        // As after a rotation or process restore: the system rebuilds the dialog, no setter runs.
        ExamAndLeaderBoardTabActivity rebuilt =
                Robolectric.buildActivity(ExamAndLeaderBoardTabActivity.class, intent).create(state).get();
        BeforeExamDialog dialog = beforeExamDialog(rebuilt);
        // The expected exam type is read from the first dialog rather than written as a literal,
        // so the case does not depend on its value.
        String examType = ReflectionHelpers.getField(beforeExamDialog(tabs.get()), "examType");
        assertEquals(examType, (String) ReflectionHelpers.getField(dialog, "examType"));
        assertEquals(30, (int) ReflectionHelpers.getField(dialog, "questionCount"));
        assertEquals(10, (int) ReflectionHelpers.getField(dialog, "durationMinutes"));
    }

    @Test
    public void startPageShowsAgainAfterItsHostIsRecreated() {
        // Takes page 0 straight from the adapter and adds it to a separate bare activity, since
        // the tab screen's own pages are not built here.
        ViewPager pager = openTabs().findViewById(R.id.start_exam_viewpager);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // recreate() destroys the host and builds a new one from saved state. The fragment manager
        // therefore reconstructs the page as a new instance through its no-argument constructor,
        // not as the object added above.
        host.recreate();
        // Index 0 assumes the rebuilt page is the only fragment in the new host.
        Fragment rebuilt = host.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, rebuilt.getView().findViewById(R.id.root_start_exam).getVisibility());
    }

    @Test
    public void reattemptNeedsAPurchaseNotAReward() {
        // A reward is stored, yet the re-attempt press must still lead to the purchase screen, so
        // a reward alone does not unlock re-attempts.
        rewardFor(Constants.rewardExpiryKey);
        ExamAndLeaderBoardTabActivity tabs = openTabs();
        press(tabs, R.id.re_attempt_button);
        assertEquals(SubscribeActivity.class.getName(),
                shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }
}
