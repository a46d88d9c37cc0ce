package com.pelnetro.easy_view.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 基础的自定义视图接口.
 */
public interface IComponentView {
    /**
     * 通过context和parentView创建视图实例.
     */
    void attach(Context context, ViewGroup parentView);

    /**
     * 脱离父布局.
     */
    void detach(ViewGroup parentView);

    /**
     * 是否已显示.
     */
    boolean isShown();

    /**
     * 显示视图.
     */
    void show();

    /**
     * 隐藏视图.
     */
    void hide();

    /**
     * 获取视图.
     */
    View getView();
}
