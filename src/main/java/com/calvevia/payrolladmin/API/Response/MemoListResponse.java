/*
 * Gson envelope with MemoListModel rows in data, plus status and error_msg.
 */
package com.calvevia.payrolladmin.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.payrolladmin.API.Model.MemoListModel;

import java.util.ArrayList;

public class MemoListResponse {

    @SerializedName("data")
    private ArrayList<MemoListModel> data;

    @SerializedName("error_msg")
    public String error_msg;

    @SerializedName("status")
    private boolean status;

    /**
     * Returns the stored list. It is null when the data key is missing, so callers must check
     * before use.
     */
    public ArrayList<MemoListModel> getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }
}
