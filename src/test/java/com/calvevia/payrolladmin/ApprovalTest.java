/*
 * Robolectric tests that sign in as admin, act on ApprovalActivity rows and check what each list
 * shows afterward. Rows are read through rows, which forces a measure and layout, because a
 * RecyclerView only creates child views when laid out. Every click is followed by settle so server
 * replies land before asserting. Filtered views are reached through the filter dialog. The
 * attendance test first creates its own pending record on the manual attendance screen.
 */
package com.calvevia.payrolladmin;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvevia.payrolladmin.Activity.ApprovalActivity;
import com.calvevia.payrolladmin.Activity.ManualAttendanceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Approvals: a decision on a pending record moves it out of the pending list, into its new status. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest extends ServerTestSupport {

    @Test
    public void approvedAdvanceAndRejectedLeaveRequestLeaveThePendingLists() {
        // Sign-in comes first, before any screen is opened.
        signInAdmin();
        ApprovalActivity screen = open(ApprovalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApprovalActivity.class));

        // Advance tab: this month's pending advances; approve Priya Raman's
        screen.findViewById(R.id.tvAdvanced).performClick();
        settle();
        RecyclerView advances = screen.findViewById(R.id.rvAdvanceList);
        // Fixes the starting state: exactly two pending advances.
        assertEquals(Arrays.asList("Pending", "Pending"), texts(advances, R.id.tvStatus));
        // Approving the first row reloads the list, leaving only the other advance. Its name cell
        // also carries the amount.
        rows(advances).get(0).findViewById(R.id.tvApprove).performClick();
        settle();
        assertEquals("Approval approved successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Suresh Babu| \u0930 3000"), texts(advances, R.id.tvName));
        // The approved advance reappears only under the Approved filter, with its new status.
        filter(screen, R.id.ivAdvancefilter, "Approved");
        assertEquals(Arrays.asList("Priya Raman| \u0930 5000"), texts(advances, R.id.tvName));
        assertEquals(Arrays.asList("Approved"), texts(advances, R.id.tvStatus));

        // Leave request tab: reject Suresh Babu's
        screen.findViewById(R.id.tvLeaveRequest).performClick();
        settle();
        RecyclerView leaves = screen.findViewById(R.id.rvLeaveRequestList);
        assertEquals(Arrays.asList("Priya Raman", "Suresh Babu"), texts(leaves, R.id.tvName));
        // Index 1 is the second name in the order just asserted.
        rows(leaves).get(1).findViewById(R.id.tvReject).performClick();
        settle();
        assertEquals(Arrays.asList("Priya Raman"), texts(leaves, R.id.tvName));
        filter(screen, R.id.ivLeaveRequestfilter, "Rejected");
        // The rejected request is found only under the Rejected filter.
        assertEquals(Arrays.asList("Suresh Babu"), texts(leaves, R.id.tvName));
        assertEquals(Arrays.asList("Rejected"), texts(leaves, R.id.tvStatus));
    }

    @Test
    public void approvedAttendanceLeavesThePendingAttendanceList() {
        signInAdmin();
        // Priya is marked present today on the manual screen: a pending attendance record.
        ManualAttendanceActivity manual = open(ManualAttendanceActivity.class, new Intent());
        // Each row loads its own leave types before it is ticked.
        rows(manual.findViewById(R.id.rvMarkAttendanceList));
        // The earlier rows call is made only to lay the list out so each row binds and starts its
        // load. Settle lets those loads finish before the rows are read again to tick one.
        settle();
        // Matches by staff name rather than position, so the server's row order does not matter.
        for (View row : rows(manual.findViewById(R.id.rvMarkAttendanceList))) {
            if (((TextView) row.findViewById(R.id.tvStaff)).getText().toString().equals("Priya Raman")) {
                row.findViewById(R.id.cbClick).performClick();
            }
        }
        manual.findViewById(R.id.btSubmit).performClick();
        settle();

        ApprovalActivity screen = open(ApprovalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApprovalActivity.class));
        // No tab is clicked: the attendance list is read as the screen first shows it.
        RecyclerView attendance = screen.findViewById(R.id.rvApprovalList);
        assertEquals(Arrays.asList("Priya Raman"), texts(attendance, R.id.tvName));
        rows(attendance).get(0).findViewById(R.id.tvApprove).performClick();
        settle();
        // With its only pending record approved, the list is empty and the no-data view shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvNoData).getVisibility());
        filter(screen, R.id.ivAttendancefilter, "Approved");
        assertEquals(Arrays.asList("Approved"), texts(attendance, R.id.tvStatus));
    }

    /** Opens a tab's filter dialog, picks the status by name and submits the default dates. */
    private static void filter(ApprovalActivity screen, int filterIcon, String status) {
        screen.findViewById(filterIcon).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner spinner = dialog.findViewById(R.id.spStatusType);
        // The loop does not break, so the last matching position wins. If nothing matches, the
        // spinner keeps its current status and that is what gets submitted.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(status)) {
                spinner.setSelection(i);
            }
        }
        // Runs between selection and submit so any posted selection handling completes first.
        settle();
        dialog.findViewById(R.id.btFilterSubmit).performClick();
        settle();
    }

    private static List<View> rows(RecyclerView list) {
        // Exact 1080 by 1920 specs give the list a fixed size. Only rows that fit in that height
        // become children and are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            // Reads one cell per laid-out row, in display order, so it matches an ordered expected
            // list.
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
