package com.pelnetro.mvp.contract;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 协议基接口，链接用户{@link android.app.Activity} 与 {@link com.pelnetro.mvp.Presenter}
 */
public interface Contract {

    /**
     * View side: it hands out its presenter and a Context.
     */
    public static interface V<Presenter extends P> {

        /**
         * 获取 {@link Presenter} 实例
         *
         * @return presenter
         */
        Presenter getPresenter();

        /**
         * 获取context
         *
         * @return {@link Context}实例
         */
        Context getContext();

    }

    /**
     * Data source side: init receives the presenter, and destroy reverses init.
     */
    public static interface M<Presenter extends P> {

        /**
         * 初始化
         *
         * @param presenter p
         */
        void init(Presenter presenter);

        /**
         * 反初始化
         */
        void destroy();

    }

    /**
     * Presenter side: attach links a view, which is bounded to V, and detach unlinks it.
     */
    public static interface P<View extends V> {

        /**
         * 关联一个View
         *
         * @param view view
         */
        void attach(@NonNull View view);

        /**
         * 分离一个View
         */
        void detach();

    }
}
