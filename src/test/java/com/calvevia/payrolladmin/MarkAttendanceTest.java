/*
 * Drives several attendance screens in turn against the same server data, so each later screen
 * shows what an earlier one submitted. The first test marks one employee present on the manual
 * screen and another absent on the absent tab. It then checks the present tab, and the register
 * with and without a branch filter. The second test sends two rows with different leave types in
 * one submit. The third marks leave through per-row dialogs, edits sessions and an in-time on the
 * edit list, then filters by leave type. The helpers lay lists out at a fixed size so rows exist
 * as child views before they are searched.
 */
package com.calvevia.payrolladmin;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Model.AttendenceModel;
import com.calvevia.payrolladmin.API.Model.StaffAttendanceListModel;
import com.calvevia.payrolladmin.Activity.AttendanceActivity;
import com.calvevia.payrolladmin.Activity.ManualAttendanceActivity;
import com.calvevia.payrolladmin.Activity.MarkAttendanceActivity;
import com.calvevia.payrolladmin.Activity.MarkAttendanceLatestActivity;
import com.calvevia.payrolladmin.Activity.MarkAttendanceNewActivity;
import com.calvevia.payrolladmin.Adapter.AttendenceAdapter;
import com.calvevia.payrolladmin.Adapter.MarkAttendanceNewAdapter;
import com.calvevia.payrolladmin.Adapter.StaffAttendanceListAdapter;
import com.calvevia.payrolladmin.Common.Utilies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Jobs 6 and 7: marking attendance, the present and absent tabs, the attendance register. */
@RunWith(RobolectricTestRunner.class)
public class MarkAttendanceTest extends ServerTestSupport {

    @Test
    public void staffMarkedPresentShowsInPresentTabAndRegister() {
        signInAdmin();
        String today = Utilies.getCurrentDate();

        // The manual screen lists today's staff of the first branch: tick Priya (Present is the
        // leave types' first entry) and submit.
        ManualAttendanceActivity manual = open(ManualAttendanceActivity.class, new Intent());
        RecyclerView manualList = manual.findViewById(R.id.rvMarkAttendanceList);
        // Only the ticked row is submitted, with its spinners left at their defaults.
        View priyaRow = row(manualList, R.id.tvStaff, "Priya Raman");
        priyaRow.findViewById(R.id.cbClick).performClick();
        manual.findViewById(R.id.btSubmit).performClick();
        settle();
        assertEquals("Mark Attendance Updated Successfully", ShadowToast.getTextOfLatestToast());

        // The marking screen opens on today's absent tab, which now leaves Priya out; Suresh is
        // marked there (his sheet offers the leave types after the first) and stays absent.
        MarkAttendanceLatestActivity latest = open(MarkAttendanceLatestActivity.class, new Intent());
        RecyclerView absentList = latest.findViewById(R.id.rvAbsentMarkAttendanceList);
        // The employee marked present has left the absent list; the order is the one the adapter
        // holds.
        assertEquals("[Arun Kumar, Suresh Babu, Divya Mohan]", absentNames(absentList).toString());
        row(absentList, R.id.tvEmpName, "Suresh Babu").performClick();
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet is laid out before its spinner is read so the default selection has been
        // applied.
        layout(sheet.getWindow().getDecorView());
        assertEquals("Absent", ((Spinner) sheet.findViewById(R.id.spSession1)).getSelectedItem());
        sheet.findViewById(R.id.btSubmit).performClick();
        settle();
        assertEquals("Mark Attendance Updated Successfully", ShadowToast.getTextOfLatestToast());
        // Marked Absent, the employee stays in the same absent list.
        assertEquals("[Arun Kumar, Suresh Babu, Divya Mohan]", absentNames(absentList).toString());

        // The present tab lists the marked days with their sessions.
        latest.findViewById(R.id.tvPresentTitle).performClick();
        settle();
        List<StaffAttendanceListModel> present =
                ((MarkAttendanceNewAdapter) ((RecyclerView) latest.findViewById(R.id.rvPresentMarkAttendanceList)).getAdapter()).markAttendanceListModels;
        // describe renders name, date and first session, so the string shows each person's
        // first-session type.
        assertEquals("[Priya Raman " + today + " Present, Suresh Babu " + today + " Absent]", describe(present));

        // The register shows today's attendance; filtered to Head Office it leaves Suresh out.
        AttendanceActivity register = open(AttendanceActivity.class, new Intent());
        RecyclerView registerList = register.findViewById(R.id.rvAttendanceList);
        assertEquals("[Priya Raman " + today + " Present, Suresh Babu " + today + " Absent]",
                describe(((StaffAttendanceListAdapter) registerList.getAdapter()).staffAttendanceListModels));
        register.findViewById(R.id.ivfilter).performClick();
        settle();
        Dialog filter = ShadowDialog.getLatestDialog();
        layout(filter.getWindow().getDecorView());
        ((Spinner) filter.findViewById(R.id.spBranch)).setSelection(1);
        // Laid out again after the selection so the spinner's choice is applied before settling
        // and submitting.
        layout(filter.getWindow().getDecorView());
        settle();
        filter.findViewById(R.id.btAttendanceSubmit).performClick();
        settle();
        // Filtering to the branch at position 1 leaves out the employee who is not in it.
        assertEquals("[Priya Raman " + today + " Present]",
                describe(((StaffAttendanceListAdapter) registerList.getAdapter()).staffAttendanceListModels));
    }

    @Test
    public void manualRowsEachSendTheirOwnLeaveTypes() {
        signInAdmin();
        String today = Utilies.getCurrentDate();

        // Arun's row is set to Sick Leave while Priya's stays Present; both go in one submit.
        ManualAttendanceActivity manual = open(ManualAttendanceActivity.class, new Intent());
        RecyclerView manualList = manual.findViewById(R.id.rvMarkAttendanceList);
        View arunRow = row(manualList, R.id.tvStaff, "Arun Kumar");
        ((Spinner) arunRow.findViewById(R.id.spLeaveType)).setSelection(3);
        ((Spinner) arunRow.findViewById(R.id.spLeaveType1)).setSelection(3);
        // Layout and settle after changing the spinners let their selection callbacks run before
        // the row is ticked.
        layout(manualList);
        settle();
        // Both rows are ticked after their types are set, so a single submit carries a different
        // leave type for each.
        arunRow.findViewById(R.id.cbClick).performClick();
        row(manualList, R.id.tvStaff, "Priya Raman").findViewById(R.id.cbClick).performClick();
        manual.findViewById(R.id.btSubmit).performClick();
        settle();

        MarkAttendanceLatestActivity latest = open(MarkAttendanceLatestActivity.class, new Intent());
        latest.findViewById(R.id.tvPresentTitle).performClick();
        settle();
        List<StaffAttendanceListModel> present =
                ((MarkAttendanceNewAdapter) ((RecyclerView) latest.findViewById(R.id.rvPresentMarkAttendanceList)).getAdapter()).markAttendanceListModels;
        assertEquals("[Arun Kumar " + today + " Sick Leave, Priya Raman " + today + " Present]", describe(present));
    }

    @Test
    public void markedLeaveIsListedByTypeAndEditedInTheMarkList() {
        signInAdmin();
        String today = Utilies.getCurrentDate();

        // MarkAttendanceActivity lists today's staff; their dialogs mark Arun on Casual Leave,
        // Divya Absent.
        MarkAttendanceActivity mark = open(MarkAttendanceActivity.class, new Intent());
        RecyclerView markList = mark.findViewById(R.id.rvMarkAttendanceList);
        // Each pass opens that row's dialog, picks the type in both sessions and submits.
        for (String name : new String[] {"Divya Mohan", "Arun Kumar"}) {
            row(markList, R.id.tvName, name).findViewById(R.id.btMarkAttendance).performClick();
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            layout(dialog.getWindow().getDecorView());
            // Spinner position 2 gives Casual Leave and position 1 gives Absent, as the checks
            // below bear out.
            int type = name.startsWith("Arun") ? 2 : 1;
            ((Spinner) dialog.findViewById(R.id.spSession1)).setSelection(type);
            ((Spinner) dialog.findViewById(R.id.spSession2)).setSelection(type);
            layout(dialog.getWindow().getDecorView());
            dialog.findViewById(R.id.btAttendanceSubmit).performClick();
            settle();
            assertEquals("Successfully Updated", ShadowToast.getTextOfLatestToast());
        }
        layout(markList);
        // The row joins both sessions with " | ".
        assertEquals("Casual Leave | Casual Leave",
                ((TextView) row(markList, R.id.tvName, "Arun Kumar").findViewById(R.id.tvSessionOne)).getText().toString());

        // MarkAttendanceNewActivity lists the register, each second session opening on the row's
        // own type: Arun's first session becomes Sick Leave and his in-time 9:15, then Divya's
        // second session Casual Leave, which leaves her first one as it was.
        MarkAttendanceNewActivity edit = open(MarkAttendanceNewActivity.class, new Intent());
        RecyclerView editList = edit.findViewById(R.id.rvMarkAttendanceList);
        View arun = row(editList, R.id.tvStaff, "Arun Kumar");
        // The second-session spinner opens on the type already stored for the row.
        assertEquals("Casual Leave", ((Spinner) arun.findViewById(R.id.spLeaveType1)).getSelectedItem());
        arun.findViewById(R.id.tvLeaveType).performClick();
        layout(editList);
        ((Spinner) arun.findViewById(R.id.spLeaveType)).setSelection(3);
        layout(editList);
        settle();
        // Sets the in-time to 9:15 through a time picker; the saved text is zero-padded, as the
        // check below shows.
        TrackingTest.pickTime(arun.findViewById(R.id.tvInTime), 9, 15);
        View divya = row(editList, R.id.tvStaff, "Divya Mohan");
        divya.findViewById(R.id.tvLeaveType1).performClick();
        layout(editList);
        ((Spinner) divya.findViewById(R.id.spLeaveType1)).setSelection(2);
        layout(editList);
        edit.findViewById(R.id.btSubmit).performClick();
        settle();
        assertEquals("Mark Attendance Updated Successfully", ShadowToast.getTextOfLatestToast());
        // The row is looked up again after submit because the list may have rebound its views.
        assertEquals("09:15", ((TextView) row(editList, R.id.tvStaff, "Arun Kumar").findViewById(R.id.tvInTime)).getText().toString());

        // A tap on a leave type lists today's attendance of that type only.
        MarkAttendanceLatestActivity latest = open(MarkAttendanceLatestActivity.class, new Intent());
        RecyclerView types = latest.findViewById(R.id.rvTypeList);
        // Filtering by Sick Leave leaves only the employee whose first session was changed to it.
        row(types, R.id.tvType, "Sick Leave").findViewById(R.id.tvType).performClick();
        settle();
        List<StaffAttendanceListModel> present =
                ((MarkAttendanceNewAdapter) ((RecyclerView) latest.findViewById(R.id.rvPresentMarkAttendanceList)).getAdapter()).markAttendanceListModels;
        assertEquals("[Arun Kumar " + today + " Sick Leave]", describe(present));
        row(types, R.id.tvType, "Present").findViewById(R.id.tvType).performClick();
        settle();
        // No one holds Present in this test, so the Present filter shows the no-data view.
        assertEquals(View.VISIBLE, latest.findViewById(R.id.tvNoData).getVisibility());
    }

    /**
     * Reads names from the absent adapter's backing list in its order, which also covers rows that
     * are not laid out.
     */
    private static List<String> absentNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (AttendenceModel model : ((AttendenceAdapter) list.getAdapter()).attendenceModelList) {
            names.add(model.getName());
        }
        return names;
    }

    /**
     * One entry per row as name, date and first session, joined by List.toString with brackets and
     * commas.
     */
    private static String describe(List<StaffAttendanceListModel> rows) {
        List<String> shown = new ArrayList<>();
        for (StaffAttendanceListModel row : rows) {
            shown.add(row.getName() + " " + row.getRefdt() + " " + row.getSession1());
        }
        return shown.toString();
    }

    /** Lays the list out and returns its row whose text view shows the text. */
    private static View row(RecyclerView list, int textId, String text) {
        // Laid out, settled and laid out again, so rows loaded during settle are attached as
        // children before the search.
        layout(list);
        settle();
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        // Only attached children are searched, so a row below the 1920 px height is reported as
        // missing.
        throw new AssertionError("no row " + text);
    }

    private static void layout(View view) {
        // A fixed exact 1080 by 1920 size, so layout does not depend on the test window.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
