/*
 * An id and employeename pair from one JSON object; the name is read from the key employeename,
 * not name.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class EmployeeModel {

    @SerializedName("id")
    public String id;

    @SerializedName("employeename")
    public String employeename;

    public String getId() {
        return id;
    }

    public String getEmployeename() {
        return employeename;
    }
}
