/*
 * Plain stand-in for the MPAndroidChart library (3.0 API): the renderer is not rebuilt. Only
 * what this app's two trend views touch exists; LineChart holds the data and draws plain lines.
 */
package com.github.mikephil.charting.components;

/**
 * The chart's legend. This stand-in never draws one; only its enabled flag is kept.
 */
public class Legend extends ComponentBase {
}
