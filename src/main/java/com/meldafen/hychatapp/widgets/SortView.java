/*
 * Shows a row of text items whose sort direction changes on tap, and only the last tapped item
 * holds a direction while the rest show NONE. Each child's status lives in statusCache under its
 * view id. updateViewStatus both restyles a child and records its status, so the color, end
 * drawable and cached value change together. A hierarchy listener wires each added SortItem with
 * an id, the shared click listener and the NONE status, and drops it from the cache on removal.
 * Taps report the item's text and new status to OnChoiceChangeListener, and checkedId and the
 * cache go through saved instance state.
 */
package com.meldafen.hychatapp.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.meldafen.hychatapp.R;

import java.util.Arrays;
import java.util.List;

public class SortView extends LinearLayout {

    /**
     * Sort state of one item; NONE is the unselected look, and a tapped item alternates between
     * ASC and DESC.
     */
    public enum Status {
        NONE,
        ASC,
        DESC
    }

    /**
     * Drawable resources placed at the end of an item's text for each status; 0, the default when
     * the attribute is absent, shows no drawable.
     */
    private int drawableAscRes;
    private int drawableDescRes;
    private int drawableNoneRes;

    /**
     * Text colors per status, read from attributes, with gray for NONE and black for ASC and DESC
     * by default.
     */
    private int textColorNone;
    private int textColorAsc;
    private int textColorDesc;

    /**
     * Id of the child last tapped, or -1 when none has been tapped since the items were set.
     */
    private int checkedId = -1;
    /**
     * Status of each SortItem child keyed by its view id; an entry is put when the child is added
     * and removed when it leaves, so it mirrors the current children.
     */
    private SparseArray<Status> statusCache = new SparseArray<>();

    /**
     * Installed as the real hierarchy listener; an outside listener given to
     * setOnHierarchyChangeListener is stored inside it and called after the internal handling.
     */
    private PassThroughHierarchyChangeListener mPassThroughListener;

    private OnChoiceChangeListener onChoiceChangeListener;

    public SortView(Context context) {
        super(context);
        init(null);
    }

    public SortView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SortView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(21)
    public SortView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        // With the one-argument constructor attrs is null, so every value below falls back to its
        // default.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SortView);

        drawableAscRes = ta.getResourceId(R.styleable.SortView_sortAscDrawable, 0);
        drawableDescRes = ta.getResourceId(R.styleable.SortView_sortDescDrawable, 0);
        drawableNoneRes = ta.getResourceId(R.styleable.SortView_sortNoneDrawable, 0);

        textColorNone = ta.getColor(R.styleable.SortView_sortNoneTextColor, Color.GRAY);
        textColorAsc = ta.getColor(R.styleable.SortView_sortAscTextColor, Color.BLACK);
        textColorDesc = ta.getColor(R.styleable.SortView_sortDescTextColor, Color.BLACK);

        // The pass-through listener must be installed before setItems below, or items from
        // sortTexts would be added without ids, click handling or an initial status; super is
        // called because this class's own override only stores an outside listener.
        mPassThroughListener = new PassThroughHierarchyChangeListener();
        super.setOnHierarchyChangeListener(mPassThroughListener);

        if (ta.hasValue(R.styleable.SortView_sortTexts)) {
            CharSequence[] entries = ta.getTextArray(R.styleable.SortView_sortTexts);
            if (entries != null) {
                setItems(Arrays.asList(entries));
            }
        }
        ta.recycle();
    }

    public void setItems(List<CharSequence> entries) {
        // Resetting checkedId and the cache first keeps no stale id from old children;
        // removeAllViews also fires onChildViewRemoved for each old child.
        checkedId = -1;
        statusCache.clear();
        removeAllViews();
        // A null list leaves the view empty, just as an empty list does.
        if (entries == null) return;

        for (CharSequence entry : entries) {
            // Each addView below fires onChildViewAdded, which gives the item an id, the click
            // listener and the NONE look.
            SortItem sortItem = new SortItem(getContext());
            sortItem.setText(entry);
            sortItem.setGravity(Gravity.CENTER);
            // 4dp converted to pixels.
            sortItem.setCompoundDrawablePadding((int) SizeUtils.applyDimension(4, TypedValue.COMPLEX_UNIT_DIP));
            // A weight of 1 on every item shares the width equally.
            addView(sortItem, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * The color and drawable setters only change stored values; an item takes them on at its next
     * status update, such as a tap or clearStatus.
     */
    public void setTextColorAsc(int colorAsc) {
        textColorAsc = colorAsc;
    }

    public void setTextColorDesc(int colorDesc) {
        textColorDesc = colorDesc;
    }


    public void setTextColorNone(int colorNone) {
        textColorNone = colorNone;
    }

    public void setDrawableAscRes(int res) {
        drawableAscRes = res;
    }

    public void setDrawableDescRes(int res) {
        drawableDescRes = res;
    }

    public void setDrawableNoneRes(int res) {
        drawableNoneRes = res;
    }

    /**
     * Returns the tapped item to NONE but keeps checkedId, so the next tap on that same item turns
     * it ASC.
     */
    public void clearStatus() {
        if (checkedId != -1)
            updateViewStatus(findViewById(checkedId), Status.NONE);
    }

    public void setOnChoiceChangeListener(OnChoiceChangeListener onChoiceChangeListener) {
        this.onChoiceChangeListener = onChoiceChangeListener;
    }

    /**
     * Shared click handler for every item. Example: with A at ASC, tapping B resets A to NONE,
     * sets checkedId to B and moves B from NONE to ASC; tapping B again gives DESC, then ASC
     * again, so an item returns to NONE only when another item is tapped or clearStatus runs.
     */
    private OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id != checkedId) {
                if (checkedId != -1) {
                    updateViewStatus(findViewById(checkedId), Status.NONE);
                }
                checkedId = id;
            }
            // The status is looked up for checkedId, which by now equals the tapped view's id.
            switch (statusCache.get(checkedId)) {
                case ASC:
                    updateViewStatus((TextView) v, Status.DESC);
                    break;
                case DESC:
                    updateViewStatus((TextView) v, Status.ASC);
                    break;
                case NONE:
                    updateViewStatus((TextView) v, Status.ASC);
                    break;
            }
            // The listener gets the tapped item's text and the status just stored for it.
            if (onChoiceChangeListener != null) {
                onChoiceChangeListener.onSortChoiceChange(((TextView) v).getText().toString(), statusCache.get(checkedId));
            }
        }
    };

    /**
     * Applies the color and end drawable for the status and records it in the cache; that record
     * is what the next tap reads to pick the following status.
     */
    private void updateViewStatus(TextView view, Status status) {
        switch (status) {
            case ASC:
                view.setTextColor(textColorAsc);
                view.setCompoundDrawablesWithIntrinsicBounds(0,0,drawableAscRes,0);
                break;
            case DESC:
                view.setTextColor(textColorDesc);
                view.setCompoundDrawablesWithIntrinsicBounds(0,0,drawableDescRes,0);
                break;
            case NONE:
                view.setTextColor(textColorNone);
                view.setCompoundDrawablesWithIntrinsicBounds(0,0,drawableNoneRes,0);
                break;
        }
        statusCache.put(view.getId(), status);
    }

    /**
     * Carries checkedId and the status cache across saved instance state; writeToParcel and the
     * Parcel constructor must keep the same order, the int first and then the sparse array.
     */
    static class SavedState extends BaseSavedState {
        int checkedId;
        SparseArray statusCache;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            checkedId = in.readInt();
            statusCache = in.readSparseArray(null);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.checkedId);
            dest.writeSparseArray(this.statusCache);
        }

        /**
         * Rebuilds SavedState from a parcel by reading the fields in the order writeToParcel wrote
         * them.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    /**
     * Saves the tapped id and the statuses keyed by child id along with the base view state.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.checkedId = checkedId;
        ss.statusCache = statusCache;
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Children built from entries get new generated ids when the view is rebuilt, so the saved
        // fields are kept only when they name exactly the current children.
        boolean sameChildren = ss.statusCache.size() == statusCache.size();
        // Equal sizes plus every saved key being found in the current cache is what counts as the
        // same children; example: saved keys 5 and 6 against current keys 5 and 7 stop the loop at
        // 6 and the saved fields are dropped.
        for (int i = 0; sameChildren && i < ss.statusCache.size(); i++) {
            sameChildren = statusCache.indexOfKey(ss.statusCache.keyAt(i)) >= 0;
        }
        if (sameChildren) {
            checkedId = ss.checkedId;
            statusCache = ss.statusCache;
        }
    }

    /**
     * Does not replace the internal listener; the given one is chained behind it, and null stops
     * the chaining.
     */
    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        mPassThroughListener.mOnHierarchyChangeListener = listener;
    }

    private class PassThroughHierarchyChangeListener implements
            ViewGroup.OnHierarchyChangeListener {
        private ViewGroup.OnHierarchyChangeListener mOnHierarchyChangeListener;

        /**
         * Only direct SortItem children of this view are wired; other children are only passed on
         * to the outside listener.
         */
        public void onChildViewAdded(View parent, View child) {
            if (parent == SortView.this && child instanceof SortItem) {
                // Items that already have an id keep it; ones without get a generated id so they
                // can be keys in statusCache and targets of findViewById.
                int id = child.getId();
                // generates an id if it's missing
                if (id == View.NO_ID) {
                    id = ViewCompat.generateViewId();
                    child.setId(id);
                }
                child.setOnClickListener(listener);
                // Starting each new item at NONE also creates its cache entry, which the click
                // handler's status lookup reads.
                updateViewStatus((TextView) child, Status.NONE);
            }

            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener.onChildViewAdded(parent, child);
            }
        }

        public void onChildViewRemoved(View parent, View child) {
            if (parent == SortView.this && child instanceof SortItem) {
                child.setOnClickListener(null);
                // Dropping the entry keeps the cache matching the children, which the size check
                // in onRestoreInstanceState relies on.
                statusCache.remove(child.getId());
            }

            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener.onChildViewRemoved(parent, child);
            }
        }
    }

    /**
     * Called after every tap with the item's text and its new status, ASC or DESC.
     */
    public interface OnChoiceChangeListener{
        void onSortChoiceChange(String text, Status sortWay);
    }
}
