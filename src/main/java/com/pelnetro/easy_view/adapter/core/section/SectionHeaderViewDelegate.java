package com.pelnetro.easy_view.adapter.core.section;

import com.pelnetro.easy_view.adapter.core.ItemViewDelegate;
import com.pelnetro.easy_view.adapter.core.ViewHolder;

/**
 * Delegate for the header rows of a {@link SectionEx}; subclasses build and bind the row.
 */
public abstract class SectionHeaderViewDelegate<T, Holder extends ViewHolder> implements ItemViewDelegate<T, Holder> {

    @Override
    public boolean isForViewType(T item, int position) {
        return item instanceof SectionEx.Header;
    }
}
