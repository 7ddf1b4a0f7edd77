/*
 * Input filter for a numeric field that accepts an edit only if the resulting number lies between
 * the two bounds, given in either order, or can still reach them as more digits are typed.
 */
package com.evlenex.inventorymanagement.cmi.model;

import android.text.InputFilter;
import android.text.Spanned;

import com.evlenex.inventorymanagement.cmi.utilities.LoggerUtils;

public class InputFilterMinMax implements InputFilter {

    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Non-numeric bounds throw NumberFormatException.
     */
    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Builds the text the field would hold: the part before the edit, the new text, then
            // the part after it.
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
            if (canReachRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) {
            LoggerUtils.exception(nfe);
        }
        // Returning "" drops the inserted text; a deletion that empties the field fails to parse
        // but still goes through, since it inserts nothing.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }

    /**
     * True if c is in range, or if appending digits to c can still reach the range.
     */
    private boolean canReachRange(int a, int b, int c) {
        // Zero and negative values get no lookahead and must already be in range.
        if (c <= 0) return isInRange(a, b, c);
        long lo = Math.min(a, b), hi = Math.max(a, b);
        // With bounds 10 and 99, typing 5: 5 is too low, but 50 to 59 reaches 10, so it is
        // accepted. 100 is already above 99, so the loop never runs and it is rejected. Longs keep
        // the multiplying from overflowing.
        for (long low = c, high = c; low <= hi; low *= 10, high = high * 10 + 9)
            if (high >= lo) return true;
        return false;
    }

}
