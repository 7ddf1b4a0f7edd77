/*
 * Gson model for the "S11:Body" object, holding only the token response under the
 * "wst:RequestSecurityTokenResponse" key.
 */
package com.evlenex.inventorymanagement.cmi.data.sso;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class S11Body {

    /**
     * Stays null when the key is absent from the parsed JSON, so callers walking down to the token
     * must check it first.
     */
    @SerializedName("wst:RequestSecurityTokenResponse")
    @Expose
    private WstRequestSecurityTokenResponse wstRequestSecurityTokenResponse;

    public WstRequestSecurityTokenResponse getWstRequestSecurityTokenResponse() {
        return wstRequestSecurityTokenResponse;
    }

    public void setWstRequestSecurityTokenResponse(WstRequestSecurityTokenResponse wstRequestSecurityTokenResponse) {
        this.wstRequestSecurityTokenResponse = wstRequestSecurityTokenResponse;
    }

}
