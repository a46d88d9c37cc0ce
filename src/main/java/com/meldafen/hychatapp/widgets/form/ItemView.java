/*
 * Abstract form field holding required and editable flags, a list of verifiers and a change
 * listener. Subclasses build their views in init, show a value in onSetItem and read it back in
 * getItem; setItem chains onSetItem, verify and the change notification in that order.
 * Verification walks the verifiers and reports the outcome through onVerifyResult, and the
 * required flag adds a built-in verifier that fails on an empty value.
 */
package com.meldafen.hychatapp.widgets.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meldafen.hychatapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 1.自定义标签属性 是否必填 是否可编辑
 * 2.默认属性值
 * 3.设置当前值，回调通知外部刷新UI
 * 4.校验外部添加自定义的验证器 返回错误消息提示错误原因
 * 5.获取当前view的值
 */
public abstract class ItemView extends FrameLayout {

    public interface OnItemChangeListener {
        void onItemChange(Item item);
    }

    private boolean required;
    private boolean editable;
    private OnItemChangeListener onItemChangeListener;
    /**
     * Checked in insertion order; addVerifier and setRequired refuse duplicates.
     */
    private List<Verifier> verifiers = new ArrayList<>();

    public interface Verifier {
        VerifyResult verify(ItemView sender, Item item);
    }

    /**
     * Passes when the field is optional or the item's value is non-empty; a display text alone
     * does not satisfy it.
     */
    private Verifier requiredVerifier = new Verifier() {
        @Override
        public VerifyResult verify(ItemView sender, Item item) {
            boolean result = !sender.required() || !TextUtils.isEmpty(item.value);
            return new VerifyResult(result, "必填项不能为空~");
        }
    };

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemView);
        // init runs first so subclass views exist before setEditable and setRequired call
        // onEditableChange and onRequiredChange; both flags default to false when the attributes
        // are missing.
        init(context, attrs);
        setEditable(ta.getBoolean(R.styleable.ItemView_item_editable, false));
        // setRequired also verifies, so a required field with no starting value shows its failure
        // already during construction.
        setRequired(ta.getBoolean(R.styleable.ItemView_item_required, false));
        if (ta.hasValue(R.styleable.ItemView_item_text)) {
            // Only runs when item_text is present. item_data is passed as the value and
            // item_text as the display.
            setItem(ta.getString(R.styleable.ItemView_item_data), ta.getString(R.styleable.ItemView_item_text));
        }
        ta.recycle();
    }

    public final boolean required() {
        return required;
    }

    public final void setRequired(boolean required) {
        if (this.required != required) {
            this.required = required;
        }
        // The built-in verifier is appended, so verifiers added earlier run before it; when set
        // from attributes it comes first since nothing else has been added yet.
        if (required) {
            if (!verifiers.contains(requiredVerifier)) {
                verifiers.add(requiredVerifier);
            }
        } else {
            if (verifiers.contains(requiredVerifier)) {
                verifiers.remove(requiredVerifier);
            }
        }
        // The hook and the verification run on every call, even when the flag did not change.
        onRequiredChange(required);
        verify(false);
    }

    public final boolean editable() {
        return editable;
    }

    public final void setEditable(boolean editable) {
        if (this.editable != editable) {
            this.editable = editable;
        }
        // onEditableChange runs on every call, even when the flag did not change.
        onEditableChange(editable);
    }

    /**
     * With quiet true, nothing is shown and only the result is returned. Verifiers run in the
     * order added, and the first failure stops the loop and supplies the message.
     */
    public final boolean verify(boolean quiet) {
        Item item = getItem();
        for (Verifier verifier : verifiers) {
            VerifyResult result = verifier.verify(this, item);
            if (!result.result) {
                if (!quiet) {
                    onVerifyResult(false, result.msg);
                }
                return false;
            }
        }
        if (!quiet) {
            onVerifyResult(true, "检验通过~");
        }
        return true;
    }

    /**
     * Duplicates by equals are ignored; a newly added verifier is run at once along with the rest,
     * so its result shows immediately.
     */
    public void addVerifier(Verifier verifier) {
        if (!verifiers.contains(verifier)) {
            verifiers.add(verifier);
            verify(false);
        }
    }

    public void removeVerifier(Verifier verifier) {
        if (verifiers.contains(verifier)) {
            verifiers.remove(verifier);
            verify(false);
        }
    }

    /**
     * Verify and the listener both call getItem, so they must run after onSetItem has stored the
     * new value.
     */
    public final void setItem(String value, String display) {
        onSetItem(value, display);
        verify(false);
        notifyItemChange();
    }

    /**
     * The listener receives getItem() rather than the setItem arguments, so it sees what the view
     * holds.
     */
    protected final void notifyItemChange() {
        if (onItemChangeListener != null) {
            onItemChangeListener.onItemChange(getItem());
        }
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        this.onItemChangeListener = listener;
    }

    /**
     * Ignores results here; ItemClassicView overrides it to show the failure message.
     */
    protected void onVerifyResult(boolean result, String msg) {
    }

    public abstract void init(Context context, AttributeSet attrs);

    public abstract void onRequiredChange(boolean required);

    public abstract void onEditableChange(boolean editable);

    public abstract void onSetItem(String value, String display);

    public abstract Item getItem();
}
