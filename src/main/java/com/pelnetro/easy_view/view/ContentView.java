/*
 * Wraps one content view, given ready-made or as a layout resource inflated on the first attach,
 * and adds it to or removes it from a parent. show, hide and isShown only set or read its
 * visibility, so when built from a layout id, attach must run before them.
 */
package com.pelnetro.easy_view.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

public class ContentView implements IContentView {
    private View view;
    private int layoutRes;

    public ContentView(View view) {
        this.view = view;
    }

    public ContentView(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public void attach(Context context, ViewGroup parentView) {
        // A view passed to the constructor wins. A layout id of zero or less skips inflation and
        // ends in the exception below. Passing attachToRoot false lets the parent supply layout
        // params while addView does the single add.
        if (view == null && layoutRes > 0) {
            view = LayoutInflater.from(context).inflate(layoutRes, parentView, false);
        }
        if (view == null) {
            throw new IllegalArgumentException();
        }
        parentView.addView(view);
    }

    @Override
    public void detach(ViewGroup parentView) {
        parentView.removeView(view);
    }

    @Override
    public boolean isShown() {
        // INVISIBLE also counts as not shown.
        return view.getVisibility() == View.VISIBLE;
    }

    @Override
    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        view.setVisibility(View.GONE);
    }

    @Override
    public View getView() {
        return view;
    }
}
