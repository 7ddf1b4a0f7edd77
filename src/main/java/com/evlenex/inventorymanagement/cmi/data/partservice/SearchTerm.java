/*
 * Holds one search term pair, the original and the converted text, plus a removal link string,
 * read by Gson from the JSON keys originalTerm, convertedTerm and removalLink.
 */
package com.evlenex.inventorymanagement.cmi.data.partservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchTerm implements Serializable {

    @SerializedName("originalTerm")
    @Expose
    private String mOriginalTerm;

    @SerializedName("convertedTerm")
    @Expose
    private String mConvertedTerm;

    @SerializedName("removalLink")
    @Expose
    private String mRemovalLink;

    public String getConvertedTerm() {
        return mConvertedTerm;
    }

    public void setConvertedTerm(String mConvertedTerm) {
        this.mConvertedTerm = mConvertedTerm;
    }

    public String getOriginalTerm() {
        return mOriginalTerm;
    }

    public void setOriginalTerm(String mOriginalTerm) {
        this.mOriginalTerm = mOriginalTerm;
    }

    public String getRemovalLink() {
        return mRemovalLink;
    }

    public void setmRemovalLink(String mRemovalLink) {
        this.mRemovalLink = mRemovalLink;
    }
}
