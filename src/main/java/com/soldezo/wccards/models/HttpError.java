package com.soldezo.wccards.models;

import com.google.gson.annotations.SerializedName;

/**
 * Body of an error response, read by RetrofitCall.
 */
public class HttpError {
    @SerializedName("message")
    private String mMessage;

    public String getmMessage() {
        return mMessage;
    }
}
