/*
 * Gson envelope that carries EmployeeHistoryModel rows in data, together with status and
 * error_msg.
 */
package com.calvevia.payrolladmin.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.payrolladmin.API.Model.EmployeeHistoryModel;

import java.util.ArrayList;

public class EmployeeHistoryResponse {

    @SerializedName("data")
    private ArrayList<EmployeeHistoryModel> data;

    @SerializedName("error_msg")
    public String error_msg;

    /**
     * False both when the server reports failure and when the key is absent.
     */
    @SerializedName("status")
    private boolean status;

    public ArrayList<EmployeeHistoryModel> getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }
}
