/*
 * Reply for MarkAttendanceListModel entries. Besides "data" and "status", Gson reads an
 * "isTimeBase" flag, and this reply has no "error_msg" field. Both booleans stay false when their
 * keys are absent.
 */
package com.calvevia.payrolladmin.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.payrolladmin.API.Model.MarkAttendanceListModel;

import java.util.ArrayList;

public class MarkAttendanceListResponse {

    @SerializedName("data")
    private ArrayList<MarkAttendanceListModel> data;

    public ArrayList<MarkAttendanceListModel> getData() {
        return data;
    }

    public void setData(ArrayList<MarkAttendanceListModel> data) {
        this.data = data;
    }

    @SerializedName("status")
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @SerializedName("isTimeBase")
    private boolean isTimeBase;

    /**
     * The getter shares the flag's name, while the setter drops the "is" prefix, so code calls
     * setTimeBase.
     */
    public boolean isTimeBase() {
        return isTimeBase;
    }

    public void setTimeBase(boolean timeBase) {
        isTimeBase = timeBase;
    }
}
