/*
 * Plain stand-in for the MPAndroidChart library (3.0 API): the renderer is not rebuilt. Only
 * what this app's two trend views touch exists; LineChart holds the data and draws plain lines.
 */
package com.github.mikephil.charting.components;

/**
 * A vertical axis (left or right). Its range (minimum and maximum) scales the data.
 */
public class YAxis extends AxisBase {
}
