/*
 * Gson target for a staff permission reply: "data" becomes StaffPermissionListModel rows, beside
 * "error_msg" and the "status" flag.
 */
package com.calvevia.payrolladmin.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.payrolladmin.API.Model.StaffPermissionListModel;

import java.util.ArrayList;

public class StaffPermissionListResponse {

    /**
     * Null when the reply has no "data" key; an empty array gives an empty list.
     */
    @SerializedName("data")
    private ArrayList<StaffPermissionListModel> data;

    @SerializedName("error_msg")
    public String error_msg;

    @SerializedName("status")
    private boolean status;

    public ArrayList<StaffPermissionListModel> getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }
}
