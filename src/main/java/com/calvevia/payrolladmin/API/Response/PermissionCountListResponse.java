/*
 * Decoded reply carrying PermissionCountListModel entries under "data", an "error_msg" string and
 * a "status" flag, all bound by their annotated keys. The list getter hands back the stored list
 * itself, so a caller's edits change this object too.
 */
package com.calvevia.payrolladmin.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.payrolladmin.API.Model.PermissionCountListModel;

import java.util.ArrayList;

public class PermissionCountListResponse {
    @SerializedName("data")
    private ArrayList<PermissionCountListModel> data;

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

    public ArrayList<PermissionCountListModel> getData() {
        return data;
    }

    public void setData(ArrayList<PermissionCountListModel> data) {
        this.data = data;
    }
}
