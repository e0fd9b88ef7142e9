/*
 * Shows the submit dialog in a bare activity with fixed counts and a 600-second limit. It then
 * reads the dialog's text views and advances the paused main looper to watch the time left drop.
 */
package com.telbetro.mockro.exam;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telbetro.mockro.R;
import com.telbetro.mockro.dialogs.SubmitExamDialog;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubmitExamDialogTest {

    @Test
    public void showsTheCountsAndCountsDownTheTimeLeft() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        SubmitExamDialog dialog = new SubmitExamDialog();
        // All four setters run before show(), so the values are in place when the dialog builds
        // its view.
        dialog.setTotalQuestions(30);
        dialog.setAttemptedQuestions(12);
        dialog.setCorrectAnswers(9);
        dialog.setTimeLimit(600L);
        dialog.show(host.getSupportFragmentManager(), "submit");
        // Robolectric's main looper is paused, so show's transaction and the dialog's view
        // creation happen only once it is idled.
        shadowOf(Looper.getMainLooper()).idle();

        TextView attempted = dialog.getView().findViewById(R.id.attempted_ques_txt);
        TextView total = dialog.getView().findViewById(R.id.total_ques_txt);
        TextView timeLeft = dialog.getView().findViewById(R.id.time_left_txt);
        // Only the endings are checked, so any label text before the number is allowed.
        assertTrue(attempted.getText().toString().endsWith("12"));
        assertTrue(total.getText().toString().endsWith("30"));

        // The dialog keeps counting down the exam's time left: a minute on, 600 s shows as 8 min.
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        // Only the minutes prefix is checked; the seconds that follow are left open.
        assertTrue(timeLeft.getText().toString().startsWith("8min "));
    }
}
