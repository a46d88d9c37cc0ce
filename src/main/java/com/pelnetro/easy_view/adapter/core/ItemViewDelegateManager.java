package com.pelnetro.easy_view.adapter.core;

import android.util.SparseArray;

/**
 * Keeps the item delegates of a multi-type adapter by view type and picks the delegate for each
 * item: the delegate with the lowest view type whose isForViewType accepts the item wins.
 *
 * @param <T>      数据实体类型
 * @param <Holder> 用于显示的ViewHolder
 */
public class ItemViewDelegateManager<T, Holder extends ViewHolder> {

    private final SparseArray<ItemViewDelegate<T, Holder>> mDelegates = new SparseArray<>();

    /**
     * Registers the delegate under the next free view type, counting from the number of delegates.
     */
    public ItemViewDelegateManager<T, Holder> addDelegate(ItemViewDelegate<T, Holder> delegate) {
        int viewType = mDelegates.size();
        while (mDelegates.get(viewType) != null) {
            viewType++;
        }
        mDelegates.put(viewType, delegate);
        return this;
    }

    /**
     * Registers the delegate under the given view type; a type can be taken only once.
     */
    public ItemViewDelegateManager<T, Holder> addDelegate(int viewType, ItemViewDelegate<T, Holder> delegate) {
        if (mDelegates.get(viewType) != null) {
            throw new IllegalArgumentException("An ItemViewDelegate is already registered for viewType = " + viewType);
        }
        mDelegates.put(viewType, delegate);
        return this;
    }

    public int getItemViewDelegateCount() {
        return mDelegates.size();
    }

    /**
     * Throws IllegalArgumentException when no delegate accepts the item.
     */
    public int getItemViewType(T item, int position) {
        return mDelegates.keyAt(indexOfDelegate(item, position));
    }

    public ItemViewDelegate<T, Holder> getItemViewDelegate(int viewType) {
        return mDelegates.get(viewType);
    }

    /**
     * Binds the item with the delegate that accepts it.
     */
    public void convert(Holder holder, T item, int position) {
        mDelegates.valueAt(indexOfDelegate(item, position)).convert(holder, item, position);
    }

    public void convert(ItemViewDelegate<T, Holder> delegate, Holder holder, T item, int position) {
        delegate.convert(holder, item, position);
    }

    /**
     * Delegates are tried in view type order, which for addDelegate(delegate) is the order they
     * were added.
     */
    private int indexOfDelegate(T item, int position) {
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.valueAt(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position = " + position);
    }
}
