/*
 * Gson envelope holding LiveTrackingModel entries in data, with status and error_msg from the
 * server.
 */
package com.calvevia.payrolladmin.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.payrolladmin.API.Model.LiveTrackingModel;

import java.util.ArrayList;

public class LiveTrackingResponse {

    /**
     * Null when the JSON has no data key, and empty when the array is empty.
     */
    @SerializedName("data")
    private ArrayList<LiveTrackingModel> data;

    @SerializedName("error_msg")
    public String error_msg;

    @SerializedName("status")
    private boolean status;

    public ArrayList<LiveTrackingModel> getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }
}
