/*
 * Wraps a PutCMILabel under the JSON key "CMILabel", the same key CMIOderLabelRequest uses, so
 * only the Java type differs.
 */
package com.evlenex.inventorymanagement.cmi.data.OrderLabel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PutCMILabelRequest {

    @SerializedName("CMILabel")
    @Expose
    private PutCMILabel mPutCMILabel;

    public PutCMILabel getmPutCMILabel() {
        return mPutCMILabel;
    }

    public void setmPutCMILabel(PutCMILabel mPutCMILabel) {
        this.mPutCMILabel = mPutCMILabel;
    }
}
