/*
 * Paints a fixed diagram: six solid blue circles in a row, a vertical bar down from each, a green
 * rail and a yellow rail joining them, and two green rounded labels with black text. Every
 * position and size is a pixel constant, so the drawing neither scales with density nor adapts to
 * view size. The last circle's right edge sits at x 960, so narrower views clip it. Paints are set
 * up once in the constructor, and onDraw changes only textPaint's color and size.
 */
package com.telbetro.mockro.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.telbetro.mockro.R;

public class ScoreBoardView extends View{

    private Paint circlePaint = new Paint();
    private Paint textPaint;
    private Paint greenPaint;
    private Paint yellowPaint;

    public ScoreBoardView(Context context) {
        super(context);
        // Paint's default style is fill, so the circles come out solid; the 10 px stroke width
        // matters only for the lines.
        circlePaint.setColor(Color.BLUE);
        circlePaint.setStrokeWidth(10);

        textPaint = new Paint();
        greenPaint = new Paint();
        greenPaint.setColor(this.getResources().getColor(R.color.colorGreen));
        greenPaint.setStrokeWidth(10);

        yellowPaint = new Paint();
        yellowPaint.setColor(this.getResources().getColor(R.color.colorYellow));
        yellowPaint.setStrokeWidth(10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fills the whole canvas white before anything else is drawn.
        canvas.drawColor(Color.WHITE);
        int cx1 = 150;
        int cx2 = 300;
        int cx3 = 450;
        int cx4 = 600;
        int cx5 = 750;
        int cx6 = 900;

        int cy = 200;
        int radius = 60;

        int secondLabelX = 525;

        int secondLabelY = 420;

        int secondBoxLeftX = 520;
        int firstLabelX = 225;

        int scoreBottomY = 420;

        canvas.drawCircle(cx1, cy, radius, circlePaint);
        canvas.drawCircle(cx2, cy, radius, circlePaint);
        canvas.drawCircle(cx3, cy, radius, circlePaint);
        canvas.drawCircle(cx4, cy, radius, circlePaint);
        canvas.drawCircle(cx5, cy, radius, circlePaint);
        canvas.drawCircle(cx6, cy, radius, circlePaint);


        // Green bars from circles 1, 3 and 5 end at y 400 (2*cy), and yellow bars from circles 2,
        // 4 and 6 end at y 550 (200 + 1.75*200).
        canvas.drawLine(cx1, cy, cx1, 2*cy, greenPaint);
        canvas.drawLine(cx2, cy, cx2, cy + 1.75f*cy, yellowPaint);
        canvas.drawLine(cx3, cy, cx3, 2*cy, greenPaint);
        canvas.drawLine(cx4, cy, cx4, cy + 1.75f*cy, yellowPaint);
        canvas.drawLine(cx5, cy, cx5, 2*cy, greenPaint);
        canvas.drawLine(cx6, cy, cx6, cy + 1.75f*cy, yellowPaint);

        // The green rail runs from x 150 to 750 at y 400, and the yellow rail from 300 to 900 at y
        // 550, each meeting the ends of its matching bars.
        canvas.drawLine(cx1, 2*cy, cx5, 2*cy, greenPaint);
        canvas.drawLine(cx2, cy + 1.75f*cy, cx6, cy + 1.75f*cy, yellowPaint);



        Paint.FontMetrics fm = new Paint.FontMetrics();
        textPaint.setColor(this.getResources().getColor(R.color.colorGreen));
        textPaint.setTextSize(75);
        // Metrics are read after the size is set to 75, so fm.top (negative, above the baseline)
        // and fm.bottom bound the box around text drawn at baseline 420.
        textPaint.getFontMetrics(fm);

        String bottomScoreString = "\t\t+5\t\t";
        // The box spans from 5 px left of the text start to the start plus the measured string
        // width, and from 5 px above fm.top to 5 px below fm.bottom, with corner radius 40.
        RectF bottomRect1 = new RectF(firstLabelX - 5, scoreBottomY + fm.top - 5, firstLabelX + textPaint.measureText(bottomScoreString), scoreBottomY + fm.bottom + 5);
        canvas.drawRoundRect(bottomRect1, 40, 40, greenPaint);

        textPaint.setColor(Color.BLACK);
        canvas.drawText(bottomScoreString, firstLabelX, scoreBottomY, textPaint);

        bottomScoreString = "\t\t+5\t\t";
        // The second box starts at 520, five pixels left of its text at 525, giving the same 5 px
        // margin as the first box.
        RectF bottomRect2 = new RectF(secondBoxLeftX, scoreBottomY + fm.top - 5, secondLabelX + textPaint.measureText(bottomScoreString), scoreBottomY + fm.bottom + 5);
        canvas.drawRoundRect(bottomRect2, 40, 40, greenPaint);


        textPaint.setColor(Color.BLACK);
        canvas.drawText(bottomScoreString, secondLabelX, secondLabelY, textPaint);


    }
}
