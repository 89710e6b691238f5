/*
 * Checks that the Dashboard tab's counts, absentee list and count drill-down follow a
 * mark-attendance call. row, count and absentee search the adapters' public lists by type label or
 * staff name. row fails the test when a type is missing, while absentee returns -1, which the test
 * uses both to find a row and to prove one is gone. The test reads the counts, dials an absentee,
 * marks her present through the API directly, switches tabs away and back to reload, then expects
 * Present and Staff each one higher, her name gone from the absentees, and her name in the Present
 * sheet.
 */
package com.calvevia.payrolladmin;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.MarkAttendance;
import com.calvevia.payrolladmin.API.Model.AttendanceCountListModel;
import com.calvevia.payrolladmin.API.Model.DashboardAbsenteesListModel;
import com.calvevia.payrolladmin.Adapter.AttendanceCountAdapter;
import com.calvevia.payrolladmin.Adapter.DashboardAbsenteesListAdapter;
import com.calvevia.payrolladmin.Adapter.DashboardLeaveAttendanceAdapter;
import com.calvevia.payrolladmin.Common.Utilies;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Dashboard tab (DashboardNewFragment) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends ServerTestSupport {

    /**
     * Returns the adapter position of the count whose type label equals type, failing the test
     * instead of returning a sentinel.
     */
    private static int row(MainActivity main, String type) {
        AttendanceCountAdapter counts = (AttendanceCountAdapter) ((RecyclerView) main.findViewById(R.id.rvAttendanceCount)).getAdapter();
        for (int i = 0; i < counts.attendanceCountListModels.size(); i++) {
            if (counts.attendanceCountListModels.get(i).getTypeStr().equals(type)) {
                return i;
            }
        }
        throw new AssertionError("no count " + type);
    }

    private static AttendanceCountListModel count(MainActivity main, String type) {
        AttendanceCountAdapter counts = (AttendanceCountAdapter) ((RecyclerView) main.findViewById(R.id.rvAttendanceCount)).getAdapter();
        return counts.attendanceCountListModels.get(row(main, type));
    }

    /**
     * Returns -1 when the name is not listed, so callers can assert either presence (>= 0) or
     * removal (== -1).
     */
    private static int absentee(MainActivity main, String name) {
        DashboardAbsenteesListAdapter absentees = (DashboardAbsenteesListAdapter) ((RecyclerView) main.findViewById(R.id.rvAbsentees)).getAdapter();
        for (int i = 0; i < absentees.dashboardAbsenteesListModels.size(); i++) {
            DashboardAbsenteesListModel staff = absentees.dashboardAbsenteesListModels.get(i);
            if (staff.getStaffname().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void markingAttendanceChangesTodaysCountsAndTheTappedCountListsTheStaff() throws Exception {
        signInAdmin();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Counts are held as strings, so they are parsed to work out the expected values after
        // marking as present + 1 and marked + 1.
        int present = Integer.parseInt(count(main, "Present").getCount());
        int marked = Integer.parseInt(count(main, "Staff").getCount());
        // Divya has no attendance and no punch today: an absentee, whose dial button dials her
        int divya = absentee(main, "Divya Mohan");
        assertTrue(divya >= 0);
        RecyclerView rvAbsentees = main.findViewById(R.id.rvAbsentees);
        // findViewHolderForAdapterPosition gives null for a row that is not bound, so this depends
        // on the absentee row being laid out.
        rvAbsentees.findViewHolderForAdapterPosition(divya).itemView.findViewById(R.id.ivCall).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9840000004", dial.getDataString());

        // mark her present today, as AttendenceAdapter sends it
        assertTrue(APIClient.getClient().create(MarkAttendance.class).CallInsertMarkAttendance("0", Utilies.getCurrentDate(),
                "4", "1", "1", "09:00", "17:30", "0", PreferenceManager.getUserModelData(main).getSessionID())
                .execute().body().isStatus());

        // Moving to another tab and back makes the dashboard load again, which settle then waits
        // for.
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_log);
        navigation.setSelectedItemId(R.id.navigation_dashboard);
        settle();
        assertEquals(String.valueOf(present + 1), count(main, "Present").getCount());
        assertEquals(String.valueOf(marked + 1), count(main, "Staff").getCount());
        // contains is used so any other text in the summary line does not matter.
        assertTrue(((TextView) main.findViewById(R.id.tvLeaveCounts)).getText().toString().contains("Present : " + (present + 1)));
        assertEquals(-1, absentee(main, "Divya Mohan"));

        RecyclerView rvCounts = main.findViewById(R.id.rvAttendanceCount);
        // Tapping the Present row opens a bottom sheet listing the staff behind that count.
        rvCounts.findViewHolderForAdapterPosition(row(main, "Present")).itemView.performClick();
        settle();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertEquals("Present", ((TextView) sheet.findViewById(R.id.tvHeading)).getText().toString());
        DashboardLeaveAttendanceAdapter staff = (DashboardLeaveAttendanceAdapter) ((RecyclerView) sheet.findViewById(R.id.rvEmployeeNames)).getAdapter();
        // The sheet's length must equal the new Present count, tying the drill-down to the number
        // shown.
        assertEquals(present + 1, staff.attendanceListModels.size());
        boolean listed = false;
        for (int i = 0; i < staff.attendanceListModels.size(); i++) {
            // OR-accumulates over every row, so a match anywhere sets listed.
            listed |= staff.attendanceListModels.get(i).getName().equals("Divya Mohan");
        }
        assertTrue(listed);
    }
}
