package com.pelnetro.mvp.contract;

import android.view.View;

import androidx.annotation.NonNull;

import com.pelnetro.base.callback.StatusCallback;
import com.pelnetro.easy_view.RefreshListener;
import com.pelnetro.easy_view.view.IContentView;
import com.pelnetro.easy_view.view.IEasyView;
import com.pelnetro.easy_view.view.IEmptyView;
import com.pelnetro.easy_view.view.IErrorView;
import com.pelnetro.easy_view.view.ILoadingView;

/**
 * 单页数据协议: a view that shows one loaded DATA inside an IEasyView, with loading, empty and
 * error states, and a presenter that refreshes it.
 */
public interface EvContract {

    interface V<P extends EvContract.P, DATA> extends Contract.V<P>, RefreshListener {

        /**
         * Read once, when the view controller is created.
         */
        @NonNull
        Config getConfig();

        /**
         * 数据已加载
         */
        void onNotifyDataChange(DATA data);

        void showTip(CharSequence msg);

        void showError();

        void showProgress();

        void showContent();

        void showEmpty();

        /**
         * 重新刷新
         */
        void doRefresh();

        /**
         * Where EvViewController finds the IEasyView and which state views it installs. For each
         * state the first set source wins: a ready view, then a View, then a layout id above 0.
         */
        final class Config {
            public IEasyView mEasyView;
            public int mEasyViewRes;
            public IContentView contentView;
            public View contentLayoutView;
            public int contentLayoutRes;
            public IEmptyView emptyView;
            public View emptyLayoutView;
            public int emptyLayoutRes;
            public ILoadingView loadingView;
            public View loadingLayoutView;
            public int loadingLayoutRes;
            public IErrorView errorView;
            public View errorLayoutView;
            public int errorLayoutRes;
            /**
             * Clicking the empty or error view refreshes.
             */
            public boolean mRetryAble;

            private Config() {
            }

            public static final class Builder {
                private final Config mConfig = new Config();

                public Builder() {
                }

                /**
                 * Starts from a copy of config.
                 */
                public Builder(Config config) {
                    mConfig.mEasyView = config.mEasyView;
                    mConfig.mEasyViewRes = config.mEasyViewRes;
                    mConfig.contentView = config.contentView;
                    mConfig.contentLayoutView = config.contentLayoutView;
                    mConfig.contentLayoutRes = config.contentLayoutRes;
                    mConfig.emptyView = config.emptyView;
                    mConfig.emptyLayoutView = config.emptyLayoutView;
                    mConfig.emptyLayoutRes = config.emptyLayoutRes;
                    mConfig.loadingView = config.loadingView;
                    mConfig.loadingLayoutView = config.loadingLayoutView;
                    mConfig.loadingLayoutRes = config.loadingLayoutRes;
                    mConfig.errorView = config.errorView;
                    mConfig.errorLayoutView = config.errorLayoutView;
                    mConfig.errorLayoutRes = config.errorLayoutRes;
                    mConfig.mRetryAble = config.mRetryAble;
                }

                public Builder setEasyViewRes(int easyViewRes) {
                    mConfig.mEasyViewRes = easyViewRes;
                    return this;
                }

                public Builder setRetryAble(boolean retryAble) {
                    mConfig.mRetryAble = retryAble;
                    return this;
                }

                public Builder setLoadingView(int layoutRes) {
                    mConfig.loadingLayoutRes = layoutRes;
                    return this;
                }

                public Builder setEmptyView(int layoutRes) {
                    mConfig.emptyLayoutRes = layoutRes;
                    return this;
                }

                public Builder setErrorView(int layoutRes) {
                    mConfig.errorLayoutRes = layoutRes;
                    return this;
                }

                /**
                 * Returns a copy, so the builder can go on without changing it.
                 */
                public Config build() {
                    return new Builder(mConfig).mConfig;
                }
            }
        }
    }

    interface P<V extends EvContract.V, DATA> extends Contract.P<V> {

        /**
         * 刷新数据
         */
        void refresh(StatusCallback<DATA> callback);
    }

    interface M<DATA> extends Contract.M {
    }
}
