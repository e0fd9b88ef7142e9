package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Stand-in for MagicIndicator's BezierPagerIndicator (not served): draws one dot under the
 * selected title, in the given colours taken in turn by page.
 */
public class BezierPagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = new int[0];
    private ViewGroup titleStrip;
    private int position;

    public BezierPagerIndicator(Context context) {
        super(context);
    }

    public void setColors(int... colors) {
        this.colors = colors;
        invalidate();
    }

    @Override
    public void onPageSelected(ViewGroup titleStrip, int position) {
        this.titleStrip = titleStrip;
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The library draws two circles joined by a curve that stretch while paging; this stub
        // draws one dot that jumps on selection.
        if (titleStrip == null || position < 0 || position >= titleStrip.getChildCount() || colors.length == 0) {
            return;
        }
        View title = titleStrip.getChildAt(position);
        float radius = 3 * getResources().getDisplayMetrics().density;
        paint.setColor(colors[position % colors.length]);
        canvas.drawCircle((title.getLeft() + title.getRight()) / 2f, getHeight() - 2 * radius, radius, paint);
    }
}
