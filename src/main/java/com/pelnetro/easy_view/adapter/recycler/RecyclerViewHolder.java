/*
 * RecyclerView holder with the same child-view cache as ListViewHolder: each id is found once with
 * findViewById and then served from a SparseArray. itemView is the field inherited from
 * RecyclerView.ViewHolder. The Delegate is created lazily and kept for the holder's life.
 */
package com.pelnetro.easy_view.adapter.recycler;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnetro.easy_view.adapter.core.ViewHolder;

public class RecyclerViewHolder extends RecyclerView.ViewHolder implements ViewHolder {
    private Context mContext;
    private SparseArray<View> mViews;
    private Delegate delegate;

    public RecyclerViewHolder(Context context, View itemView) {
        // super stores itemView in the inherited field that getView and getItemView read.
        super(itemView);
        mContext = context;
        mViews = new SparseArray<>();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A null lookup is stored and read back as null, so a missing id is searched for again on
        // each call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T getItemView() {
        return (T) itemView;
    }

    @Override
    public Delegate delegate() {
        if (delegate == null) {
            // Created on first call and reused afterwards.
            delegate = new Delegate(mContext, this);
        }
        return delegate;
    }

    public static RecyclerViewHolder create(Context context, View itemView) {
        return new RecyclerViewHolder(context, itemView);
    }
}
