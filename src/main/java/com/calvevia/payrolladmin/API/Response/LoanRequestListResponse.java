/*
 * Gson envelope that carries LoanRequestListModel rows in data, together with status and
 * error_msg.
 */
package com.calvevia.payrolladmin.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.payrolladmin.API.Model.LoanRequestListModel;

import java.util.ArrayList;

public class LoanRequestListResponse {

    @SerializedName("data")
    private ArrayList<LoanRequestListModel> data;

    @SerializedName("error_msg")
    public String error_msg;

    /**
     * Read through isStatus; false when the key is absent, the same as a reported failure.
     */
    @SerializedName("status")
    private boolean status;

    public ArrayList<LoanRequestListModel> getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }
}
