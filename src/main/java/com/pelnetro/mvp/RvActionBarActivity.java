package com.pelnetro.mvp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnetro.easy_view.view.IEasyRecyclerView;
import com.pelnetro.mvp.contract.RvContract;
import com.pelnetro.mvp.contract.RvViewController;

/**
 * Activity with a toolbar and a paged list: the content layout's EasyRecyclerView shows the
 * adapter from createAdapter, pull-to-refresh and the load-more footer go through the presenter,
 * and the loading, empty and error views follow the Config.
 */
public abstract class RvActionBarActivity<P extends RvContract.P, DATA> extends ActionBarActivity<P> implements RvContract.V<P, DATA> {

    private RvViewController<DATA> mViewController;
    private RecyclerView.Adapter mAdapter;

    /**
     * 创建列表Adapter
     */
    protected abstract RecyclerView.Adapter createAdapter();

    /**
     * The list is set up once the content view is in place, so subclasses can use it right after
     * calling super. Outside onCreate to onDestroy the refresh methods do nothing.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewController = new RvViewController<DATA>(this);
        mViewController.init(this);
    }

    @Override
    protected void onDestroy() {
        if (mViewController != null) {
            mViewController.destroy();
            mViewController = null;
        }
        super.onDestroy();
    }

    /**
     * Created on the first call and kept for the activity's life.
     */
    @Override
    public RecyclerView.Adapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = createAdapter();
        }
        return mAdapter;
    }

    public IEasyRecyclerView getEasyRecyclerView() {
        return mViewController != null ? mViewController.getEasyRecyclerView() : null;
    }

    public RecyclerView getRecyclerView() {
        return mViewController != null ? mViewController.getRecyclerView() : null;
    }

    public void doRefresh() {
        if (mViewController != null) {
            mViewController.doRefresh();
        }
    }

    @Override
    public void onRefresh() {
        if (mViewController != null) {
            getPresenter().refresh(mViewController.getRefreshCallback());
        }
    }

    @Override
    public void onLoadMore() {
        if (mViewController != null) {
            getPresenter().loadMore(mViewController.getLoadMoreCallback());
        }
    }

    @Override
    public boolean hasMore() {
        return getPresenter().hasMore();
    }

    @NonNull
    @Override
    public Config getConfig() {
        return new Config.Builder()
                .setRecyclerViewRes(R.id.easy_recycler_view)
                .build();
    }

    /**
     * Falls back to common_easy_recycler_view when no positive ContentLayout is set.
     */
    @Override
    protected int getContentLayoutRes() {
        int contentLayoutRes = super.getContentLayoutRes();
        if (contentLayoutRes > 0) return contentLayoutRes;
        return R.layout.common_easy_recycler_view;
    }
}
