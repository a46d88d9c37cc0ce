/*
 * A DrawableCenterTextView subclass that adds no behaviour; its three standard constructors, used
 * by code and layout inflation, pass straight to the parent.
 */
package com.meldafen.hychatapp.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.pelnetro.base.widget.DrawableCenterTextView;

public class SortItem extends DrawableCenterTextView {
    public SortItem(Context context) {
        super(context);
    }

    public SortItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SortItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
