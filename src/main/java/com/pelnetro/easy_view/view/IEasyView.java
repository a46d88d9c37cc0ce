package com.pelnetro.easy_view.view;

import android.view.View;

import com.pelnetro.easy_view.RefreshListener;

/**
 * EasyView接口.
 */
public interface IEasyView {
    /**
     * 获取当前显示的子视图.
     */
    IComponentView getShownComponentView();

    /**
     * 设置刷新监听器.
     */
    void setRefreshListener(RefreshListener listener);

    /**
     * 刷新.
     */
    void doRefresh();

    /**
     * 设置正文视图.
     */
    void setupContentView(IContentView contentView);

    /**
     * 设置加载视图.
     */
    void setupLoadingView(ILoadingView loadingView);

    /**
     * 设置空视图.
     */
    void setupEmptyView(IEmptyView emptyView);

    /**
     * 设置错误视图.
     */
    void setupErrorView(IErrorView errorView);

    /**
     * 设置提示视图.
     */
    void setupTipView(ITipView tipView);

    /**
     * 显示提示.
     *
     * @param tip 提示信息
     */
    void showTip(CharSequence tip);

    /**
     * 隐藏提示.
     */
    void hideTip();

    /**
     * 获取正文视图.
     */
    IContentView getContentView();

    /**
     * 获取加载视图.
     */
    ILoadingView getLoadingView();

    /**
     * 获取空视图.
     */
    IEmptyView getEmptyView();

    /**
     * 获取错误视图.
     */
    IErrorView getErrorView();

    /**
     * 获取提示视图.
     */
    ITipView getTipView();

    /**
     * 隐藏所有视图.
     */
    void hideAllView();

    /**
     * 获取主视图.
     */
    View getView();
}
