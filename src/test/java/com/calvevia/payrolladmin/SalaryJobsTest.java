/*
 * Covers the timesheet, loan list and salary screens: attendance is written either through the
 * MarkAttendance API or through the marking sheet, then the screens are opened fresh and their
 * laid-out rows are read. laidOut measures a view tall enough that rows are created well past one
 * screen, texts flattens the visible TextViews under a view into strings, sum adds the numeric
 * values of a payslip list, and select picks a spinner entry by its text. Rows are located by
 * position, so the tests depend on the order in which staff come back.
 */
package com.calvevia.payrolladmin;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.MarkAttendance;
import com.calvevia.payrolladmin.Activity.LoanListActivity;
import com.calvevia.payrolladmin.Activity.MarkAttendanceLatestActivity;
import com.calvevia.payrolladmin.Activity.SalaryActivity;
import com.calvevia.payrolladmin.Activity.TimeSheetActivity;
import com.calvevia.payrolladmin.Common.Utilies;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 13 and 14 of the guide: the timesheet, loans with their schedules and payments, payslips. */
@RunWith(RobolectricTestRunner.class)
public class SalaryJobsTest extends ServerTestSupport {

    @Test
    public void markedDayShowsItsWorkedHours() throws Exception {
        signInAdmin();
        // The first TimeSheetActivity only lends a Context for the session; the one opened after
        // the marking loads the new day.
        markAttendance(open(TimeSheetActivity.class, new Intent()), "2", Utilies.getCurrentDate(), "1", "09:00", "17:30");
        TimeSheetActivity activity = open(TimeSheetActivity.class, new Intent());
        RecyclerView all = laidOut(activity.findViewById(R.id.rvTimeSheetFullData));
        View card = all.getChildAt(1);
        assertEquals("Priya Raman", ((TextView) card.findViewById(R.id.tvEmpName)).getText().toString());
        // From 09:00 to 17:30 is 8 hours 30 minutes, shown as 08:30.
        assertEquals("08:30", ((TextView) card.findViewById(R.id.tvTotalHours)).getText().toString());

        activity.findViewById(R.id.ivFilter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        settle();
        select(filter.findViewById(R.id.spEmployee), "Priya Raman");
        filter.findViewById(R.id.btSubmit).performClick();
        settle();
        // After filtering, the name and hours are read from the activity's first matching views;
        // subList(1, 4) skips the first text of rvTimeSheet and keeps the next three.
        assertEquals("Priya Raman", ((TextView) activity.findViewById(R.id.tvEmpName)).getText().toString());
        assertEquals("08:30", ((TextView) activity.findViewById(R.id.tvTotalHours)).getText().toString());
        assertEquals(List.of("In Time: 09:00", "Out Time: 17:30", "Details: Present, worked 08:30 hrs"),
                texts(laidOut(activity.findViewById(R.id.rvTimeSheet))).subList(1, 4));
    }

    @Test
    public void dayMarkedAbsentOnTheMarkingSheetCountsNoLateArrivalNorHours() {
        signInAdmin();
        // the sheet of MarkAttendanceLatestActivity's absent tab sends in and out times with the absence
        RecyclerView absent = laidOut(open(MarkAttendanceLatestActivity.class, new Intent()).findViewById(R.id.rvAbsentMarkAttendanceList));
        // The name is checked before the click so that the tap lands on the expected staff
        // member's row.
        assertEquals("Divya Mohan", ((TextView) absent.getChildAt(3).findViewById(R.id.tvEmpName)).getText().toString());
        absent.getChildAt(3).performClick();
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Each pair holds a time field id and an hour: in at 10:00 and out at 16:00, each set
        // through the picker that the field opens.
        for (int[] time : new int[][]{{R.id.tvInTime, 10}, {R.id.tvOutTime, 16}}) {
            sheet.findViewById(time[0]).performClick();
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(time[1], 0);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
        }
        // The sheet is laid out only so that the spinner's selection can be read; the test leaves
        // the session unchanged.
        assertEquals("Absent", ((Spinner) laidOut(sheet.getWindow().getDecorView()).findViewById(R.id.spSession1)).getSelectedItem());
        sheet.findViewById(R.id.btSubmit).performClick();
        settle();

        View card = laidOut((RecyclerView) open(TimeSheetActivity.class, new Intent()).findViewById(R.id.rvTimeSheetFullData)).getChildAt(3);
        // Even with a 10:00 in time and six hours between in and out, the absent day counts one
        // leave deduction, no late arrival and 00:00 hours.
        assertEquals(List.of("Divya Mohan", "1", "0", "00:00"), List.of(((TextView) card.findViewById(R.id.tvEmpName)).getText().toString(),
                ((TextView) card.findViewById(R.id.tvleaveDeduction)).getText().toString(),
                ((TextView) card.findViewById(R.id.tvLateComing)).getText().toString(),
                ((TextView) card.findViewById(R.id.tvTotalHours)).getText().toString()));
    }

    @Test
    public void loanShowsItsScheduleAndPaidRowsForItsStaffMember() {
        signInAdmin();
        LoanListActivity activity = open(LoanListActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.rvLoanList);
        // texts flattens the whole list, so the checks below only need each value to appear
        // somewhere, not in a fixed row.
        List<String> shown = texts(laidOut(list));
        assertEquals("Priya Raman", shown.get(0));
        assertTrue(shown.toString(), shown.containsAll(List.of("30000", "10000", "20000", "Running",
                "July", "31/07/2026", "31/08/2026", "3000", "10/09/2026", "2000", "December")));
        // the other loan was repaid in full before this month
        assertFalse(shown.contains("Suresh Babu"));

        activity.findViewById(R.id.ivfilter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        settle();
        ((TextView) filter.findViewById(R.id.tvFromDate)).setText("01/01/2025");
        select(filter.findViewById(R.id.spBranch), "Factory");
        filter.findViewById(R.id.btSubmit).performClick();
        settle();
        shown = texts(laidOut(list));
        assertEquals("Suresh Babu", shown.get(0));
        assertTrue(shown.toString(), shown.containsAll(List.of("6000", "Closed", "28/02/2025", "30/04/2025")));
        assertFalse(shown.contains("Priya Raman"));
    }

    @Test
    public void payslipNetIsItsAllowancesLessItsDeductions() throws Exception {
        signInAdmin();
        SalaryActivity activity = open(SalaryActivity.class, new Intent());
        // Replacing the day part of the dd/MM/yyyy text with 01 marks the first of the current
        // month, so the day falls in this month whatever today is; the times are left blank for
        // this leave type.
        markAttendance(activity, "2", "01" + Utilies.getCurrentDate().substring(2), "2", "", "");
        activity.findViewById(R.id.ivfilter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        settle();
        filter.findViewById(R.id.btSalarySubmit).performClick();
        settle();
        // Row 1 is expected to hold this staff member's payslip, as the name check confirms.
        View row = laidOut((RecyclerView) activity.findViewById(R.id.rvSalaryList)).getChildAt(1);
        assertEquals("Priya Raman", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        List<String> shown = texts(row);
        // The LOP value is the text that follows its label in layout order; the day marked above
        // makes it 1.
        assertEquals("1", shown.get(shown.indexOf("LOP") + 1));
        BigDecimal earned = sum(laidOut(row.findViewById(R.id.rvMenuSalaryAllowanceList)));
        BigDecimal deducted = sum(laidOut(row.findViewById(R.id.rvMenuSalaryDeductionList)));
        // BigDecimal keeps the written digits, so the expected text is exact: allowances 1000 and
        // 500 less a deduction of 200 give ₹ 1300.
        assertEquals("₹ " + earned.subtract(deducted), ((TextView) row.findViewById(R.id.tvMenuSalaryNetPay)).getText().toString());
    }

    /** Marks attendance through the app's call, as AttendenceAdapter sends it (one leave type for both sessions). */
    private static void markAttendance(Activity activity, String staffID, String day, String leaveType, String in, String out)
            throws Exception {
        // Both session arguments get the same leave type, and a false status from the server fails
        // the test at once.
        assertTrue(APIClient.getClient().create(MarkAttendance.class).CallInsertMarkAttendance("0", day, staffID, leaveType, leaveType,
                in, out, "0", PreferenceManager.getUserModelData(activity).getSessionID())
                .execute().body().isStatus());
    }

    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Calling equals on the wanted text copes with null entries in the spinner; a missing
            // entry throws instead of keeping the old choice.
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    private static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    /** The values (tvValue) of a payslip_row_adapter list. */
    private static BigDecimal sum(RecyclerView rows) {
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row's tvValue must parse as a decimal; any other text throws
            // NumberFormatException and fails the test.
            total = total.add(new BigDecimal(((TextView) rows.getChildAt(i).findViewById(R.id.tvValue)).getText().toString()));
        }
        return total;
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // Hidden or gone views and everything under them are skipped, so only what a user could
        // see is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView) {
            // Any TextView, including a button or an EditText, counts as a leaf, and its text is
            // trimmed so that surrounding spaces do not break the equality checks.
            found.add(((TextView) view).getText().toString().trim());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
