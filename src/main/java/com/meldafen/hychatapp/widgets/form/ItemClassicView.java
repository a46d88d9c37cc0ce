/*
 * Base form row with a title, a required marker, a content frame, a right-hand image and a warning
 * line, all inflated from one layout. init is final: it looks up these views, lets the subclass
 * fill the content frame through initContent, then applies title, right image, title weight and
 * hint from attributes. Required changes toggle the marker, and verify results show or hide the
 * warning line with its message.
 */
package com.meldafen.hychatapp.widgets.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.meldafen.hychatapp.R;

public abstract class ItemClassicView extends ItemView {

    private View requireTagView;
    private TextView tvTitle;
    private FrameLayout flContent;
    private ImageView ivRight;
    private TextView tvWarnTip;

    public ItemClassicView(Context context) {
        super(context);
    }

    public ItemClassicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemClassicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_item_classic, this);
        requireTagView = findViewById(R.id.tv_required);
        tvTitle = findViewById(R.id.tv_title);
        flContent = findViewById(R.id.fl_content);
        ivRight = findViewById(R.id.iv_right);
        tvWarnTip = findViewById(R.id.tv_warn_tip);
        // initContent runs before the attributes are applied because setHint, overridden by
        // subclasses, writes into views created there.
        initContent(context, attrs, flContent);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemClassicView);
        setTitle(ta.getString(R.styleable.ItemClassicView_item_title));
        if (ta.hasValue(R.styleable.ItemClassicView_item_rightImage)) {
            // Applied only when the attribute is present, so a default image set in initContent
            // survives otherwise.
            setRightImageRes(ta.getResourceId(R.styleable.ItemClassicView_item_rightImage, 0));
        }
        if (ta.hasValue(R.styleable.ItemClassicView_item_titleWeight)) {
            setTitleWeight(ta.getFloat(R.styleable.ItemClassicView_item_titleWeight, 0.7f));
        }
        if (ta.hasValue(R.styleable.ItemClassicView_item_hint)) {
            setHint(ta.getString(R.styleable.ItemClassicView_item_hint));
        }
        ta.recycle();
    }

    public void setTitleWeight(float weight) {
        ((LinearLayout.LayoutParams) tvTitle.getLayoutParams()).weight = weight;
        tvTitle.requestLayout();
    }

    /**
     * Does nothing here; subclasses with a text field override it.
     */
    public void setHint(String hint) {

    }

    @Override
    public void onRequiredChange(boolean required) {
        requireTagView.setVisibility(required ? VISIBLE : GONE);
    }

    protected TextView getTitle() {
        return tvTitle;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    protected abstract void initContent(Context context, AttributeSet attrs, ViewGroup parent);

    public void setRightImageRes(@DrawableRes int res) {
        ivRight.setImageResource(res);
    }

    public void setRightImageClickListener(OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }

    @Override
    protected void onVerifyResult(boolean result, String msg) {
        super.onVerifyResult(result, msg);
        // The message is written on both outcomes, but the tip is visible only when verification
        // failed.
        tvWarnTip.setVisibility(result ? GONE : VISIBLE);
        tvWarnTip.setText(msg);
    }
}
