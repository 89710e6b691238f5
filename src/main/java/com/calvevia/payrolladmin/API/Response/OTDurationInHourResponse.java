/*
 * Gson fills this from a reply whose "data" key holds one OTDurationInHourModel, beside an
 * "error_msg" text and a "status" flag.
 */
package com.calvevia.payrolladmin.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.payrolladmin.API.Model.OTDurationInHourModel;

/**
 * "data" is one object holding the duration, not an array.
 */
public class OTDurationInHourResponse {

    @SerializedName("data")
    private OTDurationInHourModel data;

    @SerializedName("error_msg")
    public String error_msg;

    /**
     * When the JSON has no "status" key this stays false, just as a missing "data" key leaves
     * null.
     */
    @SerializedName("status")
    private boolean status;

    public OTDurationInHourModel getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }
}
