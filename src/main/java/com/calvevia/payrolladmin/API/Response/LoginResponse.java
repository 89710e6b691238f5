package com.calvevia.payrolladmin.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.payrolladmin.API.Model.LoginModel;

/**
 * Unlike the list responses, "data" is one LoginModel object, not an array.
 */
public class LoginResponse {

    @SerializedName("data")
    private LoginModel data;

    @SerializedName("error_msg")
    public String error_msg;

    @SerializedName("status")
    private boolean status;

    public LoginModel getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }
}
