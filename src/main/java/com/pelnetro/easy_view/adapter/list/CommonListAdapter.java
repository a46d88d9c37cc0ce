/*
 * Adapts a list of T to a ListView that uses one row layout. The constructor registers a single
 * delegate that inflates layoutId for each row and hands binding to the subclass's convert.
 * Subclasses supply the data through getCount and getItem, and MultiTypeListAdapter handles row
 * reuse and delegate lookup.
 */
package com.pelnetro.easy_view.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnetro.easy_view.adapter.core.ItemViewDelegate;

public abstract class CommonListAdapter<T> extends MultiTypeListAdapter<T> {

    public CommonListAdapter(Context context, int layoutId) {
        super(context);
        // isForViewType returns true for any item, so this delegate accepts every row.
        addItemViewDelegate(new ItemViewDelegate<T, ListViewHolder>() {

            @Override
            public View getItemViewLayout(Context context, ViewGroup parent) {
                // attachToRoot is false: parent only supplies layout params, and the list attaches
                // the returned view itself.
                return LayoutInflater.from(context).inflate(layoutId, parent, false);
            }

            @Override
            public void convert(ListViewHolder holder, T t, int position) {
                CommonListAdapter.this.convert(holder, t, position);
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }
        });
    }

    @Override
    public abstract int getCount();

    @Override
    public abstract T getItem(int position);

    protected abstract void convert(ListViewHolder holder, T t, int position);

}
