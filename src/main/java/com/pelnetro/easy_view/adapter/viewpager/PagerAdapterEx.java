package com.pelnetro.easy_view.adapter.viewpager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * PagerAdapter whose page creation and removal go through onInstantiateItem and onDestroyItem;
 * getCount and isViewFromObject stay with the subclass.
 */
public abstract class PagerAdapterEx extends PagerAdapter {

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        return onInstantiateItem(container, position);
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        onDestroyItem(container, position, object);
    }

    /**
     * Creates the page, adds it to the container and returns its key object.
     */
    @NonNull
    public abstract Object onInstantiateItem(@NonNull ViewGroup container, int position);

    /**
     * Removes the page of the given key from the container.
     */
    public abstract void onDestroyItem(@NonNull ViewGroup container, int position, @NonNull Object object);
}
