/*
 * Wraps one inflated ListView row and caches its child views by id, so rebinding a recycled row
 * does not search the view tree again. The static get creates a holder and stores it in the row's
 * tag when a row is first inflated. When the list hands back a recycled convertView, get reads the
 * holder from that tag instead.
 */
package com.pelnetro.easy_view.adapter.list;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.pelnetro.easy_view.adapter.core.ItemViewDelegate;
import com.pelnetro.easy_view.adapter.core.ViewHolder;

public class ListViewHolder implements ViewHolder {

    private View itemView;
    /**
     * Child views keyed by view id, filled lazily by getView.
     */
    private SparseArray<View> mViews;
    private Context mContext;
    private Delegate delegate;


    public ListViewHolder(Context context, View itemView) {
        this.mContext = context;
        this.itemView = itemView;
        mViews = new SparseArray<>();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A null result from findViewById is stored too, and SparseArray.get then returns null
        // again, so a missing id is searched for on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the caller's T must match the real view class, or a ClassCastException
        // appears at the call site.
        return (T) view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T getItemView() {
        return (T) itemView;
    }

    @Override
    public Delegate delegate() {
        // Created on first use and reused for the rest of the holder's life.
        if (delegate == null) {
            delegate = new Delegate(mContext, this);
        }
        return delegate;
    }

    public static ListViewHolder get(Context context, ItemViewDelegate delegate, View convertView, ViewGroup parent) {
        ListViewHolder holder;
        if (convertView == null) {
            View itemView = delegate.getItemViewLayout(context, parent);
            holder = create(context, itemView);
            // The tag is the only link from a recycled row back to its holder.
            itemView.setTag(holder);
        } else {
            // This cast relies on convertView having been created by the branch above, which set
            // the tag.
            holder = (ListViewHolder) convertView.getTag();
        }

        return holder;
    }

    public static ListViewHolder create(Context context, View itemView) {
        return new ListViewHolder(context, itemView);
    }
}
