package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/** Stand-in for MPAndroidChart's LineDataSet (not served): the points of one line, its label and how it is drawn. */
public class LineDataSet {

    public enum Mode { CUBIC_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private int color = Color.BLUE;
    private int valueTextColor = Color.BLACK;
    private int fillColor = Color.BLUE;
    private boolean drawFilled;
    private Mode mode;
    private float cubicIntensity = 0.2f;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() { return entries; }
    public String getLabel() { return label; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public int getValueTextColor() { return valueTextColor; }
    public void setValueTextColor(int color) { this.valueTextColor = color; }
    public void setHighLightColor(int color) { }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { this.fillColor = color; }
    public boolean isDrawFilled() { return drawFilled; }
    public void setDrawFilled(boolean drawFilled) { this.drawFilled = drawFilled; }
    public Mode getMode() { return mode; }
    public void setMode(Mode mode) { this.mode = mode; }
    public float getCubicIntensity() { return cubicIntensity; }
    public void setCubicIntensity(float intensity) { this.cubicIntensity = intensity; }
}
