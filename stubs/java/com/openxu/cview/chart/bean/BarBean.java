/* Stand-in for the chart library's BarBean: only the members this app calls. */
package com.openxu.cview.chart.bean;

/**
 * One bar of a bar chart: its value and its label.
 */
public class BarBean {

    private final float num;
    private final String name;

    public BarBean(float num, String name) {
        this.num = num;
        this.name = name;
    }

    public float getNum() {
        return num;
    }

    public String getName() {
        return name;
    }
}
