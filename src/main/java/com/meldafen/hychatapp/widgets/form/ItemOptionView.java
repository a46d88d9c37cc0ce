/*
 * Selection form row: tapping the text only reports the tap to an OnItemViewClickListener, and the
 * chosen entry arrives through setItem, which keeps value and display separately and shows the
 * display. A clean button resets the row to empty strings; it is shown only when the row is
 * optional, editable and has text, and that check reruns on text changes and on editable or
 * required changes.
 */
package com.meldafen.hychatapp.widgets.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldafen.hychatapp.R;

public class ItemOptionView extends ItemClassicView {

    private TextView tvContent;
    private ImageView ivClean;
    private OnItemViewClickListener listener;

    private String display;
    private String value;

    public ItemOptionView(Context context) {
        super(context);
    }

    public ItemOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initContent(Context context, AttributeSet attrs, ViewGroup parent) {
        LayoutInflater.from(context).inflate(R.layout.layout_item_option, parent);
        tvContent = findViewById(R.id.tv_content);
        tvContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The sender is this row, so one listener can serve several option rows.
                    listener.onItemViewClick(ItemOptionView.this);
                }
            }
        });

        ivClean = findViewById(R.id.iv_clean);
        ivClean.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemClassicView);
        // The right image defaults to the arrow drawable here; ItemClassicView.init replaces it
        // afterwards only when item_rightImage is set.
        setRightImageRes(ta.getResourceId(R.styleable.ItemClassicView_item_rightImage, R.drawable.ic_arrow_right));

        tvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clean-button visibility is recomputed when the shown text changes, and when the
                // item turns editable, non-editable, required or optional.
                checkCleanViewStatus();
            }
        });

        ta.recycle();
    }

    @Override
    public void setHint(String hint) {
        tvContent.setHint(hint);
    }

    @Override
    public void onSetItem(String value, String display) {
        this.display = display;
        this.value = value;
        tvContent.setText(display);
    }

    @Override
    public Item getItem() {
        // Returns the stored pair rather than reading the TextView, so the value can differ from
        // the shown text; before any setItem both are null.
        return Item.create(display, value);
    }

    @Override
    public void onEditableChange(boolean editable) {
        // Non-clickable text keeps taps from reaching the selection listener.
        if (editable) {
            tvContent.setClickable(true);
        } else {
            tvContent.setClickable(false);
        }
        checkCleanViewStatus();
    }

    @Override
    public void onRequiredChange(boolean required) {
        super.onRequiredChange(required);
        checkCleanViewStatus();
    }

    public void setListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemViewClickListener {
        void onItemViewClick(ItemView sender);
    }

    private void checkCleanViewStatus() {
        // Example: optional, editable and showing text gives VISIBLE; making it required then
        // hides the button even though the text remains.
        ivClean.setVisibility(required() || !editable() || TextUtils.isEmpty(tvContent.getText()) ? GONE : VISIBLE);
    }

    public void clear() {
        // Goes through setItem, so verification reruns and the change listener gets the empty
        // item; the text change also hides the clean button.
        setItem("", "");
    }
}
