/*
 * Gson fills mob, name, time and type from one JSON object; type is a plain String, and no fixed
 * set of values is enforced on it here.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class DashBoardResultModel {

    @SerializedName("mob")
    public String mob;

    @SerializedName("name")
    public String name;

    @SerializedName("time")
    public String time;

    @SerializedName("type")
    public String type;

    public String getMob() {
        return mob;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }
}
