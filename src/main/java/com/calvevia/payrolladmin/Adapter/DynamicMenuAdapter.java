/*
 * Shows a list of menu entries, one row per DynamicMenuModel, and turns a tap on a row into
 * navigation. Each row shows the entry's menu name on one of two alternating ripple backgrounds. A
 * tap compares the name, ignoring case, with a fixed set of names and starts the matching
 * activity. Any other name starts OthersActivity. The name "Geofence" instead checks location
 * permission and opens a small dialog whose two choices start either the add screen or the list
 * screen. The Activity given to the constructor supplies every drawable, dialog, permission
 * request and activity start.
 */
package com.calvevia.payrolladmin.Adapter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Model.DynamicMenuModel;
import com.calvevia.payrolladmin.Activity.ApprovalActivity;
import com.calvevia.payrolladmin.Activity.AttendanceActivity;
import com.calvevia.payrolladmin.Activity.EmployeeHistoryActivity;
import com.calvevia.payrolladmin.Activity.GeofenceActivity;
import com.calvevia.payrolladmin.Activity.GeofenceListActivity;
import com.calvevia.payrolladmin.Activity.LiveTrackingActivity;
import com.calvevia.payrolladmin.Activity.LoanListActivity;
import com.calvevia.payrolladmin.Activity.MarkAttendanceLatestActivity;
import com.calvevia.payrolladmin.Activity.MemoActivity;
import com.calvevia.payrolladmin.Activity.OtActivity;
import com.calvevia.payrolladmin.Activity.OthersActivity;
import com.calvevia.payrolladmin.Activity.PermissionActivity;
import com.calvevia.payrolladmin.Activity.SalaryActivity;
import com.calvevia.payrolladmin.Activity.ShiftRoasterActivity;
import com.calvevia.payrolladmin.Activity.StaffListActivity;
import com.calvevia.payrolladmin.Activity.TimeSheetActivity;
import com.calvevia.payrolladmin.R;

import java.util.ArrayList;

public class DynamicMenuAdapter extends RecyclerView.Adapter<DynamicMenuAdapter.ViewHolder> {

    Activity activity;
    /**
     * The list is kept by reference, not copied. A caller that changes it must call the matching
     * notify method so the rows stay in step with getItemCount.
     */
    public ArrayList<DynamicMenuModel> dynamicMenuModels;
    /**
     * geofenceDialog and the two TextViews on the next line are reassigned each time the geofence
     * dialog opens, so they refer to the most recent dialog.
     */
    Dialog markattendanceDialog,geofenceDialog;
    TextView tvAddGeofence,tvViewGeofence;
    /**
     * Request code passed to requestPermissions. Android reports the user's answer to the host
     * activity's onRequestPermissionsResult with this same code, so the activity must look for 101
     * to handle it.
     */
    private static final int REQUEST_LOCATION_PERMISSION_CODE = 101;

    public DynamicMenuAdapter(Activity activity, ArrayList<DynamicMenuModel> dynamicMenuModels) {
        this.activity = activity;
        this.dynamicMenuModels = dynamicMenuModels;
    }

    /**
     * Inflates a new row with attachToRoot false, because RecyclerView attaches the view itself.
     * The parent still supplies the layout params.
     */
    @NonNull
    @Override
    public DynamicMenuAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_menuadapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final DynamicMenuAdapter.ViewHolder holder, final int position) {

        // An exception thrown while binding ends the bind silently. The row keeps whatever was set
        // before the failure, for example a name but no click listener.
        try {
            holder.tvName.setText(dynamicMenuModels.get(position).getMenuName());

            // Odd positions get ripple and even positions get rippletwo, which gives striped rows.
            // Position 0 uses rippletwo, and position 3 gives 3 % 2 = 1 and uses ripple. The text
            // colour is the same in both branches. Calling getDrawable(int) on an Activity needs
            // API 21 or higher.
            if (position % 2 == 1) {
                holder.llLayout.setBackground(activity.getDrawable(R.drawable.ripple));
                holder.tvName.setTextColor(activity.getResources().getColor(R.color.colorDarkBlue));

            } else {
                holder.llLayout.setBackground(activity.getDrawable(R.drawable.rippletwo));
                holder.tvName.setTextColor(activity.getResources().getColor(R.color.colorDarkBlue));
            }

            // The listener reads the name at the position captured when the row was bound, so rows
            // must be rebound after the list changes for a tap to match the entry shown. Names
            // match without regard to case, so "staffList" opens StaffListActivity. The click runs
            // later, outside the bind's try block, so that block does not catch an exception
            // thrown here.
            holder.llLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (dynamicMenuModels.get(position).getMenuName().equalsIgnoreCase("Approval")) {
                        Intent intent = new Intent(activity, ApprovalActivity.class);
                        activity.startActivity(intent);
                    } else if (dynamicMenuModels.get(position).getMenuName().equalsIgnoreCase("MarkAttendance")) {
                        Intent intent = new Intent(activity, MarkAttendanceLatestActivity.class);
                        activity.startActivity(intent);
                    } else if (dynamicMenuModels.get(position).getMenuName().equalsIgnoreCase("StaffList")) {
                        Intent intent = new Intent(activity, StaffListActivity.class);
                        activity.startActivity(intent);
                    }
                    else if (dynamicMenuModels.get(position).getMenuName().equalsIgnoreCase("Memo")) {
                        Intent intent = new Intent(activity, MemoActivity.class);
                        activity.startActivity(intent);
                    } else if (dynamicMenuModels.get(position).getMenuName().equalsIgnoreCase("ShiftRoaster")) {
                        Intent intent = new Intent(activity, ShiftRoasterActivity.class);
                        activity.startActivity(intent);
                    } else if (dynamicMenuModels.get(position).getMenuName().equalsIgnoreCase("Timesheet")) {
                        Intent intent = new Intent(activity, TimeSheetActivity.class);
                        activity.startActivity(intent);
                    } else if (dynamicMenuModels.get(position).getMenuName().equalsIgnoreCase("Attendance")) {
                        Intent intent = new Intent(activity, AttendanceActivity.class);
                        activity.startActivity(intent);
                    } else if (dynamicMenuModels.get(position).getMenuName().equalsIgnoreCase("Permission")) {
                        Intent intent = new Intent(activity, PermissionActivity.class);
                        activity.startActivity(intent);
                    } else if (dynamicMenuModels.get(position).getMenuName().equalsIgnoreCase("OT")) {
                        Intent intent = new Intent(activity, OtActivity.class);
                        activity.startActivity(intent);
                    } else if (dynamicMenuModels.get(position).getMenuName().equalsIgnoreCase("Loan")) {
                        Intent intent = new Intent(activity, LoanListActivity.class);
                        activity.startActivity(intent);
                    } else if (dynamicMenuModels.get(position).getMenuName().equalsIgnoreCase("Salary")) {
                        Intent intent = new Intent(activity, SalaryActivity.class);
                        activity.startActivity(intent);
                    }
                    else if (dynamicMenuModels.get(position).getMenuName().equalsIgnoreCase("LiveTracking")) {
                        Intent intent = new Intent(activity, LiveTrackingActivity.class);
                        activity.startActivity(intent);
                    } else if (dynamicMenuModels.get(position).getMenuName().equalsIgnoreCase("EmployeeHistory")) {
                        Intent intent = new Intent(activity, EmployeeHistoryActivity.class);
                        activity.startActivity(intent);
                    }
                    // For Geofence
                    else if (dynamicMenuModels.get(position).getMenuName().equalsIgnoreCase("Geofence")) {
                        // Location permission
                        CheckPermission();

                        // Call Dialog
                        CallSelectGeofencelistDialog();
                    }
                    // Others
                    else {
                        // Every name not matched above, including an empty one, falls through to
                        // here.
                        Intent intent = new Intent(activity, OthersActivity.class);
                        activity.startActivity(intent);
                    }
                }
            });
        } catch (Exception ex) {
        }
    }
    /**
     * Requests fine and coarse location together only when neither is granted. If either one is
     * already granted, it does nothing. requestPermissions returns at once and the answer arrives
     * later, so the caller goes straight on to open the geofence dialog whatever the user chooses.
     */
    private void CheckPermission(){
        try {
            if (ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(activity,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_LOCATION_PERMISSION_CODE);
                return;
            }

        }catch (Exception ex){}
    }
    /**
     * Builds a new dialog on every call instead of reusing the previous one. The no-title feature
     * must be requested before setContentView, and the two choices can only be found once the
     * content view is set.
     */
    private void CallSelectGeofencelistDialog() {
        geofenceDialog = new Dialog(activity);
        geofenceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        geofenceDialog.setContentView(R.layout.geofence_selected_dialog);
        geofenceDialog.show();


        tvAddGeofence = geofenceDialog.findViewById(R.id.tvAddGeofence);
        tvViewGeofence = geofenceDialog.findViewById(R.id.tvViewGeofence);

        /**
         * Add geofence
         *
         */
        tvAddGeofence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog no longer covers the menu when the user comes
                // back from the started screen.
                geofenceDialog.dismiss();
                Intent intent = new Intent(activity, GeofenceActivity.class);
                activity.startActivity(intent);
            }
        });

        /**
         * ViewGeofence
         *
         */
        tvViewGeofence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                geofenceDialog.dismiss();
                Intent intent = new Intent(activity, GeofenceListActivity.class);
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dynamicMenuModels.size();
    }


    /**
     * Finds the name text and the clickable row container once per inflated row. onBindViewHolder
     * reuses them for every entry the row shows later.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        LinearLayout llLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            llLayout = itemView.findViewById(R.id.llLayout);

        }
    }
}
