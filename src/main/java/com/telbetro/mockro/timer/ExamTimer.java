/*
 * Counts down an exam and shows the remaining minutes and seconds in the view from setTimerView,
 * which must be set before start. When time runs out, a resumed ExamQuesActivity shows its result
 * at once. One that is not resumed is only flagged with setResultPending(true).
 */
package com.telbetro.mockro.timer;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.telbetro.mockro.activities.mod_ex.ExamQuesActivity;

public class ExamTimer extends CountDownTimer{
    private Long remainingSeconds;
    private TextView timerView;
    private ExamQuesActivity activity;

    public ExamTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setActivity(ExamQuesActivity activity) {
        this.activity = activity;
    }

    public void onFinish() {
        if(activity!=null && !activity.resumed){
            activity.setResultPending(true);
        }
        if(activity!=null &&  activity.resumed){
            activity.showResult();
        }
    }

    public void onTick(long millisUntilFinished) {
        // For example, 125999 ms left gives 125 seconds, displayed as 2min 5sec.
        remainingSeconds = millisUntilFinished / 1000L;
        long minutes = remainingSeconds / 60;
        long seconds = remainingSeconds % 60;
        timerView.setText(Long.toString(minutes) + "min " + Long.toString(seconds) + "sec");
    }

    public void setTimerView(TextView timerView, long duration) {
        this.timerView = timerView;
    }

    /**
     * Null until the first tick, because the field is a boxed Long.
     */
    public Long getRemainingSeconds() {
       return remainingSeconds;
    }
}
