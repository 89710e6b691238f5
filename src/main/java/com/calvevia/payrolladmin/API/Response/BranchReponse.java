package com.calvevia.payrolladmin.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.payrolladmin.API.Model.BranchModel;

import java.util.ArrayList;

/**
 * Gson envelope for master/getList rows read as BranchModel (branches, and the memo types of
 * UpdateMemoActivity). The class name keeps the spelling the callers import.
 */
public class BranchReponse {

    @SerializedName("data")
    private ArrayList<BranchModel> data;

    @SerializedName("error_msg")
    public String error_msg;

    @SerializedName("status")
    private boolean status;

    public ArrayList<BranchModel> getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }
}
