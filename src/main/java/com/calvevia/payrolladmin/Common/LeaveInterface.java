/*
 * Callback that passes a single LeaveTypeModel to its implementer.
 */
package com.calvevia.payrolladmin.Common;

import com.calvevia.payrolladmin.API.Model.LeaveTypeModel;

public interface LeaveInterface {
    void getData(LeaveTypeModel leaveTypeModel);
}
