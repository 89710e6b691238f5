/*
 * Gson fills this from a reply holding one staff overtime detail under "data", along with its
 * "error_msg" text and "status" flag.
 */
package com.calvevia.payrolladmin.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.payrolladmin.API.Model.StaffOTDetailsModel;

/**
 * "data" is one StaffOTDetailsModel object, not an array.
 */
public class StaffOTDetailsResponse {

    @SerializedName("data")
    private StaffOTDetailsModel data;

    @SerializedName("error_msg")
    public String error_msg;

    /**
     * A missing key leaves false, and a missing "data" key likewise leaves null.
     */
    @SerializedName("status")
    private boolean status;

    public StaffOTDetailsModel getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }
}
