/*
 * Drives the memo screens end to end: a memo is created for one staff member through
 * UpdateMemoActivity, read back through MemoActivity's RecyclerView adapter, then edited through
 * the row's edit icon and read back again. The shared submit helper ends each form round by
 * opening the MemoActivity intent that the form launched, so both the add path and the edit path
 * are checked to return to the list.
 */
package com.calvevia.payrolladmin;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Model.MemoListModel;
import com.calvevia.payrolladmin.Activity.MemoActivity;
import com.calvevia.payrolladmin.Activity.UpdateMemoActivity;
import com.calvevia.payrolladmin.Adapter.MemoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Memos are added and edited through UpdateMemoActivity and listed by MemoActivity. */
@RunWith(RobolectricTestRunner.class)
public class MemoTest extends ServerTestSupport {

    /** Types the remarks, submits, and opens the memo list the form goes back to. */
    private static MemoActivity submit(UpdateMemoActivity form, String remarks) {
        ((EditText) form.findViewById(R.id.edRemarks)).setText(remarks);
        // Robolectric records a started activity instead of running it, so the list screen is
        // opened by hand from the recorded intent; the class check comes first so a wrong screen
        // is never opened.
        form.findViewById(R.id.btUpdate).performClick();
        settle();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(MemoActivity.class.getName(), next.getComponent().getClassName());
        return open(MemoActivity.class, next);
    }

    @Test
    public void addedMemoIsListedAndEditingItsRemarksReplacesThem() {
        signInAdmin();
        // The StaffId extra tells the form which staff member the new memo belongs to.
        Intent add = new Intent(RuntimeEnvironment.getApplication(), UpdateMemoActivity.class).putExtra("StaffId", "4");
        UpdateMemoActivity form = open(UpdateMemoActivity.class, add);
        ((EditText) form.findViewById(R.id.edEmployerNotes)).setText("Late twice this week");
        MemoActivity memos = submit(form, "First warning");

        RecyclerView rv = memos.findViewById(R.id.rvMemoList);
        MemoAdapter listed = (MemoAdapter) rv.getAdapter();
        assertEquals(1, listed.getItemCount());
        MemoListModel memo = listed.memoListModels.get(0);
        assertEquals("Divya Mohan", memo.getName());
        assertEquals("Late Arrival", memo.getMemoType());
        assertEquals("First warning", memo.getRemarks());
        // The row view puts a label in front of the stored notes, while the model keeps them bare,
        // as the check after the edit shows.
        assertEquals("Employer Notes :Late twice this week",
                ((TextView) StaffListTest.row(rv, 0).findViewById(R.id.tvEmployerNotes)).getText().toString());

        StaffListTest.row(rv, 0).findViewById(R.id.ivEdit).performClick();
        UpdateMemoActivity edit = open(UpdateMemoActivity.class, shadowOf(memos).getNextStartedActivity());
        MemoActivity after = submit(edit, "Final warning");

        MemoAdapter relisted = (MemoAdapter) ((RecyclerView) after.findViewById(R.id.rvMemoList)).getAdapter();
        assertEquals(1, relisted.getItemCount());
        // The same count and the same id show that the edit replaced the memo rather than adding a
        // second one; the notes were not retyped, so they must survive the edit.
        assertEquals(memo.getId(), relisted.memoListModels.get(0).getId());
        assertEquals("Final warning", relisted.memoListModels.get(0).getRemarks());
        assertEquals("Late twice this week", relisted.memoListModels.get(0).getEmployerNotes());
    }
}
