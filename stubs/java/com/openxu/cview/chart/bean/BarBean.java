/* Stand-in for the chart library's BarBean: only the members this app calls. */
package com.openxu.cview.chart.bean;

/**
 * One bar of a bar chart: its value. The label the app passes is not kept: nothing reads it.
 */
public class BarBean {

    private final float num;

    public BarBean(float num, String name) {
        this.num = num;
    }

    public float getNum() {
        return num;
    }
}
