/*
 * Wraps a name with listData, a nested JSON array that Gson turns into AttendanceListLatestModel
 * objects.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AttendanceListLatestMainModel {

    @SerializedName("listData")
    public ArrayList<AttendanceListLatestModel> listData;

    @SerializedName("name")
    public String name;

    /**
     * Returns the parsed list itself, which is null when the reply has no listData key.
     */
    public ArrayList<AttendanceListLatestModel> getListData() {
        return listData;
    }

    public String getName() {
        return name;
    }
}
