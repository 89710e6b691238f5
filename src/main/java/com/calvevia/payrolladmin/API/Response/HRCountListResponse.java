/*
 * Server reply for HRCountListModel records: the "data" array, an "error_msg" string and a
 * "status" boolean, each bound by its SerializedName key. A reply lacking "data" leaves the list
 * null, so calling size() on it would throw.
 */
package com.calvevia.payrolladmin.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.payrolladmin.API.Model.HRCountListModel;

import java.util.ArrayList;

public class HRCountListResponse {
    @SerializedName("data")
    private ArrayList<HRCountListModel> data;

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

    public ArrayList<HRCountListModel> getData() {
        return data;
    }

    public void setData(ArrayList<HRCountListModel> data) {
        this.data = data;
    }
}
