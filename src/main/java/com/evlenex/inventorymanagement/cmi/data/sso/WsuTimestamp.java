/*
 * Gson model for the timestamp inside the security block, storing its namespace, id, and created
 * and expires values as raw strings.
 */
package com.evlenex.inventorymanagement.cmi.data.sso;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WsuTimestamp {

    @SerializedName("xmlns:wsu")
    @Expose
    private String xmlnsWsu;
    @SerializedName("wsu:Id")
    @Expose
    private String wsuId;
    /**
     * Created and Expires are not parsed into dates here, so any time comparison must parse them
     * first; nothing checks that Expires is later than Created.
     */
    @SerializedName("wsu:Created")
    @Expose
    private String wsuCreated;
    @SerializedName("wsu:Expires")
    @Expose
    private String wsuExpires;

    public String getWsuId() {
        return wsuId;
    }

    public void setWsuId(String wsuId) {
        this.wsuId = wsuId;
    }

    public String getXmlnsWsu() {
        return xmlnsWsu;
    }

    public void setXmlnsWsu(String xmlnsWsu) {
        this.xmlnsWsu = xmlnsWsu;
    }

    public String getWsuCreated() {
        return wsuCreated;
    }

    public void setWsuCreated(String wsuCreated) {
        this.wsuCreated = wsuCreated;
    }

    public String getWsuExpires() {
        return wsuExpires;
    }

    public void setWsuExpires(String wsuExpires) {
        this.wsuExpires = wsuExpires;
    }

}
