package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's PieData: the app only passes it from a section result to its
 * pie chart, so it holds nothing of its own.
 */
public class PieData {
}
