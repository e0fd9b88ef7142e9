package com.stepstone.apprating.listener;

/** Stand-in for the rating dialog's listener (not served). */
public interface RatingDialogListener {
    void onNegativeButtonClicked();

    void onNeutralButtonClicked();

    void onPositiveButtonClicked(int rate, String comment);
}
