/*
 * Gson model for the envelope object, split into a header with addressing and security data and a
 * body with the token response, plus the namespace key kept as a plain string.
 */
package com.evlenex.inventorymanagement.cmi.data.sso;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class S11Envelope {

    @SerializedName("xmlns:S11")
    @Expose
    private String xmlnsS11;
    @SerializedName("S11:Header")
    @Expose
    private S11Header s11Header;
    @SerializedName("S11:Body")
    @Expose
    private S11Body s11Body;

    public String getXmlnsS11() {
        return xmlnsS11;
    }

    public void setXmlnsS11(String xmlnsS11) {
        this.xmlnsS11 = xmlnsS11;
    }

    public S11Header getS11Header() {
        return s11Header;
    }

    public void setS11Header(S11Header s11Header) {
        this.s11Header = s11Header;
    }

    public S11Body getS11Body() {
        return s11Body;
    }

    public void setS11Body(S11Body s11Body) {
        this.s11Body = s11Body;
    }

}
