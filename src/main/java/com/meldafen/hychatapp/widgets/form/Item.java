/*
 * Immutable pair of a display text and a stored value, compared and hashed on both fields with
 * nulls allowed.
 */
package com.meldafen.hychatapp.widgets.form;

import androidx.core.util.ObjectsCompat;

public class Item {
    public final String value;
    public final String display;

    private Item(String display, String value) {
        this.value = value;
        this.display = display;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Item)) {
            return false;
        }
        return ObjectsCompat.equals(((Item) obj).value, value) && ObjectsCompat.equals(((Item) obj).display, display);
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes, 0 for null; equal items get equal hashes, and an item whose
        // display and value are the same string hashes to 0.
        return (value == null ? 0 : value.hashCode()) ^ (display == null ? 0 : display.hashCode());
    }

    @Override
    public String toString() {
        return "Item{" +
                "display='" + display + '\'' +
                ", value=" + value +
                '}';
    }

    /**
     * Argument order is display then value, the reverse of ItemView.setItem.
     */
    public static Item create(String display, String value) {
        return new Item(display, value);
    }
}
