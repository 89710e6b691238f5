/*
 * Application subclass that holds the process-wide instance and in-memory lists shared between
 * screens. onCreate stores the instance in a static field, so getInstance returns null if called
 * before the framework creates the application. Each list stays null until its setter is called.
 * Setters store the caller's list reference, so later changes to that list are seen by every
 * reader.
 */
package com.calvevia.payrolladmin.Common;

import android.app.Application;

import com.calvevia.payrolladmin.API.Model.DynamicMenuModel;
import com.calvevia.payrolladmin.API.Model.EmployeeModel;
import com.calvevia.payrolladmin.API.Model.ShiftListModel;
import com.calvevia.payrolladmin.API.Model.StaffAttendanceListModel;
import com.calvevia.payrolladmin.API.Model.StaffListModel;

import java.util.ArrayList;

public class PayrollApplication extends Application {
    /**
     * Public and mutable, so any code can also read or overwrite it directly.
     */
    public static PayrollApplication payrollApplication;
    public static PayrollApplication getInstance(){
        return payrollApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored after the superclass setup, so the instance is available for the rest of the
        // process lifetime.
        payrollApplication = this;
    }
    /**
     * Package-private fields backed by the getters and setters below. They are not saved anywhere,
     * so their contents are lost when the process ends.
     */
    ArrayList<DynamicMenuModel> dynamicMenuModels;
    ArrayList<EmployeeModel> employeeModels;
    ArrayList<StaffListModel> staffListModels;
    ArrayList<ShiftListModel> shiftListModels;
    ArrayList<StaffAttendanceListModel> staffMarkAttendanceListModels;
    public ArrayList<DynamicMenuModel> getDynamicMenuModels() {
        return dynamicMenuModels;
    }

    public void setDynamicMenuModels(ArrayList<DynamicMenuModel> dynamicMenuModels) {
        this.dynamicMenuModels = dynamicMenuModels;
    }


    public ArrayList<EmployeeModel> getEmployeeModels() {
        return employeeModels;
    }

    public void setEmployeeModels(ArrayList<EmployeeModel> employeeModels) {
        this.employeeModels = employeeModels;
    }

    public ArrayList<StaffListModel> getStaffListModels() {
        return staffListModels;
    }

    public void setStaffListModels(ArrayList<StaffListModel> staffListModels) {
        this.staffListModels = staffListModels;
    }
    public ArrayList<ShiftListModel> getShiftListModels() {
        return shiftListModels;
    }

    public void setShiftListModels(ArrayList<ShiftListModel> shiftListModels) {
        this.shiftListModels = shiftListModels;
    }



    /**
     * Returns the stored reference or null, never a copy.
     */
    public ArrayList<StaffAttendanceListModel> getStaffMarkAttendanceListModels() {
        return staffMarkAttendanceListModels;
    }

    public void setStaffMarkAttendanceListModels(ArrayList<StaffAttendanceListModel> staffMarkAttendanceListModels) {
        this.staffMarkAttendanceListModels = staffMarkAttendanceListModels;
    }
}
