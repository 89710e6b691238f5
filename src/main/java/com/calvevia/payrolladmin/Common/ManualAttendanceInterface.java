/*
 * Callback delivering a MarkAttendanceListModel with status and id strings.
 */
package com.calvevia.payrolladmin.Common;

import com.calvevia.payrolladmin.API.Model.MarkAttendanceListModel;

public interface ManualAttendanceInterface {
    void getData( MarkAttendanceListModel markAttendanceListModel, String status, String id);
}
