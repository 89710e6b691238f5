/*
 * Wraps a reply whose "data" key holds StaffAttendanceListModel entries, with "error_msg" and
 * "status" beside it. Gson sets each field by its annotated key.
 */
package com.calvevia.payrolladmin.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.payrolladmin.API.Model.StaffAttendanceListModel;

import java.util.ArrayList;

public class StaffAttendanceListResponse {
    @SerializedName("data")
    private ArrayList<StaffAttendanceListModel> data;

    @SerializedName("error_msg")
    public String error_msg;

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    /**
     * A primitive, so it reads false when the reply omits "status".
     */
    @SerializedName("status")
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ArrayList<StaffAttendanceListModel> getData() {
        return data;
    }

    public void setData(ArrayList<StaffAttendanceListModel> data) {
        this.data = data;
    }
}
