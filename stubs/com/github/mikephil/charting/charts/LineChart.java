package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineChart (not served): a view that draws the line of its data
 * set through the points (straight or cubic), the fill under it, the point values, the min/max
 * labels of the axes, a border, the legend and the description. animateX reveals it left to right.
 */
public class LineChart extends View {

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private LineData data;
    private int borderColor = Color.GRAY;
    private float phaseX = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public XAxis getXAxis() { return xAxis; }
    public Legend getLegend() { return legend; }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                phaseX = (float) a.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet().getEntries().isEmpty()) {
            return;
        }
        LineDataSet set = data.getDataSet();
        List<Entry> entries = set.getEntries();
        float textSize = 11 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(textSize);
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (Entry e : entries) {
            minX = Math.min(minX, e.getX());
            maxX = Math.max(maxX, e.getX());
            minY = Math.min(minY, e.getY());
            maxY = Math.max(maxY, e.getY());
        }
        if (maxX == minX) maxX = minX + 1;
        if (maxY == minY) maxY = minY + 1;
        float left = 4 * textSize, right = getWidth() - 4 * textSize;
        float top = 1.5f * textSize, bottom = getHeight() - 3 * textSize;
        if (right <= left || bottom <= top) {
            return;
        }
        float[] px = new float[entries.size()];
        float[] py = new float[entries.size()];
        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            px[i] = left + (entries.get(i).getX() - minX) / (maxX - minX) * (right - left);
            py[i] = bottom - (entries.get(i).getY() - minY) / (maxY - minY) * (bottom - top);
            if (i == 0) {
                line.moveTo(px[i], py[i]);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float dx = (px[i] - px[i - 1]) * set.getCubicIntensity();
                line.cubicTo(px[i - 1] + dx, py[i - 1], px[i] - dx, py[i], px[i], py[i]);
            } else {
                line.lineTo(px[i], py[i]);
            }
        }
        // Border and axis labels.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(borderColor);
        canvas.drawRect(left, top, right, bottom, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axisLeft.getTextColor());
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(label(maxY), left - 4, top + textSize / 2, paint);
        canvas.drawText(label(minY), left - 4, bottom, paint);
        paint.setColor(axisRight.getTextColor());
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(label(maxY), right + 4, top + textSize / 2, paint);
        canvas.drawText(label(minY), right + 4, bottom, paint);
        paint.setColor(xAxis.getTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(label(minX), left, bottom + textSize * 1.2f, paint);
        canvas.drawText(label(maxX), right, bottom + textSize * 1.2f, paint);
        // Legend (left) and description (right) under the chart.
        float legendY = getHeight() - textSize / 2;
        paint.setColor(set.getColor());
        canvas.drawRect(left, legendY - textSize * 0.8f, left + textSize * 0.8f, legendY, paint);
        paint.setColor(legend.getTextColor());
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(set.getLabel() == null ? "" : set.getLabel(), left + textSize, legendY, paint);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText() == null ? "" : description.getText(), right, legendY, paint);
        // The data, revealed up to phaseX of the width.
        canvas.save();
        canvas.clipRect(0, 0, left + (right - left) * phaseX + 1, getHeight());
        if (set.isDrawFilled()) {
            Path fill = new Path(line);
            fill.lineTo(px[px.length - 1], bottom);
            fill.lineTo(px[0], bottom);
            fill.close();
            paint.setColor(set.getFillColor());
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(set.getColor());
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getValueTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < px.length; i++) {
            canvas.drawCircle(px[i], py[i], 3 * getResources().getDisplayMetrics().density, paint);
            canvas.drawText(label(entries.get(i).getY()), px[i], py[i] - textSize / 2, paint);
        }
        canvas.restore();
    }

    private static String label(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.format("%.1f", value);
    }
}
