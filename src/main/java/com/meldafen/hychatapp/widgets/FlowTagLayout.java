/*
 * Shows one child view per adapter item. All children are rebuilt whenever the adapter reports a
 * change. onMeasure and onLayout apply the same wrapping rule: a child starts a new row when it
 * would pass the right padding edge, unless it is the first in its row. The single-choice state is
 * one position index, and updateChecked applies it to every child after a click, a reload or
 * clearAllOption. Child margins count toward each tag's footprint, which is why the layout
 * parameters are forced to MarginLayoutParams.
 */
package com.meldafen.hychatapp.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListAdapter;

/**
 * Lays out the views of a ListAdapter as tags, left to right, wrapping to a new row when a tag no
 * longer fits. In single choice mode (1) a click selects a tag, and a click on the selected tag
 * clears it; the selected child is set selected (and checked when Checkable).
 */
public class FlowTagLayout extends ViewGroup {
    /**
     * Tags ignore clicks in this mode.
     */
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    /**
     * In this mode a click toggles the clicked tag as the only selection.
     */
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;

    private ListAdapter mAdapter;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    /**
     * -1 while no tag is selected.
     */
    private int mSelectedPosition = -1;

    /**
     * Registered in setAdapter, so any notifyDataSetChanged on the adapter rebuilds every tag.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagCheckedMode(int tagMode) {
        mTagCheckMode = tagMode;
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Unregistering first stops the old adapter from rebuilding this layout.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mObserver);
        // A new adapter always starts with nothing selected.
        mSelectedPosition = -1;
        reloadData();
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void clearAllOption() {
        mSelectedPosition = -1;
        updateChecked();
    }

    private void reloadData() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // A null convertView means every reload creates fresh child views from the adapter.
            View child = mAdapter.getView(i, null, this);
            addView(child);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
                        // Clicking the selected tag clears it; any other click moves the selection
                        // there. With position 2 selected, a click on 2 sets -1, and a click on 4
                        // sets 4.
                        mSelectedPosition = mSelectedPosition == position ? -1 : position;
                        updateChecked();
                    }
                }
            });
        }
        // A data change keeps mSelectedPosition unchanged, so after a reload it marks whichever
        // child now sits at that index.
        updateChecked();
    }

    private void updateChecked() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child is set, so the previously selected one is cleared as well.
            child.setSelected(i == mSelectedPosition);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(i == mSelectedPosition);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so all tags go on one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured against the full width, less padding and its margins, since
            // nothing counts as used.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 check puts a tag wider than a row on its own row rather than
            // leaving an empty row. With maxWidth 300 and tags of 120, 120 and 100, the third tag
            // gives 340 > 300, so row one is 240 wide and the third tag wraps.
            if (bounded && lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last row is never closed inside the loop, so it is added here along with the
        // padding.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed in this view's own coordinates, so the right edge is the width less
        // the right padding.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // left > getPaddingLeft() is the same first-in-row test that onMeasure uses.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // The child's frame starts inside its left and top margins; its right and bottom
            // margins only push the next tag along and raise the row height.
            child.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Margins written in XML for the tags are kept.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other types makes addView convert them, so the MarginLayoutParams casts in
        // onMeasure and onLayout hold.
        return p instanceof MarginLayoutParams;
    }
}
