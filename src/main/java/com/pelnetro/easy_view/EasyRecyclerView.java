/*
 * Combines a pull-to-refresh layout with a RecyclerView and installs the pair as the content view
 * of the EasyView parent, which switches between content, empty, error and loading views. Any
 * adapter set on the list is wrapped in a LoadMoreAdapter that gets a footer from mFactory, whose
 * text follows the load-more state. Pull gestures reach the RefreshListener, and footer taps reach
 * the LoadMoreListener held here. An observer on the wrapper re-checks emptiness after data
 * changes and shows either the empty view or the list. Callers end each load through the
 * setRefresh and setLoadMore methods.
 */
package com.pelnetro.easy_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnetro.easy_view.view.IComponentView;
import com.pelnetro.easy_view.view.IContentView;
import com.pelnetro.easy_view.view.IEasyRecyclerView;
import com.pelnetro.easy_view.view.IEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class EasyRecyclerView extends EasyView implements IEasyRecyclerView {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    /**
     * Null until setLoadMoreListener is called; each trigger reads it at call time, so a listener
     * set after the adapter still receives calls.
     */
    private LoadMoreListener loadMoreListener = null;
    /**
     * Built with this view so its emptiness test and view switching act on this EasyRecyclerView;
     * field initializers run after the EasyView constructor returns and before init.
     */
    private EmptyDataObserver emptyDataObserver = new EmptyDataObserver(this);
    /**
     * Kept here as well as on the wrapper so an adapter set later starts with the current setting;
     * init gives it its first value from the XML attribute.
     */
    private boolean loadMoreAbleFlag = false;

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化视图
     */
    private void init(AttributeSet attrs) {

        //初始化下拉刷新view
        refreshLayout = new SmartRefreshLayout(getContext());
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));

        //初始化contentview非加载状态时显示
        recyclerView = new RecyclerView(getContext()) {
            @Override
            public void setAdapter(@Nullable Adapter adapter) {
                // A null or plain adapter is put into a new wrapper with a footer built by
                // mFactory, while a LoadMoreAdapter is used as it is.
                LoadMoreAdapter loadMoreAdapter;
                if (adapter instanceof LoadMoreAdapter) {
                    loadMoreAdapter = (LoadMoreAdapter) adapter;
                } else {
                    //包装一个加载更多Adapter
                    loadMoreAdapter = new LoadMoreAdapter(mFactory.create(EasyRecyclerView.this.getContext()), adapter);
                }
                // The wrapper copies the flag current at set time; later changes reach it through
                // setLoadMoreEnable.
                loadMoreAdapter.setLoadMoreEnable(loadMoreAbleFlag);
                // The observer sits on the wrapper, so it sees the footer item too; isEmpty
                // subtracts that item. It leaves the wrapper set before, so it is on one wrapper
                // only, even when the same one is set again.
                if (getAdapter() != null) {
                    getAdapter().unregisterAdapterDataObserver(emptyDataObserver);
                }
                loadMoreAdapter.registerAdapterDataObserver(emptyDataObserver);
                // A retry on a failed footer and a load on an idle footer both end in the same
                // LoadMoreListener.onLoadMore call, and nothing happens while no listener is set.
                loadMoreAdapter.setOnLoadListener(new LoadMoreAdapter.Callback() {
                    @Override
                    public void onRetry() {
                        LoadMoreListener loadMoreListener = getLoadMoreListener();
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                    }

                    @Override
                    public void onLoadMore() {
                        LoadMoreListener loadMoreListener = getLoadMoreListener();
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                    }
                });
                super.setAdapter(loadMoreAdapter);
                // Notifying after the wrapper is installed fires the observer's onChanged, so the
                // empty or content view is chosen at once for the new data.
                loadMoreAdapter.notifyDataSetChanged();
            }
        };
        // The list is the scrolling child of the refresh layout; the layout's own load-more is
        // switched off, and loading more runs through the adapter footer instead.
        refreshLayout.setRefreshContent(recyclerView);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Uses the listener stored in EasyView, the same one that doRefresh calls.
                RefreshListener refreshListener = getRefreshListener();
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LoadMoreListener loadMoreListener = getLoadMoreListener();
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);

        // Both boolean attributes default to false when absent, and recycle runs in finally even
        // if reading throws.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.EasyRecyclerView);
        try {
            //是否启用加载更多功能
            loadMoreAbleFlag = ta.getBoolean(R.styleable.EasyRecyclerView_enableLoadMore, false);
            //是否启用下拉刷新功能
            boolean refreshEnable = ta.getBoolean(R.styleable.EasyRecyclerView_enableManualRefresh, false);
            refreshLayout.setEnableRefresh(refreshEnable);
        } finally {
            ta.recycle();
        }

        View rootView = (View) refreshLayout;
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Goes straight to the parent's View overload because this class's own View and layout-id
        // overloads throw. The parent wraps the refresh layout, attaches it to this frame and
        // leaves it hidden until a show call, such as the one the observer makes once data
        // arrives.
        super.setupContentView(rootView);
    }

    @Override
    public void setManualRefreshEnable(boolean enable) {
        refreshLayout.setEnableRefresh(enable);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        // Saves the flag for adapters set later and pushes it to the current wrapper; with no
        // adapter set, only the flag changes.
        loadMoreAbleFlag = enable;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof LoadMoreAdapter) {
            LoadMoreAdapter wrapperAdapter = (LoadMoreAdapter) adapter;
            wrapperAdapter.setLoadMoreEnable(enable);
        }
    }

    public boolean isLoadMoreAble() {
        return loadMoreAbleFlag;
    }

    @Override
    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public LoadMoreListener getLoadMoreListener() {
        return loadMoreListener;
    }

    /**
     * This setter and the three that follow act only on the wrapper that the setAdapter override
     * installs, and do nothing before an adapter is set.
     */
    @Override
    public void setLoadMoreIdle() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof LoadMoreAdapter) {
            LoadMoreAdapter wrapperAdapter = (LoadMoreAdapter) adapter;
            wrapperAdapter.showIdle();
        }
    }

    @Override
    public void setLoadMoreError() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof LoadMoreAdapter) {
            LoadMoreAdapter wrapperAdapter = (LoadMoreAdapter) adapter;
            wrapperAdapter.showError();
        }
    }

    @Override
    public void setLoadMoreNotMore() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof LoadMoreAdapter) {
            LoadMoreAdapter wrapperAdapter = (LoadMoreAdapter) adapter;
            wrapperAdapter.showNoMore();
        }
    }

    @Override
    public void setLoadMoreLoading() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof LoadMoreAdapter) {
            LoadMoreAdapter wrapperAdapter = (LoadMoreAdapter) adapter;
            wrapperAdapter.showLoading();
        }
    }

    @Override
    public boolean isEmpty() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return true;
        } else {
            int itemCount = adapter.getItemCount();
            if (adapter instanceof LoadMoreAdapter) {
                LoadMoreAdapter loadMoreAdapter = (LoadMoreAdapter) adapter;
                // Example: with load-more on, a wrapper reporting 1 item counts as empty (1 - 1 =
                // 0); with load-more off, the same count is not empty.
                if (loadMoreAdapter.isLoadMoreEnable()) {
                    //启用加载更多功能，需要排除加载更多itemview
                    itemCount--;
                }
            }
            // A count of 0 with load-more on gives -1, which also reads as empty.
            return itemCount <= 0;
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Exposes the inner list; an adapter set directly on it still passes through the wrapping
        // override.
        return recyclerView;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public final void setupContentView(IContentView contentView) {
        super.setupContentView(contentView);
    }

    /**
     * This overload and the layout-id one both reject content, so the refresh layout stays the
     * content view.
     */
    @Override
    public void setupContentView(View view) {
        //禁止设置contentview
        throw new UnsupportedOperationException();
    }

    @Override
    public void setupContentView(int layoutId) {
        //禁止设置contentview
        throw new UnsupportedOperationException();
    }

    @Override
    public void setRefreshIdle() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void setRefreshBusy() {
        // Shows the refresh header as if pulled; callers end it with setRefreshIdle.
        refreshLayout.autoRefresh();
    }

    /**
     * 空数据观察者
     */
    private final class EmptyDataObserver extends RecyclerView.AdapterDataObserver {

        /**
         * The view whose emptiness is tested and whose empty or content view gets shown.
         */
        private IEasyRecyclerView mEasyRecyclerView;

        /**
         * 构造函数
         */
        public EmptyDataObserver(IEasyRecyclerView easyRecyclerView) {
            mEasyRecyclerView = easyRecyclerView;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onChanged() {
            update();
        }

        /**
         * Changes to existing items leave the item count as it was, so no emptiness check runs
         * here.
         */
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }

        /**
         * 刷新视图
         */
        private void update() {
            // getEmptyView returns EasyView's wrapper, whose show hides every other component
            // first; if no empty view is set, nothing changes.
            if (mEasyRecyclerView.isEmpty()) {//数据为空
                IEmptyView emptyView = mEasyRecyclerView.getEmptyView();
                if (null != emptyView) {
                    emptyView.show();
                }
            } else {//有数据
                // Content is shown again only when the empty view is the one on screen; a loading
                // or error view that is shown stays up, and so does a state where nothing is
                // shown.
                IComponentView componentView = mEasyRecyclerView.getShownComponentView();
                if (componentView instanceof IEmptyView) {
                    IContentView contentView = mEasyRecyclerView.getContentView();
                    if (null != contentView) {
                        contentView.show();
                    }
                }
            }

        }
    }

    /**
     * Footer view for wrapped adapters, with a text for each of LoadMoreAdapter's states. Other
     * values keep the current text.
     */
    private LoadMoreAdapter.LoadMoreView.Factory mFactory = new LoadMoreAdapter.LoadMoreView.Factory() {
        @Override
        public LoadMoreAdapter.LoadMoreView create(Context context) {
            // Each wrapped adapter gets its own footer, and the TextView is built on first use by
            // either of the two methods below.
            return new LoadMoreAdapter.LoadMoreView(context) {

                private TextView mTvContent;

                @Override
                public View getContentView() {
                    ensureView();
                    return mTvContent;
                }

                @Override
                public void notifyState(int state) {
                    ensureView();
                    super.notifyState(state);
                    switch (state) {
                        case LoadMoreAdapter.STATE_FAILED:
                            mTvContent.setText("加载更多失败,请重试!");
                            break;
                        case LoadMoreAdapter.STATE_NO_MORE:
                            mTvContent.setText("没有更多数据.");
                            break;
                        case LoadMoreAdapter.STATE_LOADING:
                            mTvContent.setText("加载中...");
                            break;
                        case LoadMoreAdapter.STATE_IDLE:
                            mTvContent.setText("上拉加载更多数据.");
                            break;
                    }
                }

                private void ensureView() {
                    if (null == mTvContent) {
                        mTvContent = new TextView(mContext);
                        // The padding is 20 pixels on each side and is not scaled by density.
                        mTvContent.setPadding(20, 20, 20, 20);
                        mTvContent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        mTvContent.setGravity(Gravity.CENTER);
                        mTvContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int state = getCurrentState();
                                if (null != mLoadListener) {
                                    //加载中或没有更多数据时不响应点击
                                    if (state == LoadMoreAdapter.STATE_LOADING || state == LoadMoreAdapter.STATE_NO_MORE) {
                                        return;
                                    }
                                    // Only the failed and idle states act: failed calls onRetry
                                    // and idle calls onLoadMore on the listener.
                                    if (state == LoadMoreAdapter.STATE_FAILED) {
                                        mLoadListener.onRetry();
                                    } else if (state == LoadMoreAdapter.STATE_IDLE) {
                                        mLoadListener.onLoadMore();
                                    }
                                }
                            }
                        });
                    }
                }
            };
        }
    };
}
