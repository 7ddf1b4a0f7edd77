package com.evlenex.inventorymanagement.cmi.data.customerservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One message returned by a service call. All four fields are strings, including the HTML
 * indicator.
 */
public class AppMessage implements Serializable {
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("isHTML")
    @Expose
    private String isHTML;
    @SerializedName("messageType")
    @Expose
    private String messageType;

    /**
     * @return The code
     */
    public String getCode() {
        return code;
    }

    /**
     * @param code The code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return The isHTML
     */
    public String getIsHTML() {
        return isHTML;
    }

    /**
     * @param isHTML The isHTML
     */
    public void setIsHTML(String isHTML) {
        this.isHTML = isHTML;
    }

    /**
     * @return The messageType
     */
    public String getMessageType() {
        return messageType;
    }

    /**
     * @param messageType The messageType
     */
    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

}
