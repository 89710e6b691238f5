package com.calvevia.payrolladmin.API.Response;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope for adding or updating a geofence: only status and error_msg.
 */
public class GeofenceInsertResponse {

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
