/*
 * Holds seven String fields that Gson fills by key from one JSON object; the class only returns
 * them and computes nothing itself.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class BirthdayCountListModel {

    /**
     * age arrives separately from dob and is not derived from it here, so the two can disagree if
     * the server sends them that way.
     */
    @SerializedName("age")
    public String age;

    @SerializedName("branch")
    public String branch;

    @SerializedName("department")
    public String department;

    @SerializedName("designation")
    public String designation;

    @SerializedName("dob")
    public String dob;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("staffname")
    public String staffname;

    public String getAge() {
        return age;
    }

    public String getBranch() {
        return branch;
    }

    public String getDepartment() {
        return department;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDob() {
        return dob;
    }

    public String getMobile() {
        return mobile;
    }

    public String getStaffname() {
        return staffname;
    }
}
