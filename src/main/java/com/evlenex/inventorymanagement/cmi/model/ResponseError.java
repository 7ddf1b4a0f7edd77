package com.evlenex.inventorymanagement.cmi.model;

/**
 * An HTTP error reply, posted on EventBus: its status code and a message (may be empty).
 */
public class ResponseError {

    private int mHttpCode;
    private String mMessage;

    public ResponseError(int httpCode, String message) {
        this.mHttpCode = httpCode;
        this.mMessage = message;
    }
}
