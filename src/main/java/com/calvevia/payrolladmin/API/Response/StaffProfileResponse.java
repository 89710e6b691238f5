/*
 * Gson maps a reply onto this type with "data" read as StaffListModel rows, the same row type
 * StaffListResponse uses, plus "error_msg" and "status".
 */
package com.calvevia.payrolladmin.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.payrolladmin.API.Model.StaffListModel;

import java.util.ArrayList;

/**
 * Same endpoint and row type as StaffListResponse; nothing calls it yet.
 */
public class StaffProfileResponse {

    /**
     * Null if "data" is absent, and an empty list for an empty array.
     */
    @SerializedName("data")
    private ArrayList<StaffListModel> data;

    @SerializedName("error_msg")
    public String error_msg;

    @SerializedName("status")
    private boolean status;

    public ArrayList<StaffListModel> getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }
}
