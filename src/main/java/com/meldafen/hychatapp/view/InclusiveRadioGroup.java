/*
 * Makes the RadioButtons below this layout act as one group. When a branch is added, bind walks it
 * and gives each RadioButton the same listener. When any of them becomes checked, uncheckOthers
 * walks the whole tree and clears the rest. getCheckedRadioButtonId walks the tree depth-first, in
 * child order, and returns the first checked button.
 */
package com.meldafen.hychatapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A LinearLayout whose RadioButtons, at any depth below it, form one group: checking one unchecks
 * the others. Buttons must be in place when their branch is added to this layout, as inflation
 * does.
 */
public class InclusiveRadioGroup extends LinearLayout {

    /**
     * This one instance is shared by every bound button. Binding replaces a button's earlier
     * listener. A listener set on a button later replaces this one, and that button then stops
     * unchecking the others.
     */
    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking the other buttons calls this listener again with false. That call does
            // nothing, so no loop follows.
            if (isChecked) {
                uncheckOthers(InclusiveRadioGroup.this, buttonView);
            }
        }
    };

    public InclusiveRadioGroup(Context context) {
        super(context);
    }

    public InclusiveRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only the added child's own subtree is walked.
        bind(child);
    }

    /**
     * The id of the checked RadioButton, or View.NO_ID when none is checked.
     */
    public int getCheckedRadioButtonId() {
        RadioButton checked = findChecked(this);
        return checked != null ? checked.getId() : View.NO_ID;
    }

    private void bind(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(childListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bind(group.getChildAt(i));
            }
        }
    }

    private void uncheckOthers(View view, CompoundButton checked) {
        if (view instanceof RadioButton) {
            // The button that was just checked is skipped and stays checked.
            if (view != checked) {
                ((RadioButton) view).setChecked(false);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                uncheckOthers(group.getChildAt(i), checked);
            }
        }
    }

    private RadioButton findChecked(View view) {
        if (view instanceof RadioButton) {
            // A RadioButton is a leaf here: its own state decides the result.
            return ((RadioButton) view).isChecked() ? (RadioButton) view : null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The first checked button found in child order wins, so if several are checked,
                // the earliest in the tree is returned.
                RadioButton checked = findChecked(group.getChildAt(i));
                if (checked != null) {
                    return checked;
                }
            }
        }
        return null;
    }
}
