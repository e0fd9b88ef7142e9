/*
 * Shows the time-up dialog over a practice screen subclass whose stopTimer and exitQuiz only count
 * their calls. This lets the test see which host methods the dialog calls and how often. The
 * dialog receives its host, time text, solved count and restart flag through setters before show.
 * The looper is idled after show and after each click, so the transaction and the click's effects
 * complete before the assertions.
 */
package com.telbetro.mockro.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telbetro.mockro.R;
import com.telbetro.mockro.dialogs.TimeUpDialog;
import com.telbetro.mockro.quiz.PracticeQuizActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimeUpDialogTest {

    /** A practice screen that only counts what the dialog asks of it. */
    public static class Host extends PracticeQuizActivity {
        /**
         * Call counters, raised by the overrides in place of the real timer and exit work.
         */
        int stops, exits;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that it applies to the activity.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void stopTimer() {
            stops++;
        }

        @Override
        public void exitQuiz() {
            exits++;
        }
    }

    private Host host;
    private TimeUpDialog dialog;

    /**
     * Every setter runs before show, so the values are in place when the dialog builds its view.
     * The restart flag is the only input that differs between cases.
     */
    private View show(boolean restartEnabled) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Host.class);
        host = Robolectric.buildActivity(Host.class, intent).setup().get();
        dialog = new TimeUpDialog();
        dialog.setPracticeQuiz(host);
        dialog.setTimeTaken("2min 5sec");
        dialog.setSolvedCount(7);
        dialog.setRestartEnabled(restartEnabled);
        dialog.show(host.getSupportFragmentManager(), "timeUp");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getView();
    }

    private void click(View view, int id) {
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exitShowsTheSummaryStopsTheTimerAndLeaves() {
        View view = show(true);
        assertEquals("2min 5sec", ((TextView) view.findViewById(R.id.time_taken)).getText().toString());
        assertEquals("7", ((TextView) view.findViewById(R.id.solved_ques)).getText().toString());
        click(view, R.id.exit_button);
        // One exit press must call each host method exactly once and then remove the dialog from
        // the fragment manager.
        assertEquals(1, host.stops);
        assertEquals(1, host.exits);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void restartSetOffBeforeShowingLeavesOnlyExit() {
        View view = show(false);
        // With restart turned off before show, the restart button must be created disabled.
        assertFalse(view.findViewById(R.id.restart_button).isEnabled());
    }
}
