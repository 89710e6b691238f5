/*
 * Holds one staff record as Gson fills it: identity, contact, family, bank and job details, each a
 * String under the JSON key named in its annotation. A key missing from the JSON leaves its field
 * null. The fields are public, so callers may read them directly or through the getters, which
 * return the same value. No field is checked or converted here.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class StaffListModel {

    /**
     * id and staffcode come from separate keys; nothing here links or compares them.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("aadhar")
    public String aadhar;

    /**
     * The account number is kept as a String, so one sent as a JSON string keeps any leading
     * zeros.
     */
    @SerializedName("accno")
    public String accno;

    @SerializedName("address1")
    public String address1;

    @SerializedName("address2")
    public String address2;

    /**
     * Age is text, so a JSON number such as 30 arrives as "30" and must be parsed before
     * comparing.
     */
    @SerializedName("age")
    public String age;

    @SerializedName("bank")
    public String bank;

    @SerializedName("bankbranch")
    public String bankbranch;

    @SerializedName("bloodgroup")
    public String bloodgroup;

    @SerializedName("branch")
    public String branch;

    @SerializedName("department")
    public String department;

    @SerializedName("designation")
    public String designation;

    /**
     * dob and doj keep the server's date text without parsing, so their format is whatever the
     * server sends.
     */
    @SerializedName("dob")
    public String dob;

    @SerializedName("doj")
    public String doj;

    @SerializedName("dwenrollnumber")
    public String dwenrollnumber;

    @SerializedName("email")
    public String email;

    @SerializedName("fathername")
    public String fathername;

    @SerializedName("gender")
    public String gender;

    @SerializedName("ifsc")
    public String ifsc;

    /**
     * Only a path string; nothing in this class loads or checks the image.
     */
    @SerializedName("imagePath")
    public String imagePath;

    @SerializedName("marriedstatus")
    public String marriedstatus;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("mothername")
    public String mothername;

    @SerializedName("pan")
    public String pan;

    @SerializedName("staffcode")
    public String staffcode;

    @SerializedName("staffname")
    public String staffname;

    public String getId() {
        return id;
    }

    public String getAadhar() {
        return aadhar;
    }

    public String getAccno() {
        return accno;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAge() {
        return age;
    }

    public String getBank() {
        return bank;
    }

    public String getBankbranch() {
        return bankbranch;
    }

    public String getBloodgroup() {
        return bloodgroup;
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

    public String getDoj() {
        return doj;
    }

    public String getDwenrollnumber() {
        return dwenrollnumber;
    }

    public String getEmail() {
        return email;
    }

    public String getFathername() {
        return fathername;
    }

    public String getGender() {
        return gender;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getMarriedstatus() {
        return marriedstatus;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMothername() {
        return mothername;
    }

    public String getPan() {
        return pan;
    }

    public String getStaffcode() {
        return staffcode;
    }

    public String getStaffname() {
        return staffname;
    }
}
