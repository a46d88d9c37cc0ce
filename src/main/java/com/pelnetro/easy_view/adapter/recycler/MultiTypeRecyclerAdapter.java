/*
 * Base RecyclerView adapter that routes each position to a registered ItemViewDelegate.
 * getItemViewType asks the delegate manager for a type. onCreateViewHolder maps that type back to
 * a delegate, inflates its layout and wraps the view with the factory. onBindViewHolder then binds
 * the item through the manager. The factory can be swapped, so callers can supply their own
 * RecyclerViewHolder subclass.
 */
package com.pelnetro.easy_view.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnetro.easy_view.adapter.core.ItemViewDelegate;
import com.pelnetro.easy_view.adapter.core.ItemViewDelegateManager;
import com.pelnetro.easy_view.adapter.core.ViewHolder;

public abstract class MultiTypeRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected ItemViewDelegateManager mItemViewDelegateManager;
    protected Context mContext;
    /**
     * Turns an inflated item view into a holder; the default constructor's factory creates a plain
     * RecyclerViewHolder.
     */
    private ViewHolder.Factory<RecyclerViewHolder> factory;

    public MultiTypeRecyclerAdapter(Context context) {
        this(context, new ItemViewDelegateManager(), new ViewHolder.Factory<RecyclerViewHolder>() {
            @Override
            public RecyclerViewHolder create(@NonNull Context context, ViewGroup parent, @NonNull View itemView, int viewType) {
                return RecyclerViewHolder.create(context, itemView);
            }
        });
    }

    public MultiTypeRecyclerAdapter(@NonNull Context context,
                                    @NonNull ItemViewDelegateManager delegateManager,
                                    ViewHolder.Factory<RecyclerViewHolder> factory) {
        mContext = context;
        mItemViewDelegateManager = delegateManager;
        this.factory = factory;
    }

    /**
     * 辅助用外部设置
     */
    public void setFactory(ViewHolder.Factory<RecyclerViewHolder> factory) {
        this.factory = factory;
        // Holders that were already created keep their class; only holders RecyclerView creates
        // after this point come from the new factory.
        notifyDataSetChanged();
    }

    /**
     * 实现此方法时候，若结合 {@link com.pelnetro.easy_view.adapter.core.section.SectionEx} 之类的框架，
     * 请使用 getItemByItemTotal(int) 等 ‘Total’ 类方法代替该方法，否则无法正常拿到正确数据
     */
    public abstract T getItem(int position);

    @Override
    public int getItemViewType(int position) {
        // The type returned here is the value RecyclerView later passes to onCreateViewHolder to
        // fetch the delegate.
        return mItemViewDelegateManager.getItemViewType(getItem(position), position);
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so the manager must map it back to the same
        // delegate it chose there.
        ItemViewDelegate delegate = mItemViewDelegateManager.getItemViewDelegate(viewType);
        View itemView = delegate.getItemViewLayout(mContext, parent);
        // The adapter returns whatever onViewHolderCreated returns, so an override can wrap or
        // replace the new holder.
        RecyclerViewHolder holder = factory.create(mContext, parent, itemView, viewType);
        // 触发已创建API
        return onViewHolderCreated(holder, holder.getItemView());
    }

    public void convertView(ViewHolder holder, T item, int position) {
        // Unlike the list adapter's convertView, no delegate is passed; the manager gets only the
        // holder, the item and the position.
        mItemViewDelegateManager.convert(holder, item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // getItem is called again for this position, so it must return the same item
        // getItemViewType saw when the holder was created.
        T item = getItem(position);
        convertView(holder, item, position);
    }

    public MultiTypeRecyclerAdapter addItemViewDelegate(ItemViewDelegate<T, RecyclerViewHolder> delegate) {
        mItemViewDelegateManager.addDelegate(delegate);
        return this;
    }

    /**
     * Registers the delegate under an explicit viewType instead of letting the manager assign one.
     */
    public MultiTypeRecyclerAdapter addItemViewDelegate(int viewType, ItemViewDelegate<T, RecyclerViewHolder> delegate) {
        mItemViewDelegateManager.addDelegate(viewType, delegate);
        return this;
    }

    /**
     * 当新的视图被创建时，此方法可以拿到新建的 {@link RecyclerViewHolder} 的引用
     */
    public RecyclerViewHolder onViewHolderCreated(RecyclerViewHolder holder, View itemView) {
        // The default returns the holder unchanged.
        return holder;
    }
}
