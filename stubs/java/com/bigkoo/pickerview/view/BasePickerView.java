/* Stand-in for Android-PickerView's BasePickerView: only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.contrarywind.view.WheelView;

/**
 * A dialog holding a bar with cancel and confirm buttons above a row of wheels. The views are
 * built in code: a FrameLayout root whose child content_container holds the bar and the wheels.
 * Confirm hands the picked values to {@link #onSubmit(View)} and closes the dialog; cancel only
 * closes it.
 */
public abstract class BasePickerView {

    protected final Context context;
    private final FrameLayout rootView;
    private final LinearLayout wheelsLayout;
    private final TextView btnCancel;
    private final TextView btnSubmit;
    private final Dialog dialog;

    protected BasePickerView(Context context) {
        this.context = context;
        rootView = new FrameLayout(context);
        LinearLayout container = new LinearLayout(context);
        container.setId(R.id.content_container);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        rootView.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        btnCancel = button("取消", R.id.btnCancel);
        btnSubmit = button("确定", R.id.btnSubmit);
        bar.addView(btnCancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
        bar.addView(btnSubmit);
        container.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        wheelsLayout = new LinearLayout(context);
        container.addView(wheelsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(v);
                dismiss();
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
    }

    private TextView button(String text, int id) {
        TextView button = new TextView(context);
        button.setId(id);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    /**
     * Adds a wheel with the given id at the end of the wheel row; all wheels share the width.
     */
    protected WheelView addWheel(int id) {
        WheelView wheel = new WheelView(context);
        wheel.setId(id);
        wheel.setCyclic(false);
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Text colours of the confirm and cancel buttons.
     */
    public void setButtonColors(int submitColor, int cancelColor) {
        btnSubmit.setTextColor(submitColor);
        btnCancel.setTextColor(cancelColor);
    }

    /**
     * Finds a view of the picker, such as R.id.content_container.
     */
    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    private void dismiss() {
        dialog.dismiss();
    }

    /**
     * Reports the picked values to the listener; v is the confirm button.
     */
    protected abstract void onSubmit(View v);
}
