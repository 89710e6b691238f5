/*
 * Unlike the list replies, "data" here decodes into a single BiologLastTendaysMainModel object, so
 * Gson expects a JSON object, not an array, under that key. "error_msg" and "status" are read as
 * in the other replies, and all three fields are public.
 */
package com.calvevia.payrolladmin.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.payrolladmin.API.Model.BiologLastTendaysMainModel;

public class BiologLastTendaysMainResponse {
    @SerializedName("data")
    public BiologLastTendaysMainModel data;

    @SerializedName("error_msg")
    public String error_msg;

    @SerializedName("status")
    public boolean status;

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

    public BiologLastTendaysMainModel getData() {
        return data;
    }

    public void setData(BiologLastTendaysMainModel data) {
        this.data = data;
    }
}
