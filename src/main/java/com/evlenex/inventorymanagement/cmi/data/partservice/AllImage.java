/*
 * Holds one image entry that Gson reads from or writes to JSON. Each field is bound to the JSON
 * key named in its @SerializedName, and the getters and setters only read or replace that field,
 * with no checks.
 */
package com.evlenex.inventorymanagement.cmi.data.partservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllImage implements Serializable{

    /**
     * A key missing from the JSON leaves this field null, so callers must check before use.
     */
    @SerializedName("smallImageLink")
    @Expose
    private String smallImageLink;
    @SerializedName("largeImageLink")
    @Expose
    private String largeImageLink;
    @SerializedName("type")
    @Expose
    private String type;

    public String getSmallImageLink() {
        return smallImageLink;
    }

    public void setSmallImageLink(String smallImageLink) {
        this.smallImageLink = smallImageLink;
    }

    public String getLargeImageLink() {
        return largeImageLink;
    }

    public void setLargeImageLink(String largeImageLink) {
        this.largeImageLink = largeImageLink;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
