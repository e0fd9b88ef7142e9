package com.github.paolorotolo.appintro;

import android.content.Context;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for AppIntro's pager (not served): a ViewPager that pages only through its buttons and
 * goToNextSlide/goToPreviousSlide; going forward asks the current slide's ISlidePolicy first.
 */
public class AppIntroViewPager extends ViewPager {

    public AppIntroViewPager(Context context) {
        super(context);
    }

    public void goToNextSlide() {
        if (getAdapter() == null || getCurrentItem() + 1 >= getAdapter().getCount()) {
            return;
        }
        if (currentPolicyRespected()) {
            setCurrentItem(getCurrentItem() + 1);
        }
    }

    public void goToPreviousSlide() {
        if (getCurrentItem() > 0) {
            setCurrentItem(getCurrentItem() - 1);
        }
    }

    /** Tells the slide when its policy forbids leaving it. */
    boolean currentPolicyRespected() {
        Fragment current = currentSlide();
        if (current instanceof ISlidePolicy && !((ISlidePolicy) current).isPolicyRespected()) {
            ((ISlidePolicy) current).onUserIllegallyRequestedNextPage();
            return false;
        }
        return true;
    }

    Fragment currentSlide() {
        if (getAdapter() instanceof FragmentPagerAdapter && getAdapter().getCount() > 0) {
            return ((FragmentPagerAdapter) getAdapter()).getItem(getCurrentItem());
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
