/*
 * ListView adapter whose rows come from a SectionEx, which lays out sections and, when enabled,
 * their header and footer rows as one run of flat positions. getCount and getItem both read from
 * SectionEx, so the row count and the row contents share one source. Header and footer delegates
 * go into the same delegate manager as item delegates, and that manager assigns each position a
 * view type. setSectionEx swaps the source and refreshes the list.
 */
package com.pelnetro.easy_view.adapter.list.section;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelnetro.easy_view.adapter.core.ItemViewDelegate;
import com.pelnetro.easy_view.adapter.core.ItemViewDelegateManager;
import com.pelnetro.easy_view.adapter.core.section.SectionEx;
import com.pelnetro.easy_view.adapter.core.section.SectionFooterViewDelegate;
import com.pelnetro.easy_view.adapter.core.section.SectionHeaderViewDelegate;
import com.pelnetro.easy_view.adapter.list.ListViewHolder;
import com.pelnetro.easy_view.adapter.list.MultiTypeListAdapter;

public class SectionListAdapter<T> extends MultiTypeListAdapter<T> {

    /**
     * Starts with a SectionEx built with two false flags, so the adapter has a source before
     * setSectionEx is called.
     */
    private SectionEx mSectionEx = new SectionEx(false, false);

    public SectionListAdapter(Context context) {
        super(context);
    }

    public SectionListAdapter(Context context, ItemViewDelegateManager<T, ListViewHolder> manager) {
        super(context, manager);
    }

    /**
     * Shows the sections of sectionEx, with its header and footer rows when those are on.
     */
    public void setSectionEx(SectionEx sectionEx) {
        mSectionEx = sectionEx;
        // Makes the list query getCount and getItem again against the new source.
        notifyDataSetChanged();
    }

    /**
     * Final so that subclasses cannot make getItem disagree with SectionEx; the position is a flat
     * index that counts header and footer rows.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final T getItem(int position) {
        // The unchecked cast leaves any type mismatch to the code that reads the item.
        return (T) mSectionEx.getItemByItemTotal(position);
    }

    @Override
    public final int getCount() {
        return mSectionEx.getSectionItemTotal();
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    /**
     * pos uses the same flat indexing as getItem and getCount.
     */
    public final boolean isHeader(int pos) {
        return mSectionEx.isHeader(pos);
    }

    public final boolean isFooter(int pos) {
        return mSectionEx.isFooter(pos);
    }

    @Override
    public MultiTypeListAdapter addItemViewDelegate(ItemViewDelegate<T, ListViewHolder> itemViewDelegate) {
        return super.addItemViewDelegate(itemViewDelegate);
    }

    public SectionListAdapter addHeaderViewDelegate(SectionHeaderViewDelegate delegate) {
        // The cast holds because the base method returns this.
        return (SectionListAdapter) super.addItemViewDelegate(delegate);
    }

    public MultiTypeListAdapter addFooterViewDelegate(SectionFooterViewDelegate delegate){
        return super.addItemViewDelegate(delegate);
    }

}
