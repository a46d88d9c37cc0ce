package com.pelnetro.mvp.contract;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnetro.base.callback.StatusCallback;
import com.pelnetro.easy_view.LoadMoreListener;
import com.pelnetro.easy_view.RefreshListener;
import com.pelnetro.easy_view.view.IEasyRecyclerView;
import com.pelnetro.easy_view.view.IEmptyView;
import com.pelnetro.easy_view.view.IErrorView;
import com.pelnetro.easy_view.view.ILoadingView;

/**
 * 列表协议: a view that shows paged DATA in an IEasyRecyclerView, and a presenter that refreshes,
 * loads the next page and knows whether there is one.
 */
public interface RvContract {

    interface V<P extends RvContract.P, DATA> extends Contract.V<P>, RefreshListener, LoadMoreListener {

        /**
         * Read once, when the view controller is created.
         */
        @NonNull
        Config getConfig();

        /**
         * The list's own adapter; EasyRecyclerView wraps it for the load-more footer.
         */
        RecyclerView.Adapter getAdapter();

        /**
         * A page arrived: refresh is true for the first page, false for an appended one.
         */
        void onNotifyDataChange(boolean refresh, DATA data);

        /**
         * Read after each page to set the load-more footer.
         */
        boolean hasMore();

        /**
         * Where RvViewController finds the IEasyRecyclerView, which state views it installs and
         * which actions it allows. For each state the first set source wins: a ready view, then a
         * View, then a layout id above 0.
         */
        final class Config {
            public IEasyRecyclerView mEasyRecyclerView;
            public int mRecyclerViewRes;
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
            /**
             * Pull-to-refresh.
             */
            public boolean mManualRefreshAble;
            /**
             * The load-more footer.
             */
            public boolean mLoadMoreAble;

            private Config() {
            }

            public Builder newBuilder() {
                return new Builder(this);
            }

            public static final class Builder {
                private final Config mConfig = new Config();

                public Builder() {
                }

                /**
                 * Starts from a copy of config.
                 */
                public Builder(Config config) {
                    mConfig.mEasyRecyclerView = config.mEasyRecyclerView;
                    mConfig.mRecyclerViewRes = config.mRecyclerViewRes;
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
                    mConfig.mManualRefreshAble = config.mManualRefreshAble;
                    mConfig.mLoadMoreAble = config.mLoadMoreAble;
                }

                public Builder setRecyclerViewRes(int recyclerViewRes) {
                    mConfig.mRecyclerViewRes = recyclerViewRes;
                    return this;
                }

                public Builder setRetryAble(boolean retryAble) {
                    mConfig.mRetryAble = retryAble;
                    return this;
                }

                public Builder setManualRefreshAble(boolean manualRefreshAble) {
                    mConfig.mManualRefreshAble = manualRefreshAble;
                    return this;
                }

                public Builder setLoadMoreAble(boolean loadMoreAble) {
                    mConfig.mLoadMoreAble = loadMoreAble;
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

                public Builder setErrorLayoutRes(int layoutRes) {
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

    interface P<V extends RvContract.V> extends Contract.P<V> {

        /**
         * 刷新: loads the first page.
         */
        <T> void refresh(StatusCallback<T> callback);

        /**
         * 加载更多: loads the next page.
         */
        <T> void loadMore(StatusCallback<T> callback);

        boolean hasMore();
    }

    interface M<DATA> extends Contract.M {
    }
}
