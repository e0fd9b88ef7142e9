/*
 * A SimplePagerTitleView subclass whose onDraw, onEnter and onLeave overrides pass straight to the
 * parent, so drawing and colour changes while paging behave as in SimplePagerTitleView.
 * IndicatorAdapter creates one per title and sets its colours, text and tag.
 */
package com.telbetro.mockro.titleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ColorTitleView extends SimplePagerTitleView {
    private Path mPath;
    private AccelerateInterpolator mStartInterpolator = new AccelerateInterpolator();
    private DecelerateInterpolator mEndInterpolator = new DecelerateInterpolator();


    public ColorTitleView(Context context) {
        super(context);
        mPath = new Path();
    }
    /**
     * Calling super keeps the parent's text drawing; without it the title would draw nothing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
    }
}
