/*
 * Exercises the staff screens against the server. Tests cover searching the staff list and opening
 * a match's detail and shift tab, searching profiles by branch into a bottom-sheet dialog, and
 * opening the list while offline. `row` forces a layout pass so RecyclerView rows are bound.
 * TrackingTest and ShiftRosterTest reuse `row`.
 */
package com.calvevia.payrolladmin;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvevia.payrolladmin.Activity.StaffDetailActivity;
import com.calvevia.payrolladmin.Activity.StaffListActivity;
import com.calvevia.payrolladmin.Activity.StaffProfileActivity;
import com.calvevia.payrolladmin.Adapter.ShiftRoasterAdapter;
import com.calvevia.payrolladmin.Adapter.StaffListAdapter;
import com.calvevia.payrolladmin.Adapter.StaffProfileAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Staff list search, staff detail with its tabs, staff profiles, offline retry layout. */
@RunWith(RobolectricTestRunner.class)
public class StaffListTest extends ServerTestSupport {

    /** Lays the list out so its rows are bound, and returns the row at the position. */
    static View row(RecyclerView rv, int position) {
        // RecyclerView binds ViewHolders only during layout, so measuring and laying out at a
        // fixed 1080×1920 makes the visible rows exist.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // `findViewHolderForAdapterPosition` gives null for a row that is not laid out, so a
        // position off screen ends in a NullPointerException here.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void searchKeepsMatchingStaffAndTheirDetailShowsOnlyTheirRecords() {
        signInAdmin();
        StaffListActivity list = open(StaffListActivity.class, new Intent(RuntimeEnvironment.getApplication(), StaffListActivity.class));
        RecyclerView rv = list.findViewById(R.id.rvStaffList);
        // The seed gives four staff before any search.
        assertEquals(4, rv.getAdapter().getItemCount());

        ((EditText) list.findViewById(R.id.edSearchview)).setText("PRIYA");
        StaffListAdapter staff = (StaffListAdapter) rv.getAdapter();
        // Typing filters the adapter straight away; no settle is needed for the count to drop to
        // one.
        assertEquals(1, staff.getItemCount());
        // The row shows the name and the staff code joined by " | ".
        assertEquals("Priya Raman | E002", ((TextView) row(rv, 0).findViewById(R.id.tvStaffName)).getText().toString());

        row(rv, 0).findViewById(R.id.rlStaffLayout).performClick();
        StaffDetailActivity detail = open(StaffDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("Priya Raman", ((TextView) detail.findViewById(R.id.tvStaffName)).getText().toString());
        assertEquals("Head Office | Production | Operator", ((TextView) detail.findViewById(R.id.tvDesignation)).getText().toString());
        // The test expects the bank name in this field and the area in the next one, whatever the
        // view ids suggest.
        assertEquals("Indian Bank", ((TextView) detail.findViewById(R.id.tvUANNoValue)).getText().toString());
        assertEquals("Adyar", ((TextView) detail.findViewById(R.id.tvQualificationValue)).getText().toString());

        // Tapping the shift tab loads the roster for this staff member, so the calls must land
        // before the list is read.
        detail.findViewById(R.id.tvShiftLayout).performClick();
        settle();
        RecyclerView shifts = detail.findViewById(R.id.rvShiftList);
        ShiftRoasterAdapter roster = (ShiftRoasterAdapter) shifts.getAdapter();
        assertEquals(1, roster.getItemCount());
        // Only staff id "2", Priya's own record, is in the tab.
        assertEquals("2", roster.shiftRoasterListModels.get(0).getStaffid());
        // The expected text keeps the two spaces before the colon exactly as the row renders them.
        assertEquals("Shift  : General 09:00-17:30", ((TextView) row(shifts, 0).findViewById(R.id.tvStaffShift)).getText().toString());
    }

    @Test
    public void profileSearchListsTheStaffOfTheChosenBranchInTheBottomSheet() {
        signInAdmin();
        StaffProfileActivity profiles = open(StaffProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), StaffProfileActivity.class));
        ((Spinner) profiles.findViewById(R.id.spBranch)).setSelection(2);
        // Choosing branch entry 2 may load dependent lists, so these land before Submit is tapped.
        settle();
        profiles.findViewById(R.id.btSubmit).performClick();
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        StaffProfileAdapter found = (StaffProfileAdapter) ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rvStaffProfile)).getAdapter();
        // Branch entry 2 holds two staff, listed in the order checked below.
        assertEquals(2, found.getItemCount());
        assertEquals("Suresh Babu", found.staffProfileModelList.get(0).getStaffname());
        assertEquals("Divya Mohan", found.staffProfileModelList.get(1).getStaffname());
    }

    @Test
    public void offlineAtCreationShowsTheRetryLayout() {
        signInAdmin();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network the screen believes it is offline when it is created.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StaffListActivity list = open(StaffListActivity.class, new Intent(RuntimeEnvironment.getApplication(), StaffListActivity.class));
        // The staff list view is missing, which shows the retry layout was inflated instead of the
        // list.
        assertNull(list.findViewById(R.id.rvStaffList));
        list.findViewById(R.id.btTryagain).performClick();
        // Retrying while still offline shows a dialog and starts no screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
