/* Stand-in for Android-PickerView's IPickerViewData: only the members this app calls. */
package com.contrarywind.interfaces;

/**
 * An item that gives the wheel its own label instead of toString().
 */
public interface IPickerViewData {

    String getPickerViewText();
}
