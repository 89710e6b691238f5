/*
 * Reply with a list of ShiftListModel under "data", an "error_msg" text and a "status" flag.
 * Unlike most of the other replies, all three fields are private, so outside code reaches the
 * message only through getError_msg.
 */
package com.calvevia.payrolladmin.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.payrolladmin.API.Model.ShiftListModel;

import java.util.ArrayList;

public class ShiftListResponse {
    @SerializedName("data")
    private ArrayList<ShiftListModel> data;

    @SerializedName("error_msg")
    private String error_msg;

    @SerializedName("status")
    private boolean status;


    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ArrayList<ShiftListModel> getData() {
        return data;
    }

    public void setData(ArrayList<ShiftListModel> data) {
        this.data = data;
    }
}
