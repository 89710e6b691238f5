/*
 * Carries one decoded server reply. Gson fills the list from the "data" key, the message from
 * "error_msg" and the flag from "status". A reply without "status" leaves the flag false.
 */
package com.calvevia.payrolladmin.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.payrolladmin.API.Model.ApporvalCountListModel;

import java.util.ArrayList;

public class ApprovalCountlistResponse {
    @SerializedName("data")
    private ArrayList<ApporvalCountListModel> data;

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
     * Returns the stored list itself, or null when the reply had no "data" key.
     */
    public ArrayList<ApporvalCountListModel> getData() {
        return data;
    }

    public void setData(ArrayList<ApporvalCountListModel> data) {
        this.data = data;
    }
}
