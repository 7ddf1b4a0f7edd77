/*
 * Callback reporting the user's dialog choice as a single boolean.
 */
package com.evlenex.inventorymanagement.cmi.interfaces;

public interface AlertDialogListener {
    void alertResponse(boolean isOkButtonPressed);
}
