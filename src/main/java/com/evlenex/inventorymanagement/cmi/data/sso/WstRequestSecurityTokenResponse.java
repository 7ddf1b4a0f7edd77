/*
 * Gson model for the token response in the body: a namespace string, the token type string, and
 * the requested-token wrapper that leads on to the binary token.
 */
package com.evlenex.inventorymanagement.cmi.data.sso;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WstRequestSecurityTokenResponse {

    @SerializedName("xmlns:wst")
    @Expose
    private String xmlnsWst;
    @SerializedName("wst:TokenType")
    @Expose
    private String wstTokenType;
    /**
     * Extra wrapper level between this response and the token; reaching the token goes through
     * getWstRequestedSecurityToken().getWsseBinarySecurityToken(), and either step may return
     * null.
     */
    @SerializedName("wst:RequestedSecurityToken")
    @Expose
    private WstRequestedSecurityToken wstRequestedSecurityToken;

    public String getXmlnsWst() {
        return xmlnsWst;
    }

    public void setXmlnsWst(String xmlnsWst) {
        this.xmlnsWst = xmlnsWst;
    }

    public String getWstTokenType() {
        return wstTokenType;
    }

    public void setWstTokenType(String wstTokenType) {
        this.wstTokenType = wstTokenType;
    }

    public WstRequestedSecurityToken getWstRequestedSecurityToken() {
        return wstRequestedSecurityToken;
    }

    public void setWstRequestedSecurityToken(WstRequestedSecurityToken wstRequestedSecurityToken) {
        this.wstRequestedSecurityToken = wstRequestedSecurityToken;
    }

}
