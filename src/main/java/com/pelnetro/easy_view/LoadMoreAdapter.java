package com.pelnetro.easy_view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Wraps a list adapter and, while load-more is enabled, appends one footer item holding the
 * LoadMoreView. The inner adapter's change notifications are passed on, so callers may keep
 * notifying the adapter they created. Binding the footer in the idle state starts the next load.
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer states, as LoadMoreView.notifyState receives them.
     */
    public static final int STATE_FAILED = 1, STATE_NO_MORE = 2, STATE_LOADING = 3, STATE_IDLE = 4;

    /**
     * View type of the footer; far from the small types the inner adapters use.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE;

    private final LoadMoreView mLoadMoreView;
    private final RecyclerView.Adapter mAdapter;
    private boolean mLoadMoreEnable;

    public LoadMoreAdapter(LoadMoreView loadMoreView, RecyclerView.Adapter adapter) {
        mLoadMoreView = loadMoreView;
        mAdapter = adapter;
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // The inner adapter reports moves one item at a time.
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    /**
     * Adds or removes the footer item; the list is redrawn only when the flag changes.
     */
    public void setLoadMoreEnable(boolean enable) {
        if (mLoadMoreEnable != enable) {
            mLoadMoreEnable = enable;
            notifyDataSetChanged();
        }
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    public void setOnLoadListener(Callback callback) {
        mLoadMoreView.mLoadListener = callback;
    }

    public void showIdle() {
        mLoadMoreView.notifyState(STATE_IDLE);
    }

    public void showError() {
        mLoadMoreView.notifyState(STATE_FAILED);
    }

    public void showNoMore() {
        mLoadMoreView.notifyState(STATE_NO_MORE);
    }

    public void showLoading() {
        mLoadMoreView.notifyState(STATE_LOADING);
    }

    private boolean isFooter(int position) {
        return mLoadMoreEnable && position == mAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount() + (mLoadMoreEnable ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : mAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(mLoadMoreView.getContentView()) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (isFooter(position)) {
            onBindFooter(holder.itemView);
        } else {
            mAdapter.onBindViewHolder(holder, position, payloads);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isFooter(position)) {
            onBindFooter(holder.itemView);
        } else {
            mAdapter.onBindViewHolder(holder, position);
        }
    }

    /**
     * The footer came into view: an idle footer asks for the next page. The call is posted, so it
     * runs after the layout pass, and only if the footer is still idle then; it shows loading at
     * once, so a second bind before the load starts asks for nothing.
     */
    private void onBindFooter(View footer) {
        if (mLoadMoreView.getCurrentState() != STATE_IDLE) {
            return;
        }
        footer.post(new Runnable() {
            @Override
            public void run() {
                Callback callback = mLoadMoreView.mLoadListener;
                if (callback != null && mLoadMoreEnable && mLoadMoreView.getCurrentState() == STATE_IDLE) {
                    showLoading();
                    callback.onLoadMore();
                }
            }
        });
    }

    /**
     * 加载更多回调
     */
    public interface Callback {
        /**
         * 失败后重试
         */
        void onRetry();

        /**
         * 加载下一页
         */
        void onLoadMore();
    }

    /**
     * The footer's view. Subclasses build the view and show each state; notifyState must be
     * called through super so getCurrentState follows.
     */
    public static abstract class LoadMoreView {

        protected Context mContext;
        protected Callback mLoadListener;
        private int mState;

        public LoadMoreView(Context context) {
            mContext = context;
        }

        public abstract View getContentView();

        public void notifyState(int state) {
            mState = state;
        }

        public int getCurrentState() {
            return mState;
        }

        /**
         * 创建LoadMoreView
         */
        public interface Factory {
            LoadMoreView create(Context context);
        }
    }
}
