package com.github.paolorotolo.appintro;

/** Stand-in for AppIntro's ISlidePolicy (not served): a slide that may forbid moving on. */
public interface ISlidePolicy {

    boolean isPolicyRespected();

    void onUserIllegallyRequestedNextPage();
}
