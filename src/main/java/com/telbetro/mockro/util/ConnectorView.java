/*
 * Draws one straight line from the centre of one view's on-screen visible area to the other's,
 * with both ends raised by 20 dp. Positions are read on every onDraw, so the line follows the
 * views only when this view is redrawn, for example after invalidate. The two private getters
 * share one Rect, and each refills it before reading a centre.
 */
package com.telbetro.mockro.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class ConnectorView extends View {
    private Paint linePaint = new Paint();
    private Rect bounds = new Rect();
    private View startView;
    private View endView;

    public ConnectorView(Context context, View startView, View endView, int lineColor) {
        super(context);

        // Stroke width is 25 pixels, not dp, so it looks thinner on denser screens. lineColor
        // passes through setColorOfLine, so it must be a color resource id.
        linePaint.setStrokeWidth(25);
        this.startView = startView;
        this.endView = endView;
        setColorOfLine(lineColor);
    }

    private float getCenterX(View view) {
        view.getGlobalVisibleRect(bounds);
        return bounds.exactCenterX();
    }

    private float getCenterY(View view) {
        view.getGlobalVisibleRect(bounds);
        return bounds.exactCenterY();
    }

    @Override
    @SuppressLint("NewApi")
    public void onDraw(Canvas canvas) {
        float startOffsetX = 0;
        float endOffsetX = 0;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Converts 20 dp to pixels with the display density, for example 40 px at density 2.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);

        canvas.drawLine(getCenterX(startView) + startOffsetX, getCenterY(startView) - px, getCenterX(endView) + endOffsetX, getCenterY(endView) - px, linePaint);
    }

    /**
     * Resolves the resource id to a color on each call, without invalidate, so a new color appears
     * at the next draw.
     */
    public void setColorOfLine(int colorResId) {
        linePaint.setColor(this.getResources().getColor(colorResId));
    }
}
