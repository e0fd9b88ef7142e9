/*
 * Counts down and rewrites a template in a TextView on each tick. It replaces every #t with the
 * remaining minutes and seconds and highlights that time text. Nothing is drawn until setTextView
 * is called.
 */
package com.telbetro.mockro.timer;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.telbetro.mockro.util.AppHelper;

public class TemplateTimer extends CountDownTimer{
private TextView textView;
    private String template;

    public TemplateTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void onTick(long millisUntilFinished) {
        long minutes = millisUntilFinished / 1000L / 60;
        long seconds = millisUntilFinished / 1000L % 60;
        if(textView!=null){
            String timeString = minutes + " mins:" + seconds + " sec";
            // With 90500 ms left the time text is 1 mins:30 sec. The template must be set whenever
            // a text view is set, because replace is called on it.
            String text = template.replace("#t",timeString);
            AppHelper.highlightText(textView,text,timeString, Color.parseColor("#ffee58"));
        }
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void onFinish() {

    }
}
