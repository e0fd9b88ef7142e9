package com.telbetro.mockro.quiz;

import com.telbetro.mockro.dialog.CustomDialog;

/**
 * A practice screen that the time-up dialog can stop and close.
 */
public abstract class PracticeQuizActivity extends CustomDialog {

    /**
     * The time-up dialog stops the timer through this and closes the screen through exitQuiz.
     */
    public abstract void stopTimer();

    public abstract void exitQuiz();
}
