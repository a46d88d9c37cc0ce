/*
 * Measures its width from the number of groups and the bar sizes, with a fixed 180dp plot height
 * plus padding. Drawing keeps one text line free above the bars for value labels and one below for
 * x labels. Each bar's height is its value's share of the largest value across all groups, and bar
 * colours cycle through barColor. The setters other than setData and setLoading do not redraw;
 * they take effect at the next layout or draw.
 */
package com.meldafen.hychatapp.widgets.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.openxu.cview.chart.bean.BarBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical bar chart in groups: one group per x label, each group barNum bars side by side, bar j
 * drawn in barColor[j]. Bar heights are scaled to the largest value of all groups.
 */
public class BarVerticalChart extends View {

    /**
     * Size defaults are in pixels, converted from dp when the view is created; the setters also
     * take pixels.
     */
    private int barSpace = SizeUtils.dp2px(4);
    private int barItemSpace = SizeUtils.dp2px(20);
    private int barWidth = SizeUtils.dp2px(10);
    private int barNum = 1;
    private int[] barColor = new int[]{Color.BLUE};
    private boolean showLable = true;
    private boolean loading = false;
    private boolean debug = false;

    private List<List<BarBean>> dataList = new ArrayList<>();
    private List<String> strXList = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarVerticalChart(Context context) {
        super(context);
    }

    public BarVerticalChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Space between the bars of one group.
     */
    public void setBarSpace(int barSpace) {
        this.barSpace = barSpace;
    }

    /**
     * Space between two groups.
     */
    public void setBarItemSpace(int barItemSpace) {
        this.barItemSpace = barItemSpace;
    }

    /**
     * Frames the drawing area when on.
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
    }

    /**
     * Bars per group.
     */
    public void setBarNum(int barNum) {
        this.barNum = barNum;
    }

    public void setBarColor(int[] barColor) {
        this.barColor = barColor;
    }

    /**
     * Shows each bar's value above it.
     */
    public void setShowLable(boolean showLable) {
        this.showLable = showLable;
    }

    /**
     * While loading no bars are drawn.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        invalidate();
    }

    /**
     * dataList.get(i) holds the bars of the group labelled strXList.get(i).
     */
    public void setData(List<List<BarBean>> dataList, List<String> strXList) {
        this.dataList = dataList;
        this.strXList = strXList;
        requestLayout();
        invalidate();
    }

    public List<List<BarBean>> getData() {
        return dataList;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is based on barNum bars per group. With barNum 2, barWidth 10 and barSpace 4,
        // groupWidth is 24; three groups with barItemSpace 20 need 3 × 44 = 132 plus padding.
        int groupWidth = barNum * barWidth + (barNum - 1) * barSpace;
        // Each group gets a full gap, split as half before and half after it, which matches the
        // barItemSpace / 2 start used when drawing.
        int width = getPaddingLeft() + getPaddingRight() + dataList.size() * (groupWidth + barItemSpace);
        int height = getPaddingTop() + getPaddingBottom() + SizeUtils.dp2px(180);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(SizeUtils.sp2px(10));
        float textHeight = paint.getFontSpacing();
        float left = getPaddingLeft();
        // A text line is kept free above the tallest bar so its value label fits.
        float top = getPaddingTop() + textHeight;
        // A text line is kept free below the bars for the x labels.
        float bottom = getHeight() - getPaddingBottom() - textHeight;
        if (debug) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.RED);
            canvas.drawRect(left, top, getWidth() - getPaddingRight(), bottom, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        // While loading or without data, only the optional debug frame is drawn.
        if (loading || dataList.isEmpty()) {
            return;
        }
        // The scale is shared by all groups, so bars in different groups can be compared.
        float max = 0;
        for (List<BarBean> group : dataList) {
            for (BarBean bean : group) {
                max = Math.max(max, bean.getNum());
            }
        }
        paint.setTextAlign(Paint.Align.CENTER);
        float groupWidth = barNum * barWidth + (barNum - 1) * barSpace;
        float x = left + barItemSpace / 2f;
        for (int i = 0; i < dataList.size(); i++) {
            List<BarBean> group = dataList.get(i);
            // This loop draws as many bars as the group holds; barNum only sets the spacing
            // between groups.
            for (int j = 0; j < group.size(); j++) {
                float num = group.get(j).getNum();
                float barLeft = x + j * (barWidth + barSpace);
                // With top 20, bottom 220, max 50 and num 25, the bar top is 220 − 200 × 25 / 50 =
                // 120. When every value is 0, max stays 0 and each bar is flat at the bottom
                // instead of dividing by zero.
                float barTop = max > 0 ? bottom - (bottom - top) * num / max : bottom;
                // Colours repeat when a group has more bars than barColor has entries. With two
                // colours, bar 2 reuses colour 0.
                paint.setColor(barColor[j % barColor.length]);
                canvas.drawRect(barLeft, barTop, barLeft + barWidth, bottom, paint);
                if (showLable) {
                    paint.setColor(Color.DKGRAY);
                    // The label shows the value cut down to an int. Its baseline is raised by the
                    // descent so the text ends just above the bar.
                    canvas.drawText(String.valueOf((int) num), barLeft + barWidth / 2f, barTop - paint.descent(), paint);
                }
            }
            // A group without a matching x label is drawn without one.
            if (i < strXList.size()) {
                paint.setColor(Color.DKGRAY);
                // The x label is centred under the group, with its baseline one text line below
                // the bars.
                canvas.drawText(strXList.get(i), x + groupWidth / 2f, bottom + textHeight, paint);
            }
            // Moves past this group and one full gap, keeping the half gap from the start.
            x += groupWidth + barItemSpace;
        }
    }
}
