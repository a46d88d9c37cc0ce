/*
 * Single text-field form row: an EditText inflated into the classic row's content frame holds the
 * text, which getItem returns as both display and value.
 */
package com.meldafen.hychatapp.widgets.form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meldafen.hychatapp.R;

public class ItemEditView extends ItemClassicView {

    private EditText etContent;

    public ItemEditView(Context context) {
        super(context);
    }

    public ItemEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initContent(Context context, AttributeSet attrs, ViewGroup parent) {
        LayoutInflater.from(context).inflate(R.layout.layout_item_edit, parent);
        etContent = findViewById(R.id.et_content);
    }

    @Override
    public void setHint(String hint) {
        etContent.setHint(hint);
    }

    @Override
    public void onSetItem(String value, String display) {
        // The display argument is dropped; only the value is put into the field.
        etContent.setText(value);
    }

    @Override
    public Item getItem() {
        // Because display and value are the same text, a listener notified after setItem("7",
        // "seven") sees Item{display='7', value=7}.
        String text = etContent.getText().toString();
        return Item.create(text, text);
    }

    @Override
    public void onEditableChange(boolean editable) {
        if (editable) {
            etContent.setFocusable(true);
            etContent.setFocusableInTouchMode(true);
        } else {
            etContent.setFocusable(false);
            etContent.setFocusableInTouchMode(false);
        }
    }

    public EditText getEditText() {
        return etContent;
    }
}
