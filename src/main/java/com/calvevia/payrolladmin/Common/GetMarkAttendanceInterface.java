/*
 * Callback that hands a StaffAttendanceListModel plus five strings to its implementer.
 */
package com.calvevia.payrolladmin.Common;

import com.calvevia.payrolladmin.API.Model.StaffAttendanceListModel;

public interface GetMarkAttendanceInterface {
    void getData(StaffAttendanceListModel staffAttendanceListModels,String od,String edd,String shift,String workedhour,String status);
}
