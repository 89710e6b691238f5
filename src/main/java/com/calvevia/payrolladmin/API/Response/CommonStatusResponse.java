package com.calvevia.payrolladmin.API.Response;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope for writes, approvals and logout: only status and error_msg, no data.
 */
public class CommonStatusResponse {

    @SerializedName("error_msg")
    public String error_msg;

    @SerializedName("status")
    private boolean status;

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }
}
