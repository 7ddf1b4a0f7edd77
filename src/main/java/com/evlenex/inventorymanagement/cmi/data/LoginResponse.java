package com.evlenex.inventorymanagement.cmi.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the token calls (code exchange and refresh). expires_in is in seconds; a refresh reply
 * may leave refresh_token out, and the stored one then stays in use.
 */
public class LoginResponse implements Serializable {

    @Expose
    @SerializedName("access_token")
    private String mAccessToken;

    @Expose
    @SerializedName("refresh_token")
    private String mRefreshToken;

    @Expose
    @SerializedName("token_type")
    private String mTokenType;

    @Expose
    @SerializedName("expires_in")
    private Integer mExpiresIn;

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public String getTokenType() {
        return mTokenType;
    }

    public Integer getExpiresIn() {
        return mExpiresIn;
    }
}
