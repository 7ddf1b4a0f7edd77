/*
 * Gson model at the deepest point of the body path, reached as envelope, body, token response,
 * requested token, then this object. It keeps the token's namespaces, encoding type, value type,
 * id and the token text under "content", all as unparsed strings.
 */
package com.evlenex.inventorymanagement.cmi.data.sso;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WsseBinarySecurityToken {

    @SerializedName("xmlns:wsse")
    @Expose
    private String xmlnsWsse;
    @SerializedName("xmlns:wsu")
    @Expose
    private String xmlnsWsu;
    @SerializedName("EncodingType")
    @Expose
    private String encodingType;
    @SerializedName("ValueType")
    @Expose
    private String valueType;
    /**
     * Only this key carries a prefix ("wsu:Id"); EncodingType and ValueType are matched as
     * unprefixed keys.
     */
    @SerializedName("wsu:Id")
    @Expose
    private String wsuId;
    /**
     * The token text itself; this class does not decode it, so any decoding that EncodingType
     * calls for is left to the caller.
     */
    @SerializedName("content")
    @Expose
    private String content;

    public String getEncodingType() {
        return encodingType;
    }

    public void setEncodingType(String encodingType) {
        this.encodingType = encodingType;
    }

    public String getWsuId() {
        return wsuId;
    }

    public void setWsuId(String wsuId) {
        this.wsuId = wsuId;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public String getXmlnsWsse() {
        return xmlnsWsse;
    }

    public void setXmlnsWsse(String xmlnsWsse) {
        this.xmlnsWsse = xmlnsWsse;
    }

    public String getXmlnsWsu() {
        return xmlnsWsu;
    }

    public void setXmlnsWsu(String xmlnsWsu) {
        this.xmlnsWsu = xmlnsWsu;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
