/* Stand-in for Android-PickerView's OnTimeSelectListener: only the members this app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the picked date when the user confirms a time picker.
 */
public interface OnTimeSelectListener {

    /**
     * @param date the picked date; fields without a wheel keep the value they had when the picker
     *             was built
     * @param v    the confirm button
     */
    void onTimeSelect(Date date, View v);
}
