/*
 * Single callback reporting whether a long press occurred.
 */
package com.evlenex.inventorymanagement.cmi.interfaces;

public interface OnLongPressedListener {
    void onLongPressed(boolean isLongPressed);
}
