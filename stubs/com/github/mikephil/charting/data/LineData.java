package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart's LineData (not served): holds the one data set a chart draws. */
public class LineData {

    private final LineDataSet dataSet;

    public LineData(LineDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public LineDataSet getDataSet() {
        return dataSet;
    }

    /** Sets the colour of the value labels of its data set. */
    public void setValueTextColor(int color) {
        dataSet.setValueTextColor(color);
    }
}
