/*
 * Drives a seconds countdown for the number series practice, mirroring the remaining whole seconds
 * into a text view and a progress bar on each tick. setCountView and setProgressBar must be called
 * before start. On finish both are set to 0, and showScoreDialog is called on every callback that
 * was set: the PracticeQuestionActivity, the NumberSeriesQuesActivity, or both.
 */
package com.telbetro.mockro.timer;

import android.os.CountDownTimer;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telbetro.mockro.activities.mod_prac.topicactivities.NumberSeriesQuesActivity;
import com.telbetro.mockro.dialog.PracticeQuestionActivity;

public class NumberSeriesTimer extends CountDownTimer{
    TextView countView;
    ProgressBar progressBar;
    PracticeQuestionActivity quizCallback;
    NumberSeriesQuesActivity activity;

    public NumberSeriesTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setCountView(TextView countView) {
        this.countView = countView;
    }

    public void onFinish() {
        // Show the result when it is done
        progressBar.setProgress(0);
        this.countView.setText(Integer.toString(0));
        if(quizCallback!=null){
            quizCallback.showScoreDialog();
        }
        if(activity!=null){
            activity.showScoreDialog();
        }
    }

    public void onTick(long millisUntilFinished) {
        this.countView.setText("" + millisUntilFinished / 1000L);
        // Progress is the whole seconds left, so 29400 ms sets it to 29; the bar's maximum has to
        // be on the same seconds scale.
        progressBar.setProgress((int) (millisUntilFinished / 1000L));
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setQuizCallback(PracticeQuestionActivity quizCallback) {
        this.quizCallback = quizCallback;
    }

    public void setActivity(NumberSeriesQuesActivity activity) {
        this.activity = activity;
    }
}
