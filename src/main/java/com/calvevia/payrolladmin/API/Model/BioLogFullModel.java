/*
 * One entry of BioLogFullDataModel's bioLogdata list, with address, date, time and docPath all
 * kept as the raw Strings of the reply.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class BioLogFullModel {

    @SerializedName("address")
    public String address;

    @SerializedName("date")
    public String date;

    /**
     * Nothing checks that docPath is present, so it may be null.
     */
    @SerializedName("docPath")
    public String docPath;

    @SerializedName("time")
    public String time;

    public String getAddress() {
        return address;
    }

    public String getDate() {
        return date;
    }

    public String getDocPath() {
        return docPath;
    }

    public String getTime() {
        return time;
    }
}
