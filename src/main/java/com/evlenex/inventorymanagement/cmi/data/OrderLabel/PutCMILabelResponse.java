/*
 * Reply to a label put, with two message fields bound to different keys and different types.
 */
package com.evlenex.inventorymanagement.cmi.data.OrderLabel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evlenex.inventorymanagement.cmi.data.ordersubmit.AppMessage;

import java.util.List;

public class PutCMILabelResponse {

    /**
     * "appMessage" binds to a list of AppMessage, while "appMessages" below is a single string;
     * Gson throws JsonSyntaxException if either key arrives in the other's shape.
     */
    @SerializedName("appMessage")
    @Expose
    private List<AppMessage> appMessage = null;
    @SerializedName("appMessages")
    @Expose
    private String appMessages;

    public List<AppMessage> getAppMessage() {
        return appMessage;
    }

    public void setAppMessage(List<AppMessage> appMessage) {
        this.appMessage = appMessage;
    }

    public String getAppMessages() {
        return appMessages;
    }

    public void setAppMessages(String appMessages) {
        this.appMessages = appMessages;
    }

}
