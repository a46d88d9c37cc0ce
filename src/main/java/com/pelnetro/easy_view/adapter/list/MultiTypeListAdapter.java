/*
 * Base ListView adapter that picks, per position, which registered ItemViewDelegate inflates and
 * binds a row. getView fetches the item and asks the delegate manager for its view type and
 * delegate. It then gets or creates a ListViewHolder and binds the row through the manager.
 * Register delegates before the adapter is set on a ListView, because the list reads
 * getViewTypeCount when the adapter is attached.
 */
package com.pelnetro.easy_view.adapter.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelnetro.easy_view.adapter.core.ItemViewDelegate;
import com.pelnetro.easy_view.adapter.core.ItemViewDelegateManager;

public abstract class MultiTypeListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected ItemViewDelegateManager<T, ListViewHolder> mItemViewDelegateManager;

    public MultiTypeListAdapter(Context context) {
        this(context, new ItemViewDelegateManager<T, ListViewHolder>());
    }

    public MultiTypeListAdapter(Context context, ItemViewDelegateManager<T, ListViewHolder> delegateManager) {
        mContext = context;
        mItemViewDelegateManager = delegateManager;
    }

    @Override
    public abstract T getItem(int position);

    @Override
    public int getViewTypeCount() {
        // The type count is the number of registered delegates.
        return mItemViewDelegateManager.getItemViewDelegateCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(getItem(position), position);
    }

    public final int getItemViewType(T item, int position) {
        return mItemViewDelegateManager.getItemViewType(item, position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        int viewType = getItemViewType(item, position);
        // The view type is computed once, and the same value selects the delegate that inflates
        // and binds the row.
        ItemViewDelegate itemViewDelegate = mItemViewDelegateManager.getItemViewDelegate(viewType);
        ListViewHolder viewHolder = ListViewHolder.get(mContext, itemViewDelegate, convertView, parent);
        // 当创建了视图则触发此方法
        if (convertView == null) {
            // Runs only for freshly inflated rows, not recycled ones, so one-time setup such as
            // listeners belongs in onViewHolderCreated.
            onViewHolderCreated(viewHolder, viewHolder.getItemView());
        }
        convertView(itemViewDelegate, viewHolder, item, position);
        return viewHolder.getItemView();
    }

    public void convertView(ItemViewDelegate delegate, ListViewHolder holder, T item, int position) {
        mItemViewDelegateManager.convert(delegate, holder, item, position);
    }

    /**
     * Empty hook for subclasses, called once per inflated row before its first bind.
     */
    public void onViewHolderCreated(ListViewHolder viewHolder, View itemView) {

    }

    public MultiTypeListAdapter addItemViewDelegate(ItemViewDelegate<T, ListViewHolder> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(itemViewDelegate);
        // Returns this so registrations can be chained.
        return this;
    }
}
