/*
 * Runs a countdown but displays elapsed time, computing it as totalSeconds minus the whole seconds
 * still remaining. init must be called before start, since onTick writes to the TextView.
 * totalSeconds should match millisInFuture in seconds.
 */
package com.telbetro.mockro.timer;

import android.os.CountDownTimer;
import android.widget.TextView;

public class ElapsedTimer extends CountDownTimer{
    private TextView textView;
    private long totalSeconds;
    private long elapsedSeconds;
    private long seconds;
    private long minutes;
    public ElapsedTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void init(TextView textView, long totalSeconds) {
        this.textView = textView;
        this.totalSeconds = totalSeconds;
    }

    // seconds passed since the timer started
    public long getElapsedSeconds() {
        return elapsedSeconds;
    }

    public void onTick(long millisUntilFinished) {
        // With totalSeconds 600 and 545000 ms left, 545 seconds remain, so 55 have elapsed and the
        // view shows 0min 55sec. Integer division means 545999 ms gives the same result.
        minutes = (totalSeconds - millisUntilFinished / 1000L) / 60;
        seconds = (totalSeconds - millisUntilFinished / 1000L) % 60;
        textView.setText(Long.toString(minutes) + "min " + Long.toString(seconds) + "sec");
        elapsedSeconds = (totalSeconds  - millisUntilFinished / 1000L);

    }
    /**
     * Returns the values from the last tick; before the first tick it gives 0min 0sec.
     */
    public String getFormattedTime(){
        return Long.toString(minutes) + "min " + Long.toString(seconds) + "sec";
    }
    public void onFinish() {

    }
}
