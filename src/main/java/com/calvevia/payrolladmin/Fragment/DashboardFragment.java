/*
 * Shows one day's attendance counts for present, absent, late coming, early going and permission,
 * and opens a bottom sheet listing the employees behind a tile when it is tapped. When the device
 * is online as the view is created, initUI enqueues the menu request, binds the tiles and requests
 * the counts for the current date with type "0"; otherwise a retry screen replaces the dashboard.
 * Tile taps call callDashBoardValues with types "1" to "5" and the stored date. The sync icon
 * reads the date label back into date and repeats the counts request. The date, type and
 * txtHeading fields are shared between click handling and the asynchronous callbacks, which write
 * to the views directly.
 */
package com.calvevia.payrolladmin.Fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.DashBoardInterface;
import com.calvevia.payrolladmin.API.Interface.DynamicMenuInterface;
import com.calvevia.payrolladmin.API.Model.DashBoardModel;
import com.calvevia.payrolladmin.API.Model.DashBoardResultModel;
import com.calvevia.payrolladmin.API.Model.DynamicMenuModel;
import com.calvevia.payrolladmin.API.Response.DashBoardFullResponse;
import com.calvevia.payrolladmin.API.Response.DashBoardResponse;
import com.calvevia.payrolladmin.API.Response.DynamicMenuResponse;
import com.calvevia.payrolladmin.Adapter.EmployeeAdapter;
import com.calvevia.payrolladmin.Common.ConnectionDetector;
import com.calvevia.payrolladmin.Common.PayrollApplication;
import com.calvevia.payrolladmin.Common.Utilies;
import com.calvevia.payrolladmin.MainActivity;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onClick handles every tile, the date label and the sync icon by switching on the view id.
 */
public class DashboardFragment extends Fragment implements View.OnClickListener {

    RelativeLayout rlPresentTag,rlAbsentTag,rlLatecoming,rlEarlygoing,rlPermissionTag;
    TextView tvDate,tvDay,tvPresent,tvAbsent,tvLateComing,tvEarlyGoing,tvPermission,tvHeading;
    ImageView ivSync;
    TextClock tvTextClock;
    ProgressBar progressBar;
    ConnectionDetector connectionDetector;
    Button btTryagain;

    BottomSheetDialog dialog;
    RecyclerView rvEmployeeName;
    ImageView imgClose;
    /**
     * Read when the list call is made, so each sheet carries the heading of the tile that
     * requested it.
     */
    String txtHeading;

    /**
     * Replaced as a whole by each successful counts response; the initial empty list is only a
     * placeholder until then.
     */
    private ArrayList<DashBoardModel> dashBoardModelList = new ArrayList<>();
    /**
     * date is sent with every request and is set from the label only at start-up and on sync, so
     * picking a date alone does not change it; type holds the code of the last request.
     */
    String date, type,typeid;
    /**
     * Rows of the latest tile list, replaced on each non-empty response and handed to a new
     * adapter.
     */
    ArrayList<DashBoardResultModel> dashBoardResultModels = new ArrayList<>();
    /**
     * Only replaced when the menu request returns a true status and at least one entry.
     */
    ArrayList<DynamicMenuModel> dynamicMenuModels = new ArrayList<>();
    EmployeeAdapter employeeAdapter;

    View view;

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        connectionDetector = new ConnectionDetector(getActivity().getApplicationContext());
        // Connectivity is checked once, at view creation; the layout chosen here stays until the
        // view is created again.
        boolean isconnect = connectionDetector.isConnectingToInternet();
        if (isconnect)
        {
            view =  inflater.inflate(R.layout.fragment_dashboard, container, false);
            initUI(view);
        }
        else
        {
            view = inflater.inflate(R.layout.nointernetconnnection, container, false);
            initElse(view);
        }

        return view;
    }

    private void initElse(View view) {
        btTryagain = view.findViewById(R.id.btTryagain);
        btTryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again at tap time. When online, MainActivity is started
                // rather than rebuilding this view, which keeps showing the retry layout.
                if (connectionDetector.isConnectingToInternet()) {
                    Intent intent = new Intent(getActivity(),MainActivity.class);
                    startActivity(intent);
                }
                else {
                    android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());

                    // Setting Dialog Title
                    alertDialogBuilder.setTitle("Message");
                    // Setting Dialog Message
                    alertDialogBuilder.setMessage("Please Check Your Internet Connection");
                    // Setting Icon to Dialog
                    alertDialogBuilder.setIcon(R.drawable.ic_nonet);
                    // Setting Cancelable
                    alertDialogBuilder.setCancelable(false);
                    // Setting OK Button
                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        // The listener does nothing, and the dialog cannot be cancelled, so the
                        // button's default dismissal is the only way to close it.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    android.support.v7.app.AlertDialog dialog = alertDialogBuilder.create();
                    // Showing Alert Message
                    dialog.show();
                }

            }
        });
    }

    private void initUI(View view) {
        // The menu request is enqueued before the views are bound, which is harmless because its
        // callback touches no views and only stores data.
        CallMenuListAPI();
        rlPresentTag = view.findViewById(R.id.rlPresentTag);
        rlAbsentTag = view.findViewById(R.id.rlAbsentTag);
        rlLatecoming = view.findViewById(R.id.rlLatecoming);
        rlEarlygoing = view.findViewById(R.id.rlEarlygoing);
        rlPermissionTag = view.findViewById(R.id.rlPermissionTag);

        ivSync = view.findViewById(R.id.ivSync);

        tvPresent = view.findViewById(R.id.tvPresent);
        tvAbsent = view.findViewById(R.id.tvAbsent);
        tvLateComing = view.findViewById(R.id.tvLateComing);
        tvEarlyGoing = view.findViewById(R.id.tvEarlyGoing);
        tvPermission = view.findViewById(R.id.tvPermission);
        tvDate = view.findViewById(R.id.tvDate);
        tvDay = view.findViewById(R.id.tvDay);
        progressBar = view.findViewById(R.id.progressBar);

        // The pattern gives an abbreviated weekday, full month name, unpadded day and four-digit
        // year, using the device's default locale.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, MMMM d, yyyy");
        String dateTime = simpleDateFormat.format(calendar.getTime());
        tvDay.setText(dateTime);


        rlPresentTag.setOnClickListener(this);
        rlAbsentTag.setOnClickListener(this);
        rlLatecoming.setOnClickListener(this);
        rlEarlygoing.setOnClickListener(this);
        rlPermissionTag.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        ivSync.setOnClickListener(this);

        // The label is filled first and then read back, so the first request uses today's date
        // exactly as Utilies formats it.
        tvDate.setText(Utilies.getCurrentDate());
        date = tvDate.getText().toString();
        type = "0";
        // progressBar must already be bound at this point because callDashBoardAPI shows it at
        // once.
        callDashBoardAPI(date,type);
        tvTextClock = view.findViewById(R.id.tvTextClock);

        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(),  "font/quicksand_light.ttf");
        tvTextClock.setTypeface(custom_font);

    }

    /**
     * Sends an empty employee id with the date and type code. A successful, non-empty reply fills
     * the five counters. An unsuccessful status, empty data or any exception while reading the
     * body each end in the same "Records not Found" toast, while a network failure only hides the
     * spinner.
     */
    private void callDashBoardAPI(final String date, final String type) {

        progressBar.setVisibility(View.VISIBLE);
        String employeeID = "";
        APIClient.getClientUpdate().create(DashBoardInterface.class).CallDashBoardList(employeeID,date,type).enqueue(new Callback<DashBoardResponse>() {
            @Override
            public void onResponse(Call<DashBoardResponse> call, Response<DashBoardResponse> response) {
                // Hiding the spinner first means every path below, including the exception path,
                // leaves it hidden.
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()){

                        if (response.body().getData().isEmpty()){
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "Records not Found", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            progressBar.setVisibility(View.GONE);
                            dashBoardModelList = response.body().getData();
                            // Each row overwrites the same five labels, so with rows A and B the
                            // values of B remain on screen; a single row is simply shown.
                            for (int i = 0; i < dashBoardModelList.size(); i++) {
                                tvPresent.setText(dashBoardModelList.get(i).getPresent());
                                tvAbsent.setText(dashBoardModelList.get(i).getAbsent());
                                tvLateComing.setText(dashBoardModelList.get(i).getLatecomming());
                                tvEarlyGoing.setText(dashBoardModelList.get(i).getEarlygoing());
                                tvPermission.setText(dashBoardModelList.get(i).getOtherPermission());
                            }

                        }
                    }
                    else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Records not Found", Toast.LENGTH_SHORT).show();
                    }

                }
                catch (Exception e)
                {
                    // A null body throws when getData is called and ends here, giving the same
                    // toast as an empty result.
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Records not Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DashBoardResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each tile shows the spinner and sets type and txtHeading before requesting its list; the
     * spinner is hidden again in that request's callback.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.rlPresentTag:
                progressBar.setVisibility(View.VISIBLE);
                type = "1";
                txtHeading = "Present List";
                // Uses the date field, which was last set at start-up or by sync, not necessarily
                // the date currently on the label.
                callDashBoardValues(date,type);
                break;

            case R.id.rlAbsentTag:
                progressBar.setVisibility(View.VISIBLE);
                type = "2";
                txtHeading = "Absent List";
                callDashBoardValues(date, type);
                break;

            case R.id.rlLatecoming:
                progressBar.setVisibility(View.VISIBLE);
                type = "3";
                txtHeading = "Late Coming";
                callDashBoardValues(date, type);
                break;

            case R.id.rlEarlygoing:
                progressBar.setVisibility(View.VISIBLE);
                type = "4";
                txtHeading = "Early Going";
                callDashBoardValues(date, type);
                break;

            case R.id.rlPermissionTag:
                progressBar.setVisibility(View.VISIBLE);
                type = "5";
                txtHeading = "Permission";
                callDashBoardValues(date, type);
                break;

            case R.id.tvDate:
                OpenDatePicker();
                break;

            case R.id.ivSync:
                date = tvDate.getText().toString();
                type = "0";
                callDashBoardAPI(date,type);
                break;
        }
    }

    /**
     * The picker always opens on today's date, not on the date shown in the label.
     */
    private void OpenDatePicker() {

        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePicker = new DatePickerDialog(getContext(), R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {

                // The month is zero-based, hence the +1, and nothing is zero-padded: day 7 with
                // month index 0 is written as "7/1/" followed by the year. Only the label changes
                // here; the counts refresh when sync is tapped.
                tvDate.setText(selectedday + "/" + (selectedmonth + 1)+ "/" + selectedyear);


            }
        }, mYear, mMonth, mDay);
        mDatePicker.show();
    }


    /**
     * Requests the employee rows for one tile. On success with data it builds and shows a bottom
     * sheet, titled with the heading captured before the call, that lists the rows with
     * EmployeeAdapter.
     */
    private void callDashBoardValues(String date, final String type) {

        final String heading = txtHeading;
        APIClient.getClientUpdate().create(DashBoardInterface.class).callDashBoardFullResponse("",date,type).enqueue(new Callback<DashBoardFullResponse>() {
            @Override
            public void onResponse(Call<DashBoardFullResponse> call, Response<DashBoardFullResponse> response) {
                // Hidden on entry so every outcome, including an exception, clears the spinner
                // started by onClick.
                progressBar.setVisibility(View.GONE);

                try {

                    if (response.isSuccessful()){

                        if (response.body().getData().isEmpty()){
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "Records not Found", Toast.LENGTH_SHORT).show();
                        } else {

                            dashBoardResultModels = response.body().getData();

                            // A new sheet is built for each successful response, and the dialog
                            // field is overwritten with it each time.
                            final BottomSheetDialog sheet = new BottomSheetDialog(getContext());
                            dialog = sheet;
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setContentView(R.layout.dashboard_dialog_bottom);

                            rvEmployeeName = dialog.findViewById(R.id.rvEmployeeNames);
                            tvHeading = dialog.findViewById(R.id.tvHeading);
                            imgClose = dialog.findViewById(R.id.imgClose);

                            // The adapter receives the same list object that dashBoardResultModels
                            // now holds.
                            employeeAdapter = new EmployeeAdapter(dashBoardResultModels,getActivity());
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                            layoutManager.setOrientation(layoutManager.VERTICAL);
                            rvEmployeeName.setLayoutManager(layoutManager);
                            rvEmployeeName.setAdapter(employeeAdapter);

                            tvHeading.setText(heading);

                            if (response.body().getData().isEmpty()){
                                Toast.makeText(getContext(), "Oops,There is no data to Display", Toast.LENGTH_SHORT).show();
                            }
                            else {
                                dialog.show();
                            }

                            // The listener cancels the captured sheet, so it closes its own sheet
                            // even after the dialog field points to a newer one.
                            imgClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    sheet.cancel();
                                }
                            });

                        }

                    }
                    else {
                        progressBar.setVisibility(View.GONE);
                    }
                }
                catch (Exception e)
                {
                    // Exceptions here are only logged, so no toast is shown; the spinner was
                    // already hidden on entry.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DashBoardFullResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Records not Found", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Requests the menu with code "11" and the session ID from stored preferences. A true status
     * with at least one entry is kept in the field and in the PayrollApplication instance. A false
     * status, an empty list, a swallowed exception such as a null body, or a failure all leave the
     * earlier values unchanged.
     */
    private void CallMenuListAPI() {
        APIClient.getClientUpdate().create(DynamicMenuInterface.class)
                .callDynamicMenu("11", PreferenceManager.getUserModelData(getActivity()).getSessionID())
                .enqueue(new Callback<DynamicMenuResponse>() {
                    @Override
                    public void onResponse(Call<DynamicMenuResponse> call, Response<DynamicMenuResponse> response) {
                        try {
                            if (response.body().isStatus()) {
                                if (response.body().getData().size() > 0) {
                                    dynamicMenuModels = response.body().getData();
                                    PayrollApplication.getInstance().setDynamicMenuModels(dynamicMenuModels);
                                }
                            }
                        }catch (Exception e)
                        {

                        }

                    }

                    @Override
                    public void onFailure(Call<DynamicMenuResponse> call, Throwable t) {

                    }
                });
    }
}
