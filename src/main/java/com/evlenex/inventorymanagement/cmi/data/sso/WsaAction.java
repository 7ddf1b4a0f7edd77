/*
 * Gson model pairing a namespace string with the element value, which is read from the key
 * "content" rather than from the element name; neither string is checked, so a missing key just
 * leaves null.
 */
package com.evlenex.inventorymanagement.cmi.data.sso;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WsaAction {

    @SerializedName("xmlns:wsa")
    @Expose
    private String xmlnsWsa;
    @SerializedName("content")
    @Expose
    private String content;

    public String getXmlnsWsa() {
        return xmlnsWsa;
    }

    public void setXmlnsWsa(String xmlnsWsa) {
        this.xmlnsWsa = xmlnsWsa;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
