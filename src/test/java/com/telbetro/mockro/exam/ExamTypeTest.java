/*
 * Checks two behaviours of the exam-type selection screen after a full setup. The ten-minute
 * button must start the exam tab screen. The thirty-minute lock icon must show its unlocked image
 * while a stored lock time lies in the future.
 */
package com.telbetro.mockro.exam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import com.telbetro.mockro.R;
import com.telbetro.mockro.activities.mod_ex.ExamAndLeaderBoardTabActivity;
import com.telbetro.mockro.activities.mod_ex.SelectExamTypeActivity;
import com.telbetro.mockro.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import store.prefs.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExamTypeTest {

    @Test
    public void tenMinuteButtonOpensTheExamTabs() {
        SelectExamTypeActivity activity = Robolectric.setupActivity(SelectExamTypeActivity.class);
        activity.findViewById(R.id.ten_min_exam_button).performClick();
        // The shadow returns the intent the click passed to startActivity without launching that
        // activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamAndLeaderBoardTabActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void thirtyMinuteIconUnlocksWhileTheLockTimeIsAhead() {
        // The stored time is one hour past now, and it is written before setupActivity so the
        // screen sees it while it sets up the icon.
        new PreferenceStore(RuntimeEnvironment.getApplication()).edit()
                .putLong(Constants.THIRTY_MIN_LOCK_KEY, System.currentTimeMillis() + 3600_000L).apply();
        SelectExamTypeActivity activity = Robolectric.setupActivity(SelectExamTypeActivity.class);
        ImageView lock = activity.findViewById(R.id.lock_thirty_min_exam);
        // getCreatedFromResId reports which drawable resource the icon was loaded from, so the
        // comparison is by resource id rather than by pixels.
        assertEquals(R.drawable.vector_thumb_unlock, shadowOf(lock.getDrawable()).getCreatedFromResId());
    }
}
