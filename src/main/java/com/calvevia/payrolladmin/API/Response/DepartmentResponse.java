/*
 * Gson fills data with DepartmentModel rows, status with the success flag and error_msg with the
 * server's text.
 */
package com.calvevia.payrolladmin.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.payrolladmin.API.Model.DepartmentModel;

import java.util.ArrayList;

/**
 * Gson envelope for department lists, from both attendance/getDepartmentList and master/getList.
 */
public class DepartmentResponse {

    /**
     * Because two endpoints feed this field, each must send DepartmentModel-shaped rows under the
     * key data.
     */
    @SerializedName("data")
    private ArrayList<DepartmentModel> data;

    @SerializedName("error_msg")
    public String error_msg;

    @SerializedName("status")
    private boolean status;

    public ArrayList<DepartmentModel> getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }
}
