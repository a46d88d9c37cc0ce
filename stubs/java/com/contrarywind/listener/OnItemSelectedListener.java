/* Stand-in for Android-PickerView's OnItemSelectedListener: only the members this app calls. */
package com.contrarywind.listener;

/**
 * Told when the user turns a WheelView to another item.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
