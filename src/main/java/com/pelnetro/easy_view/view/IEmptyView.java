package com.pelnetro.easy_view.view;

import android.view.View;

/**
 * 空视图.
 */
public interface IEmptyView extends IComponentView {
    /**
     * 显示视图并提供信息.
     *
     * @param msg 提示消息
     */
    void show(CharSequence msg);

    /**
     * 设置空状态被点击事件.
     */
    void setOnEmptyClickListener(View.OnClickListener listener);
}
