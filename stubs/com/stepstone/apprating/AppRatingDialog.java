package com.stepstone.apprating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.stepstone.apprating.listener.RatingDialogListener;

/**
 * Stand-in for StepStone's AppRatingDialog (not served): show() shows a plain dialog with the
 * builder's title and description; its neutral button tells the listener
 * onNeutralButtonClicked(), its negative button onNegativeButtonClicked(). It shows no stars, so
 * onPositiveButtonClicked is never called. The positive text, rating, colours and the other flags
 * given to the builder are not kept.
 */
public class AppRatingDialog {

    private final Activity activity;
    private final RatingDialogListener listener;
    private final Builder builder;

    AppRatingDialog(Activity activity, RatingDialogListener listener, Builder builder) {
        this.activity = activity;
        this.listener = listener;
        this.builder = builder;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(builder.title)
                .setMessage(builder.description)
                .setCancelable(builder.cancelable)
                .setNeutralButton(builder.neutralText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNeutralButtonClicked();
                    }
                })
                .setNegativeButton(builder.negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegativeButtonClicked();
                    }
                })
                .show();
    }

    public static class Builder {
        String title, description, neutralText, negativeText;
        boolean cancelable = true;

        public Builder setTitle(String title) { this.title = title; return this; }

        public Builder setDescription(String description) { this.description = description; return this; }

        public Builder setNeutralButtonText(String neutralText) { this.neutralText = neutralText; return this; }

        public Builder setNegativeButtonText(String negativeText) { this.negativeText = negativeText; return this; }

        public Builder setPositiveButtonText(String positiveText) { return this; }

        public Builder setDefaultRating(int rating) { return this; }

        public Builder setStarColor(int color) { return this; }

        public Builder setTitleTextColor(int color) { return this; }

        public Builder setDescriptionTextColor(int color) { return this; }

        public Builder setCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }

        public Builder setCanceledOnTouchOutside(boolean canceled) { return this; }

        public Builder setCommentInputEnabled(boolean enabled) { return this; }

        /** Builds the dialog for an activity that also listens to it. */
        public <T extends Activity & RatingDialogListener> AppRatingDialog create(T activity) {
            return new AppRatingDialog(activity, activity, this);
        }
    }
}
