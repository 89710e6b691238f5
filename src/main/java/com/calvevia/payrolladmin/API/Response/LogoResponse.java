/*
 * Holds a reply whose "data" array decodes to LogoModel entries, with "error_msg" and "status"
 * beside it, and Gson binds each field by its annotated key. Because status is primitive, a reply
 * missing it reads as false.
 */
package com.calvevia.payrolladmin.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.payrolladmin.API.Model.LogoModel;

import java.util.ArrayList;

public class LogoResponse {
    @SerializedName("data")
    private ArrayList<LogoModel> data;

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

    public ArrayList<LogoModel> getData() {
        return data;
    }

    public void setData(ArrayList<LogoModel> data) {
        this.data = data;
    }
}
