/*
 * RecyclerView version of CommonListAdapter. The constructor registers one delegate that inflates
 * layoutId for every item and hands binding to the abstract convert. Subclasses supply getItem and
 * RecyclerView's getItemCount.
 */
package com.pelnetro.easy_view.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnetro.easy_view.adapter.core.ItemViewDelegate;
import com.pelnetro.easy_view.adapter.core.ViewHolder;

public abstract class CommonRecyclerAdapter<T> extends MultiTypeRecyclerAdapter<T> {

    public CommonRecyclerAdapter(Context context, int layoutId) {
        super(context);
        addItemViewDelegate(new ItemViewDelegate<T, RecyclerViewHolder>() {

            @Override
            public View getItemViewLayout(Context context, ViewGroup parent) {
                return LayoutInflater.from(context).inflate(layoutId, parent, false);
            }

            @Override
            public void convert(RecyclerViewHolder holder, T t, int position) {
                // convert takes the wider ViewHolder interface, so subclasses bind through getView
                // and delegate without depending on RecyclerViewHolder.
                CommonRecyclerAdapter.this.convert(holder, t, position);
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Matches every item, so all items use this one layout.
                return true;
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
