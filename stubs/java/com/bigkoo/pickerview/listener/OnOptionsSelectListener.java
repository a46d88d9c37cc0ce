/* Stand-in for Android-PickerView's OnOptionsSelectListener: only the members this app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told the picked indices when the user confirms an options picker.
 */
public interface OnOptionsSelectListener {

    /**
     * @param options1 index on the first wheel
     * @param options2 index on the second wheel (0: the stand-in has one wheel)
     * @param options3 index on the third wheel (0: the stand-in has one wheel)
     * @param v        the confirm button
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
