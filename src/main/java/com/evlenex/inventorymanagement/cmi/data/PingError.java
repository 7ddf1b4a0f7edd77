/*
 * Gson model of an error reply, mapping the JSON fields "error" and "error_description" onto
 * mutable strings. @Expose keeps both readable when the Gson instance only handles exposed fields.
 */
package com.evlenex.inventorymanagement.cmi.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PingError implements Serializable {

    @Expose
    @SerializedName("error_description")
    private String mErrorDescription;

    @Expose
    @SerializedName("error")
    private String mError;

    public String getErrorDescription() {
        return mErrorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.mErrorDescription = errorDescription;
    }
    public String getError() {
        return mError;
    }

    public void setError(String error) {
        this.mError = error;
    }
}
