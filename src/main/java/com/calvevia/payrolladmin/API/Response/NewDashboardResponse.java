/*
 * Gson envelope with status, error_msg and a data object read as NewDashboardModel.
 */
package com.calvevia.payrolladmin.API.Response;

import com.google.gson.annotations.SerializedName;
import com.calvevia.payrolladmin.API.Model.NewDashboardModel;

/**
 * "data" is one NewDashboardModel object, not an array.
 */
public class NewDashboardResponse {

    @SerializedName("data")
    private NewDashboardModel data;

    @SerializedName("error_msg")
    public String error_msg;

    @SerializedName("status")
    private boolean status;

    /**
     * Null when data is absent or JSON null. A JSON array under data would make Gson throw a
     * JsonSyntaxException instead of parsing.
     */
    public NewDashboardModel getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }
}
