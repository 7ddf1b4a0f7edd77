/*
 * Carries two image link strings and a type string for a product image, bound by Gson to the JSON
 * keys smallImageLink, largeImageLink and type.
 */
package com.evlenex.inventorymanagement.cmi.data.partservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductImageInfo implements Serializable {

    /**
     * Links are kept exactly as sent; nothing here checks or resolves them, and any of the three
     * may be null when its key is absent.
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
