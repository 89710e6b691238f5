/*
 * Reply wrapper that Gson fills from "data" (a list of BirthdayCountListModel), "error_msg" and
 * "status". The getters and setters read and replace the fields directly, and setData swaps in the
 * caller's list without copying it.
 */
package com.calvevia.payrolladmin.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.payrolladmin.API.Model.BirthdayCountListModel;

import java.util.ArrayList;

public class BirthdayCountListResponse {
    @SerializedName("data")
    private ArrayList<BirthdayCountListModel> data;

    @SerializedName("error_msg")
    public String error_msg;

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    /**
     * False when the key is missing from the reply.
     */
    @SerializedName("status")
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ArrayList<BirthdayCountListModel> getData() {
        return data;
    }

    public void setData(ArrayList<BirthdayCountListModel> data) {
        this.data = data;
    }
}
