/* Stand-in for Android-PickerView's wheel adapter interface: only the members this app calls. */
package com.contrarywind.adapter;

/**
 * Items shown by a WheelView.
 */
public interface WheelAdapter<T> {

    /**
     * Number of items on the wheel.
     */
    int getItemsCount();

    /**
     * Item at index, which must lie in [0, getItemsCount()).
     */
    T getItem(int index);
}
