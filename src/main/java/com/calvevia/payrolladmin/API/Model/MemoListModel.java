/*
 * Gson model for one memo record with thirteen String fields. Three are reference ids (record,
 * staff and memo type), one is refdt, and the rest are shown values: staff name, code, department,
 * branch, memo type label, points, cost of claim, and separate employee, employer and remarks
 * notes. Field placement among the accessors has no effect on mapping, since Gson binds by
 * @SerializedName. Nothing here checks that ids and labels agree or parses the numeric-looking
 * fields. Missing keys stay null.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class MemoListModel {

    @SerializedName("id")
    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStaffID() {
        return staffID;
    }

    public void setStaffID(String staffID) {
        this.staffID = staffID;
    }

    public String getMemoTypeID() {
        return memoTypeID;
    }

    public void setMemoTypeID(String memoTypeID) {
        this.memoTypeID = memoTypeID;
    }

    public String getRefdt() {
        return refdt;
    }

    public void setRefdt(String refdt) {
        this.refdt = refdt;
    }

    /**
     * An id, read as text, that points to a staff record. The readable name and code come
     * separately in name and code.
     */
    @SerializedName("staffID")
    public String staffID;

    /**
     * Carries the memo type as an id. memoType below holds the label sent alongside it.
     */
    @SerializedName("memoTypeID")
    public String memoTypeID;

    @SerializedName("refdt")
    public String refdt;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getMemoType() {
        return memoType;
    }

    public void setMemoType(String memoType) {
        this.memoType = memoType;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getCostOfClaim() {
        return costOfClaim;
    }

    public void setCostOfClaim(String costOfClaim) {
        this.costOfClaim = costOfClaim;
    }

    public String getEmployeeNotes() {
        return employeeNotes;
    }

    public void setEmployeeNotes(String employeeNotes) {
        this.employeeNotes = employeeNotes;
    }

    public String getEmployerNotes() {
        return employerNotes;
    }

    public void setEmployerNotes(String employerNotes) {
        this.employerNotes = employerNotes;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @SerializedName("name")
    public String name;

    @SerializedName("code")
    public String code;

    @SerializedName("dept")
    public String dept;

    @SerializedName("branch")
    public String branch;

    @SerializedName("memoType")
    public String memoType;

    /**
     * Points and costOfClaim are Strings, so a caller must parse them before adding or comparing
     * and must handle null.
     */
    @SerializedName("points")
    public String points;

    @SerializedName("costOfClaim")
    public String costOfClaim;

    /**
     * Notes from the employee, the employer and general remarks are three independent fields, and
     * none falls back to another when empty.
     */
    @SerializedName("employeeNotes")
    public String employeeNotes;

    @SerializedName("employerNotes")
    public String employerNotes;

    @SerializedName("remarks")
    public String remarks;
}
