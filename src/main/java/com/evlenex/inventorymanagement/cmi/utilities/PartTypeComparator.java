/*
 * Orders PartDetails by part state from highest to lowest: compare returns state2 − state1, so a
 * part in state 3 sorts before one in state 1.
 */
package com.evlenex.inventorymanagement.cmi.utilities;

import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;

import java.util.Comparator;

public class PartTypeComparator implements Comparator<PartDetails> {
    @Override
    public int compare(PartDetails part1, PartDetails part2) {
        int partState1 = part1.getPartState();
        int partState2 = part2.getPartState();
        return partState2 - partState1;
    }
}
