/*
 * Callbacks for a checked-item count and one item's toggle state.
 */
package com.evlenex.inventorymanagement.cmi.interfaces;

public interface OnCheckBoxCheckChangeListener {
    void onCheckChanged(int checkedCount);
    void onSingleCheckedOrUnchecked(boolean isEnabled, boolean isCheckChanged);

}
