/*
 * Reply to a cart send: the nested save result sits under the key "SaveCPCartResponce" and any
 * messages under "appMessages". Both are plain Gson-bound fields with paired getters and setters.
 */
package com.evlenex.inventorymanagement.cmi.data.CartSync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evlenex.inventorymanagement.cmi.data.ordersubmit.AppMessage;

import java.io.Serializable;
import java.util.List;

public class SendCartToWebServiceResponse implements Serializable {

    @SerializedName("SaveCPCartResponce")
    @Expose
    private SaveCPCartResponce SaveCPCartResponce;
    /**
     * Starts as null, so callers must null-check before iterating whenever the reply omits this
     * key.
     */
    @SerializedName("appMessages")
    @Expose
    private List<AppMessage> appMessages = null;


    public List<AppMessage> getAppMessages() {
        return appMessages;
    }

    public void setAppMessages(List<AppMessage> appMessages) {
        this.appMessages = appMessages;
    }

    public SaveCPCartResponce getSaveCPCartResponce() {
        return SaveCPCartResponce;
    }

    public void setSaveCPCartResponce(SaveCPCartResponce SaveCPCartResponce) {
        this.SaveCPCartResponce = SaveCPCartResponce;
    }

}
