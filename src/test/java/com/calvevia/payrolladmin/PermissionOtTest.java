/*
 * Exercises the permission and overtime screens against the server. Each test signs in, marks a
 * staff member present through the attendance API so that a row exists, opens the add screen,
 * fills the dialog that the row's button opens and then reads the list screen. The private helpers
 * do the widget work: row lays a RecyclerView out and finds a row by the name it shows, pickTime
 * and pickDate drive the picker a field opens, and select chooses a spinner entry by its text.
 * Dialogs are always taken as the latest one shown, so each helper must run right after the click
 * that opens its dialog.
 */
package com.calvevia.payrolladmin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.MarkAttendance;
import com.calvevia.payrolladmin.Activity.AddOtActivity;
import com.calvevia.payrolladmin.Activity.AddPermissionActivity;
import com.calvevia.payrolladmin.Activity.OtActivity;
import com.calvevia.payrolladmin.Activity.PermissionActivity;
import com.calvevia.payrolladmin.Common.Utilies;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Permissions and overtime: added per attendance row, then listed. */
@RunWith(RobolectricTestRunner.class)
public class PermissionOtTest extends ServerTestSupport {

    @Test
    public void addedPermissionIsListedWithTypeAndTimesAndFilteredByStaff() throws Exception {
        signInAdmin();
        markPresentToday("1");
        AddPermissionActivity add = open(AddPermissionActivity.class, new Intent());
        // This relies on the marking above: if the name is not shown, row returns null and the
        // click throws a NullPointerException.
        row(add, R.id.rvMarkAttendanceList, "Arun Kumar").findViewById(R.id.btAddPermission).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spPermissionType)).setSelection(1);
        pickTime(dialog, R.id.tvPermissionFromTime, 10, 0);
        pickTime(dialog, R.id.tvPermissionToTime, 11, 30);
        ((EditText) dialog.findViewById(R.id.edReason)).setText("Bank work");
        dialog.findViewById(R.id.btPermissionSubmit).performClick();
        settle();
        assertEquals("Successfully Updated", ShadowToast.getTextOfLatestToast());

        // A fresh list screen is opened so the row comes from a new load, not from the add
        // screen's state.
        PermissionActivity list = open(PermissionActivity.class, new Intent());
        View row = row(list, R.id.rvPermissionList, "Arun Kumar");
        assertEquals("Permission type:Official", text(row, R.id.tvPermPermissionType));
        // The two picked times come back joined by a hyphen, with no date, and the permission
        // starts out pending.
        assertEquals("10:00 - 11:30", text(row, R.id.tvPermDateTime));
        assertEquals("Pending", text(row, R.id.tvPermStatus));

        list.findViewById(R.id.ivfilter).performClick();
        settle();
        Dialog filter = ShadowDialog.getLatestDialog();
        select(filter.findViewById(R.id.spPermissionStaff), "Priya Raman");
        filter.findViewById(R.id.btPermissionSubmit).performClick();
        settle();
        // Filtering on another staff member empties the list, so the named row is gone and the
        // empty-state view shows instead.
        assertNull(row(list, R.id.rvPermissionList, "Arun Kumar"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void otFromSixToHalfPastEightIsListedWithTheScreensDurationAndAmount() throws Exception {
        signInAdmin();
        markPresentToday("1");
        AddOtActivity add = open(AddOtActivity.class, new Intent());
        row(add, R.id.rvMarkAttendanceList, "Arun Kumar").findViewById(R.id.btAddOT).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View shown = dialog.getWindow().getDecorView();
        // the first duration request goes out with the shown times; the rate shows too
        assertEquals("1.5", text(shown, R.id.tvFactor));
        assertEquals("200", text(shown, R.id.tvPerhrAmt));
        // From 18:00 to 20:30 is 2.5 hours, and 2.5 × factor 1.5 × 200 an hour = 750, which the
        // screen shows as 750.0.
        pickTime(dialog, R.id.tvOtFromTime, 18, 0);
        pickTime(dialog, R.id.tvOtToTime, 20, 30);
        assertEquals("2.5", text(shown, R.id.tvDuration));
        assertEquals("750.0", text(shown, R.id.tvAmt));
        dialog.findViewById(R.id.btOtSubmit).performClick();
        settle();
        assertEquals("Successfully Updated", ShadowToast.getTextOfLatestToast());

        OtActivity list = open(OtActivity.class, new Intent());
        View row = row(list, R.id.rvOtList, "Arun Kumar");
        // The list joins the times with a bar instead of a hyphen and repeats the rate and amount
        // that the dialog computed.
        assertEquals("18:00 | 20:30", text(row, R.id.tvOtDateTime));
        assertEquals("2.5", text(row, R.id.tvOtTimeDuration));
        assertEquals("Per Hour Amt. : 200 - Amt. : 750.0", text(row, R.id.tvOtAmount));
    }

    @Test
    public void otDialogTakesTheRateOfThePickedDate() throws Exception {
        signInAdmin();
        markPresentToday("2");
        AddOtActivity add = open(AddOtActivity.class, new Intent());
        row(add, R.id.rvMarkAttendanceList, "Priya Raman").findViewById(R.id.btAddOT).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View shown = dialog.getWindow().getDecorView();
        // Before any date is picked, the dialog shows the current rate; picking an earlier date
        // must replace it.
        assertEquals("180", text(shown, R.id.tvPerhrAmt));
        // Priya's rate before June 2025 was 150 an hour at factor 1.5.
        pickDate(dialog, R.id.tvOtDate, 2025, Calendar.MAY, 15);
        assertEquals("1.5", text(shown, R.id.tvFactor));
        assertEquals("150", text(shown, R.id.tvPerhrAmt));
    }

    @Test
    public void addOtFilterDateWiseListsTheDayItShows() throws Exception {
        signInAdmin();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // The dd/MM/yyyy text is what the rows' date view is compared with below; yesterday is
        // used because the add screen's first list does not show it, as the assertNull proves.
        String day = new SimpleDateFormat("dd/MM/yyyy").format(yesterday.getTime());
        markPresent("1", day);
        markPresent("2", day);
        AddOtActivity add = open(AddOtActivity.class, new Intent());
        assertNull(row(add, R.id.rvMarkAttendanceList, "Arun Kumar"));
        add.findViewById(R.id.ivfilter).performClick();
        settle();
        Dialog filter = ShadowDialog.getLatestDialog();
        // Calendar months count from 0, and so does the month that updateDate takes, so
        // yesterday's fields pass straight through.
        pickDate(filter, R.id.tvAttendanceDate, yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DATE));
        filter.findViewById(R.id.btAttendanceSubmit).performClick();
        settle();
        assertEquals(day, text(row(add, R.id.rvMarkAttendanceList, "Arun Kumar"), R.id.tvDate));

        // A staff member picked under Staff Wise does not narrow a later Date Wise list.
        add.findViewById(R.id.ivfilter).performClick();
        settle();
        filter = ShadowDialog.getLatestDialog();
        // The staff choice is made under Staff Wise and left in place while the type goes back to
        // Date Wise and the department is reset; both staff members showing proves it no longer
        // narrows the list.
        select(filter.findViewById(R.id.spAttendanceType), "Staff Wise");
        select(filter.findViewById(R.id.spDepartment), "Production");
        select(filter.findViewById(R.id.spStaff), "Priya Raman");
        select(filter.findViewById(R.id.spAttendanceType), "Date Wise");
        select(filter.findViewById(R.id.spDepartment), "--Select--");
        pickDate(filter, R.id.tvAttendanceDate, yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DATE));
        filter.findViewById(R.id.btAttendanceSubmit).performClick();
        settle();
        assertEquals(day, text(row(add, R.id.rvMarkAttendanceList, "Arun Kumar"), R.id.tvDate));
        assertEquals(day, text(row(add, R.id.rvMarkAttendanceList, "Priya Raman"), R.id.tvDate));
    }

    private static void markPresentToday(String staffId) throws Exception {
        // Uses the date text the app itself produces, so the marked day is the one the screens
        // treat as today.
        markPresent(staffId, Utilies.getCurrentDate());
    }

    /** Marks the staff member present on the day, as the marking screens send it. */
    private static void markPresent(String staffId, String day) throws Exception {
        // A bare activity is built only to supply a Context for reading the session saved in
        // preferences.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        String session = PreferenceManager.getUserModelData(activity).getSessionID();
        // The call runs synchronously on the test thread and the server's status must be true, so
        // a refused marking fails here rather than showing up later as a missing row.
        assertTrue(APIClient.getClient().create(MarkAttendance.class).CallInsertMarkAttendance("0", day,
                staffId, "1", "1", "09:00", "17:30", "0", session).execute().body().isStatus());
    }

    /** The laid-out row of the list whose first name view shows the name, or null. */
    private static View row(Activity activity, int listId, String name) {
        RecyclerView list = activity.findViewById(listId);
        // Without an exact measure and layout the RecyclerView has no children; only rows that fit
        // in 1080 by 1920 are created, so a row further down gives null just like an absent one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // The three list layouts use different ids for the name view, so each id is tried; an
            // id absent from a row gives null and is skipped.
            for (int id : new int[]{R.id.tvName, R.id.tvPermName, R.id.tvOtName}) {
                TextView view = child.findViewById(id);
                if (view != null && view.getText().toString().equals(name)) {
                    return child;
                }
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        // Throws if the id is missing under parent or is not a TextView, failing the test at the
        // lookup.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the time field and sets the time in the picker it opens. */
    private static void pickDate(Dialog dialog, int fieldId, int year, int month, int day) {
        dialog.findViewById(fieldId).performClick();
        // The field opens a DatePickerDialog, taken as the latest dialog; pressing the positive
        // button sends the date to the field's listener as a user's tap would.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static void pickTime(Dialog dialog, int fieldId, int hour, int minute) {
        dialog.findViewById(fieldId).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime only moves the picker; pressing the positive button is what delivers the time
        // to the app.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // A missing entry throws rather than keeping the old selection, which would let the
            // test go on with the wrong filter.
            if (spinner.getItemAtPosition(i).equals(item)) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }
}
