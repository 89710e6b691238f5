package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the daily dashboard's leaveCountList: a leave type and its count for the day.
 */
public class LeaveCountListModel {

    @SerializedName("typeStr")
    public String typeStr;

    @SerializedName("count")
    public String count;

    public String getTypeStr() {
        return typeStr;
    }

    public String getCount() {
        return count;
    }
}
