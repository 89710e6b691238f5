/*
 * Checks that changing one staff member's shift from a chosen date shows up in the roster's
 * filtered lists. The single test signs in as admin and opens the roster. It edits the fourth
 * row's shift from a day ten days ahead, then filters twice over the two-day range ending on that
 * day: once by branch and once by designation. `pick` drives a field's DatePickerDialog, and
 * `shiftOf` looks a shift up in the adapter's rows by staff id and day.
 */
package com.calvevia.payrolladmin;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.calvevia.payrolladmin.API.Model.ShiftRoasterListModel;
import com.calvevia.payrolladmin.Activity.ShiftRoasterActivity;
import com.calvevia.payrolladmin.Activity.UpdateShiftRoasterctivity;
import com.calvevia.payrolladmin.Adapter.ShiftRoasterAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The shift roster lists each staff member's shift per day; an edit moves one from a date. */
@RunWith(RobolectricTestRunner.class)
public class ShiftRosterTest extends ServerTestSupport {

    /** Taps the date field and picks the day in the date picker it opens. */
    private static void pick(View field, LocalDate day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero while LocalDate's count from one; for example, 5 March
        // 2024 goes in as (2024, 2, 5).
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the dialog delivers the button through its handler
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shiftOf(List<ShiftRoasterListModel> rows, String staffId, LocalDate day) {
        // Rows carry their date as dd/MM/yyyy text, so the day is formatted the same way before
        // the string comparison.
        String date = day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        for (ShiftRoasterListModel row : rows) {
            if (row.getStaffid().equals(staffId) && row.getShiftdt().equals(date)) {
                return row.getShift();
            }
        }
        // Null means no row has that staff id on that day; the Supervisors check below relies on
        // this.
        return null;
    }

    @Test
    public void movingAStaffMemberToAnotherShiftFromADateListsTheNewShiftForThatDate() {
        signInAdmin();
        ShiftRoasterActivity roster = open(ShiftRoasterActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShiftRoasterActivity.class));
        RecyclerView rv = roster.findViewById(R.id.rvShiftRoasterList);
        ShiftRoasterAdapter rows = (ShiftRoasterAdapter) rv.getAdapter();
        // Before any edit there are four rows, and index 3 belongs to staff id "4", the row edited
        // next.
        assertEquals(4, rows.getItemCount());
        assertEquals("4", rows.shiftRoasterListModels.get(3).getStaffid());

        // StaffListTest.row lays the list out first, because without that no ViewHolder for
        // position 3 would exist.
        StaffListTest.row(rv, 3).findViewById(R.id.ivEdit).performClick();
        UpdateShiftRoasterctivity form = open(UpdateShiftRoasterctivity.class, shadowOf(roster).getNextStartedActivity());
        LocalDate from = LocalDate.now().plusDays(10);
        pick(form.findViewById(R.id.tvDate), from);
        ((Spinner) form.findViewById(R.id.spModifyShift)).setSelection(2);
        // The spinner selection may start calls, so they land before Update is tapped.
        settle();
        form.findViewById(R.id.btUpdate).performClick();
        settle();
        assertEquals("Successfully Updated", ShadowToast.getTextOfLatestToast());

        roster.findViewById(R.id.ivfilter).performClick();
        settle();
        Dialog filter = ShadowDialog.getLatestDialog();
        // The range covers the day before the edit date and the date itself, so each staff member
        // of the branch has two rows.
        pick(filter.findViewById(R.id.tvFromDate), from.minusDays(1));
        pick(filter.findViewById(R.id.tvToDate), from);
        ((Spinner) filter.findViewById(R.id.spShiftRoasterBranch)).setSelection(2);
        settle();
        filter.findViewById(R.id.btShiftRoasterSubmit).performClick();
        settle();

        // the Factory branch: Suresh (3) and Divya (4), two days each
        assertEquals(4, rows.getItemCount());
        // The day before keeps the General shift, so the edit only applies from the chosen date
        // onward.
        assertEquals("General 09:00-17:30", shiftOf(rows.shiftRoasterListModels, "4", from.minusDays(1)));
        assertEquals("Night 21:00-05:30", shiftOf(rows.shiftRoasterListModels, "4", from));
        assertEquals("Night 21:00-05:30", shiftOf(rows.shiftRoasterListModels, "3", from));

        // the same days for Supervisors only: Arun (1) and Divya (4)
        roster.findViewById(R.id.ivfilter).performClick();
        settle();
        filter = ShadowDialog.getLatestDialog();
        pick(filter.findViewById(R.id.tvFromDate), from.minusDays(1));
        pick(filter.findViewById(R.id.tvToDate), from);
        ((Spinner) filter.findViewById(R.id.spShiftRoasterDesignation)).setSelection(1);
        settle();
        filter.findViewById(R.id.btShiftRoasterSubmit).performClick();
        settle();
        // Four rows again: two supervisors times two days.
        assertEquals(4, rows.getItemCount());
        assertEquals("Night 21:00-05:30", shiftOf(rows.shiftRoasterListModels, "4", from));
        // Staff 3 is outside the designation filter, so `shiftOf` finds no row and returns null.
        assertEquals(null, shiftOf(rows.shiftRoasterListModels, "3", from));
    }
}
