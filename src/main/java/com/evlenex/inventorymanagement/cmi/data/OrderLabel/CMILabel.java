package com.evlenex.inventorymanagement.cmi.data.OrderLabel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The parts whose order labels are asked for; sent under "CMILabel" by CMIOderLabelRequest.
 */
public class CMILabel {

    @SerializedName("parts")
    @Expose
    private List<Part> parts = null;

    public void setParts(List<Part> parts) {
        this.parts = parts;
    }
}
