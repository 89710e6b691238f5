package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One department row. The name arrives under "departmentname", not "name" as in the other
 * master lists.
 */
public class DepartmentModel {

    @SerializedName("id")
    public String id;

    @SerializedName("departmentname")
    public String departmentname;

    public String getId() {
        return id;
    }

    public String getDepartmentname() {
        return departmentname;
    }
}
