package com.pelnetro.easy_view.view;

/**
 * 加载中视图.
 */
public interface ILoadingView extends IComponentView {
    /**
     * 显示视图并提供状态信息.
     *
     * @param msg 提示消息
     */
    void show(CharSequence msg);
}
