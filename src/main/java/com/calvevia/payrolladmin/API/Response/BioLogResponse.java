/*
 * Decoded reply whose "data" array becomes a list of BioLogFullDataModel, alongside the
 * "error_msg" text and the "status" flag. Gson matches each field by its annotated key, so
 * renaming a Java field does not change the JSON it reads.
 */
package com.calvevia.payrolladmin.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.payrolladmin.API.Model.BioLogFullDataModel;

import java.util.ArrayList;

public class BioLogResponse {
    @SerializedName("data")
    private ArrayList<BioLogFullDataModel> data;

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
     * Null when the reply carried no "data" key.
     */
    public ArrayList<BioLogFullDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<BioLogFullDataModel> data) {
        this.data = data;
    }
}
