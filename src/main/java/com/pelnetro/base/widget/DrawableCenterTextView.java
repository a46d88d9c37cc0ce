/*
 * Centers a text view's text together with its left or right compound drawable as one block.
 * onDraw measures the text, the drawable and the gap between them, shifts the canvas by half the
 * remaining width, and then lets the normal drawing run.
 */
package com.pelnetro.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 实现居中时包含drawableLeft或者drawableRight效果
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The array order is left, top, right, bottom; when both side drawables are set, only the
        // left one is used.
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableRight = drawables[2];
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableLeftWidth = drawableLeft.getIntrinsicWidth();
                // Example: width 300, text 100, icon 24 and padding 8 give a body of 132 and a
                // shift of (300 - 132) / 2 = 84.
                float bodyWidth = textWidth + drawableLeftWidth + drawablePadding;
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            } else if (drawableRight != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableRightWidth = drawableRight.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableRightWidth + drawablePadding;
                //把文本控件往左边移动，因为 drawableRight() 不会占自已的位置，解决drawableRight与TextView中心点有空隙的问题
                int paddingLeft = getPaddingLeft();
                // With width 300, left padding 10 and body 132, the right padding becomes 168 - 10
                // = 158 and the shift 84 - 10 = 74; this padding is set again on every draw.
                setPadding(paddingLeft, getPaddingTop(), (int) (getWidth() - bodyWidth) - paddingLeft, getPaddingBottom());
                canvas.translate((getWidth() - bodyWidth) / 2 - paddingLeft, 0);
            }
        }
        super.onDraw(canvas);
    }
}
