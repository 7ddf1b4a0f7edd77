/*
 * Gson model for the envelope header, grouping the addressing target and action objects with the
 * security block; each field is null when its key is missing from the JSON.
 */
package com.evlenex.inventorymanagement.cmi.data.sso;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class S11Header {

    @SerializedName("wsa:To")
    @Expose
    private WsaTo wsaTo;
    @SerializedName("wsa:Action")
    @Expose
    private WsaAction wsaAction;
    /**
     * Nested security block; its timestamp sits one level further down, in WsuTimestamp.
     */
    @SerializedName("wsse:Security")
    @Expose
    private WsseSecurity wsseSecurity;

    public WsaTo getWsaTo() {
        return wsaTo;
    }

    public void setWsaTo(WsaTo wsaTo) {
        this.wsaTo = wsaTo;
    }

    public WsaAction getWsaAction() {
        return wsaAction;
    }

    public void setWsaAction(WsaAction wsaAction) {
        this.wsaAction = wsaAction;
    }

    public WsseSecurity getWsseSecurity() {
        return wsseSecurity;
    }

    public void setWsseSecurity(WsseSecurity wsseSecurity) {
        this.wsseSecurity = wsseSecurity;
    }

}
