/*
 * Gson model for the header's security block, holding a namespace string, a mustUnderstand value
 * and the nested timestamp object.
 */
package com.evlenex.inventorymanagement.cmi.data.sso;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WsseSecurity {

    @SerializedName("xmlns:wsse")
    @Expose
    private String xmlnsWsse;
    /**
     * Boxed Integer, so a missing key leaves null instead of 0; unboxing it into an int without a
     * null check throws NullPointerException.
     */
    @SerializedName("S11:mustUnderstand")
    @Expose
    private Integer s11MustUnderstand;
    @SerializedName("wsu:Timestamp")
    @Expose
    private WsuTimestamp wsuTimestamp;

    public Integer getS11MustUnderstand() {
        return s11MustUnderstand;
    }

    public void setS11MustUnderstand(Integer s11MustUnderstand) {
        this.s11MustUnderstand = s11MustUnderstand;
    }

    public String getXmlnsWsse() {
        return xmlnsWsse;
    }

    public void setXmlnsWsse(String xmlnsWsse) {
        this.xmlnsWsse = xmlnsWsse;
    }

    public WsuTimestamp getWsuTimestamp() {
        return wsuTimestamp;
    }

    public void setWsuTimestamp(WsuTimestamp wsuTimestamp) {
        this.wsuTimestamp = wsuTimestamp;
    }

}
