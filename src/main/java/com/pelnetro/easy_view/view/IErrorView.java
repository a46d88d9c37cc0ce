package com.pelnetro.easy_view.view;

import android.view.View;

/**
 * 错误视图.
 */
public interface IErrorView extends IComponentView {
    /**
     * 显示视图并提供状态信息.
     *
     * @param msg 提示消息
     */
    void show(CharSequence msg);

    /**
     * 设置错误状态被点击事件.
     */
    void setOnErrorClickListener(View.OnClickListener listener);
}
