/*
 * Gson wrapper whose single field, keyed "wsse:BinarySecurityToken", links the token response to
 * the token object; it adds no data of its own and holds null when the key is missing.
 */
package com.evlenex.inventorymanagement.cmi.data.sso;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WstRequestedSecurityToken {

    @SerializedName("wsse:BinarySecurityToken")
    @Expose
    private WsseBinarySecurityToken wsseBinarySecurityToken;

    public WsseBinarySecurityToken getWsseBinarySecurityToken() {
        return wsseBinarySecurityToken;
    }

    public void setWsseBinarySecurityToken(WsseBinarySecurityToken wsseBinarySecurityToken) {
        this.wsseBinarySecurityToken = wsseBinarySecurityToken;
    }

}
