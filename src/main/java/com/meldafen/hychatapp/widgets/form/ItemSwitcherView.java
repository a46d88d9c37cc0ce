/*
 * On/off form row backed by a CheckedTextView, storing its state as the text "true" or "false" in
 * both value and display of its Item. Taps, setChecked and toggle all go through setItem, so each
 * change is verified and reported to the change listener.
 */
package com.meldafen.hychatapp.widgets.form;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckedTextView;

import com.meldafen.hychatapp.R;

public class ItemSwitcherView extends ItemClassicView implements Checkable {

    private CheckedTextView ctvSwitcher;

    public ItemSwitcherView(Context context) {
        super(context);
    }

    public ItemSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemSwitcherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initContent(Context context, AttributeSet attrs, ViewGroup parent) {
        LayoutInflater.from(context).inflate(R.layout.layout_item_switcher, parent);
        ctvSwitcher = findViewById(R.id.ctv_switcher);
        ctvSwitcher.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap passes the opposite of the current state as the value; onSetItem applies
                // it, so the checkmark flips through the same path as setItem.
                setItem(String.valueOf(!ctvSwitcher.isChecked()), "");
            }
        });
    }

    @Override
    public void setHint(String hint) {
    }

    @Override
    public void onSetItem(String value, String display) {
        // Any value other than a case-insensitive "true", including null and empty, turns the
        // switch off.
        ctvSwitcher.setChecked(!TextUtils.isEmpty(value) && Boolean.parseBoolean(value));
    }

    @Override
    public Item getItem() {
        String text = String.valueOf(ctvSwitcher.isChecked());
        return Item.create(text, text);
    }

    @Override
    public void onEditableChange(boolean editable) {
        if (editable) {
            // Disabling as well as making it non-clickable keeps taps from reaching the click
            // listener.
            ctvSwitcher.setClickable(true);
            ctvSwitcher.setEnabled(true);
        } else {
            ctvSwitcher.setClickable(false);
            ctvSwitcher.setEnabled(false);
        }
    }

    @Override
    public boolean isChecked() {
        return ctvSwitcher.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        setItem(String.valueOf(checked), String.valueOf(checked));
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}
