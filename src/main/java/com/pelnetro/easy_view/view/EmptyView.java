/*
 * Holds the empty-state view, taken ready-made or inflated from a layout resource on the first
 * attach, and places it in a parent. Every other method acts on that one view, so with a layout id
 * attach must come first. show(msg) only makes the view visible, and the click listener covers the
 * whole view.
 */
package com.pelnetro.easy_view.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/**
 * 空视图.
 */
public class EmptyView implements IEmptyView {
    private View view;
    private int layoutRes;

    public EmptyView(View view) {
        this.view = view;
    }

    public EmptyView(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

    /**
     * 通过context和parentView创建视图实例.
     */
    @Override
    public void attach(Context context, ViewGroup parentView) {
        // Inflation happens once; a later attach reuses the kept view. A view still in a parent
        // must be detached first, since addView rejects a view that already has a parent.
        if (view == null && layoutRes > 0) {
            view = LayoutInflater.from(context).inflate(layoutRes, parentView, false);
        }
        if (view == null) {
            throw new IllegalArgumentException();
        }
        parentView.addView(view);
    }

    /**
     * 脱离父布局.
     */
    @Override
    public void detach(ViewGroup parentView) {
        parentView.removeView(view);
    }

    /**
     * 是否已显示.
     */
    @Override
    public boolean isShown() {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * 显示视图.
     */
    @Override
    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 显示视图并提供信息.
     *
     * @param msg 提示消息
     */
    @Override
    public void show(CharSequence msg) {
        // The message is not shown anywhere; this call equals show().
        show();
    }

    /**
     * 设置空状态被点击事件.
     */
    @Override
    public void setOnEmptyClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /**
     * 隐藏视图.
     */
    @Override
    public void hide() {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        view.setVisibility(View.GONE);
    }

    /**
     * 获取视图.
     */
    @Override
    public View getView() {
        return view;
    }
}
