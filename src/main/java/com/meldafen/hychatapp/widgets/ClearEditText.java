/*
 * Edit text with a 20dp clear icon in the right compound-drawable slot, shown only while the field
 * has focus and holds text. The focus and text listeners keep the icon in step, and a touch
 * released over the icon empties the field. Every touch is also passed to an optional OnEditTouch
 * callback before normal handling.
 */
package com.meldafen.hychatapp.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.SizeUtils;
import com.meldafen.hychatapp.R;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearDrawable;
    /**
     * Lets onTextChanged ignore changes while unfocused, so text set from code does not show the
     * icon.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mClearDrawable = getResources().getDrawable(R.drawable.ic_input_clear);
        mClearDrawable.setBounds(0, 0, SizeUtils.dp2px(20), SizeUtils.dp2px(20));
        //默认删除图标不显示
        setClearIconVisible(false);
        // A later setOnFocusChangeListener call would replace this listener, and the icon would
        // stop following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Only the right slot changes; the left, top and bottom drawables are kept.
        setCompoundDrawables(getCompoundDrawables()[0],//left
                getCompoundDrawables()[1],    //top
                right,    //right
                getCompoundDrawables()[3]);    //bottom
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean focused) {
        this.hasFocus = focused;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The icon's band lies between the right edge of the text area and the right
                // padding. With width 300, paddingRight 10 and total right padding 40, a release
                // at x between 260 and 290 clears the field. Clearing fires onTextChanged, which
                // hides the icon.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    this.setText("");
                }
            }
        }
        if (onEditTouch != null) {
            onEditTouch.onEditTouch(event);
        }
        return super.onTouchEvent(event);
    }


    private OnEditTouch onEditTouch;

    public void setOnEditTouch(OnEditTouch onEditTouch) {
        this.onEditTouch = onEditTouch;
    }

    public interface OnEditTouch {
        void onEditTouch(MotionEvent event);

    }

}
