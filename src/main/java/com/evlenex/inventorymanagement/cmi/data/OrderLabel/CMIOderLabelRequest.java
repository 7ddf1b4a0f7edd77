/*
 * Request body that places a single CMILabel object under the JSON key "CMILabel"; unlike the cart
 * classes, it is not Serializable.
 */
package com.evlenex.inventorymanagement.cmi.data.OrderLabel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CMIOderLabelRequest {

    @SerializedName("CMILabel")
    @Expose
    private CMILabel cmiLabel;

    public CMILabel getCmiLabel() {
        return cmiLabel;
    }

    public void setCmiLabel(CMILabel cmiLabel) {
        this.cmiLabel = cmiLabel;
    }
}
