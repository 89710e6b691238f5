/*
 * Wraps a server reply with AttendanceCountListModel entries under "data", plus "error_msg" and
 * "status", each mapped by Gson through its annotated name. Because status is a primitive, an
 * absent key reads as false rather than null.
 */
package com.calvevia.payrolladmin.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.payrolladmin.API.Model.AttendanceCountListModel;

import java.util.ArrayList;

public class AttendanceCountListResponse {
    @SerializedName("data")
    private ArrayList<AttendanceCountListModel> data;

    @SerializedName("error_msg")
    public String error_msg;

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    @SerializedName("status")
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Gives back the same list Gson built, not a copy.
     */
    public ArrayList<AttendanceCountListModel> getData() {
        return data;
    }

    public void setData(ArrayList<AttendanceCountListModel> data) {
        this.data = data;
    }
}
