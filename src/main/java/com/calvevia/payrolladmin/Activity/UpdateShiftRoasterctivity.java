/*
 * Edits one existing shift roster entry, identified by the "ShiftRoasterListId" intent extra,
 * through a form of three spinners and a date field. On creation it fills the department and shift
 * spinners from two asynchronous list calls. Choosing a department then starts the staff list
 * call, whose results fill the staff spinner. Each spinner's display list has a placeholder at
 * position 0, so the selection listeners map position p to model p - 1 and store the chosen id in
 * a field. The update button sends those fields with the date text and session id, then closes the
 * screen when the server answers.
 */
package com.calvevia.payrolladmin.Activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.ShiftRoasterInterface;
import com.calvevia.payrolladmin.API.Interface.StaffProfileInterface;
import com.calvevia.payrolladmin.API.Interface.TimeSheetInterface;
import com.calvevia.payrolladmin.API.Model.DepartmentModel;
import com.calvevia.payrolladmin.API.Model.ShiftListModel;
import com.calvevia.payrolladmin.API.Model.StaffListModel;
import com.calvevia.payrolladmin.API.Response.CommonStatusResponse;
import com.calvevia.payrolladmin.API.Response.DepartmentResponse;
import com.calvevia.payrolladmin.API.Response.ShiftListResponse;
import com.calvevia.payrolladmin.API.Response.StaffListResponse;
import com.calvevia.payrolladmin.Common.Utilies;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateShiftRoasterctivity extends AppCompatActivity implements View.OnClickListener{

    Spinner spModifyStaff, spModifyShift, spModifyDepartment;
    TextView tvDate;
    Button btUpdate;
    ProgressBar progressBar;
    ImageView ivClose;

    /**
     * The spinner listeners write the selected ids here and the update button reads them; each
     * stays null until its listener first runs. getStrStaffId holds the staff id from the intent
     * and is used as the fallback when no staff row is chosen.
     */
    String strStaffId, getStrStaffId, strDepartmentId, strShiftId, strShiftRoasterID;

    /**
     * Each display list backing an adapter pairs with a model list: the display list holds one
     * extra placeholder row at index 0, so display index n matches model index n - 1. The load
     * callbacks replace the model list objects but clear and refill the display lists in place,
     * because the adapters hold references to these exact display list objects.
     */
    ArrayList<String > strDepartmentList = new ArrayList<>();
    ArrayList<DepartmentModel> departmentList = new ArrayList<>();
    ArrayList<String > strStaffList = new ArrayList<>();
    ArrayList<StaffListModel> staffListModels = new ArrayList<>();
    ArrayList<StaffListModel> dumstaffListModels = new ArrayList<>();
    ArrayList<String > strShiftList = new ArrayList<>();
    ArrayList<ShiftListModel> shiftListModels = new ArrayList<>();

    ArrayAdapter departmentAdapter, staffAdapter,shiftAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_shift_roasterctivity);

        initUI();
    }

    private void initUI() {
        // Either extra may be absent and then reads as null. The roster id is passed unchanged to
        // the update call.
        strShiftRoasterID = getIntent().getStringExtra("ShiftRoasterListId");
        getStrStaffId = getIntent().getStringExtra("StaffId");
        progressBar = findViewById(R.id.progressBar);
        ivClose = findViewById(R.id.ivClose);
        spModifyStaff = findViewById(R.id.spModifyStaff);
        spModifyShift = findViewById(R.id.spModifyShift);
        spModifyDepartment = findViewById(R.id.spModifyDepartment);
        btUpdate = findViewById(R.id.btUpdate);
        tvDate = findViewById(R.id.tvDate);
        // Starts as today's date from Utilies and changes only when a date is picked in the
        // dialog.
        tvDate.setText(Utilies.getCurrentDate());

        // Both calls start before the adapters below exist. This works because Retrofit delivers
        // the callbacks on the main thread after initUI returns, by which time departmentAdapter
        // and shiftAdapter are set.
        callDepartmentListAPI();
        CallShiftList();


        ivClose.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        btUpdate.setOnClickListener(this);

        departmentAdapter = new ArrayAdapter(this, R.layout.spinner_item, strDepartmentList);
        departmentAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spModifyDepartment.setAdapter(departmentAdapter);

        shiftAdapter = new ArrayAdapter(this, R.layout.spinner_item, strShiftList);
        shiftAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spModifyShift.setAdapter(shiftAdapter);

        staffAdapter = new ArrayAdapter(this, R.layout.spinner_item, strStaffList);
        staffAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spModifyStaff.setAdapter(staffAdapter);

        spModifyShift.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Row 0 is the "--Select--" placeholder added in CallShiftList. The reference
                    // comparison matches because that row is the same string literal object.
                    // Choosing it stores shift id "0".
                    if (spModifyShift.getSelectedItem()=="--Select--"){
                        strShiftId = "0";
                    }
                    else {
                        // For example, position 2 maps to shiftListModels.get(1), the second shift
                        // in the response. Any exception leaves strShiftId at its previous value.
                        strShiftId = shiftListModels.get(i-1).getId();
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spModifyDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    if (spModifyDepartment.getSelectedItem()=="--Select--"){
                        strDepartmentId = "0";
                    }else {
                        // For example, position 1 maps to departmentList.get(0), the first
                        // department returned by callDepartmentListAPI.
                        strDepartmentId = departmentList.get(i - 1).getId();
                    }

                    // Every department selection, including the placeholder, starts a new staff
                    // list request.
                    CallStaffList(strDepartmentId);
                }catch (Exception e){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spModifyStaff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Position 0 is "All Staffs" (no staff chosen), so every other row sits one
                    // place ahead of staffListModels, hence i - 1.
                    strStaffId = i == 0 ? null : staffListModels.get(i - 1).getId();
                }catch (Exception e){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



    }

    private void callDepartmentListAPI() {
        // The department, shift and update calls all show this one progressBar. Whichever response
        // arrives first hides it, even while another request is still running.
        progressBar.setVisibility(View.VISIBLE);

        Call<DepartmentResponse> call = APIClient.getClient().create(TimeSheetInterface.class).CallDepartmentList(
                "5", "",  PreferenceManager.getUserModelData(this).getSessionID());
        call.enqueue(new Callback<DepartmentResponse>() {
            @Override
            public void onResponse(Call<DepartmentResponse> call, Response<DepartmentResponse> response) {
                try {
                    // A null body throws here and lands in the catch, which hides the bar. On
                    // success the placeholder is re-added after clear, so a reload keeps the
                    // one-row index offset.
                    if (response.body().isStatus())
                    {
                        progressBar.setVisibility(View.GONE);
                        strDepartmentList.clear();
                        departmentList = response.body().getData();
                        strDepartmentList.add("--Select--");
                        for (int i=0;i<departmentList.size();i++){
                            strDepartmentList.add(departmentList.get(i).getDepartmentname());
                        }
                        departmentAdapter.notifyDataSetChanged();
                    }
                    else
                    {
                        progressBar.setVisibility(View.GONE);
                    }
                }
                catch (Exception e)
                {
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DepartmentResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    private void CallShiftList() {
        progressBar.setVisibility(View.VISIBLE);

        Call<ShiftListResponse> call = APIClient.getClient().create(ShiftRoasterInterface.class).CallShiftList(
                "8", "",  PreferenceManager.getUserModelData(this).getSessionID());
        call.enqueue(new Callback<ShiftListResponse>() {
            @Override
            public void onResponse(Call<ShiftListResponse> call, Response<ShiftListResponse> response) {
                try {
                    if (response.body().isStatus())
                    {
                        progressBar.setVisibility(View.GONE);
                        strShiftList.clear();
                        // The model list is replaced rather than refilled, so the shift listener
                        // always indexes into the latest response.
                        shiftListModels = response.body().getData();
                        strShiftList.add("--Select--");
                        for (int i=0;i<shiftListModels.size();i++){
                            strShiftList.add(shiftListModels.get(i).getName());
                        }
                        shiftAdapter.notifyDataSetChanged();
                    }
                    else
                    {
                        progressBar.setVisibility(View.GONE);
                    }
                }
                catch (Exception e)
                {
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ShiftListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });

    }


    private void CallStaffList(final String strDepartmentId) {
        Call<StaffListResponse> call = APIClient.getClient().create(StaffProfileInterface.class).CallStaffList("",  "",  "",  "",  "1",  PreferenceManager.getUserModelData(this).getSessionID());
        call.enqueue(new Callback<StaffListResponse>() {
            @Override
            public void onResponse(Call<StaffListResponse> call, Response<StaffListResponse> response) {
                try {
                    // If the call fails, the status is false or the list is empty, the previous
                    // staff rows stay, and strStaffId may still hold a staff chosen from an
                    // earlier load.
                    if (response.body().isStatus() && response.body().getData().size() > 0) {
                        strStaffList.clear();
                        staffListModels = response.body().getData();
                        // The staff listener maps this placeholder to null, which makes the update
                        // fall back to the intent's staff id.
                        strStaffList.add("All Staffs");
                        for (int i=0;i<staffListModels.size();i++){
                            strStaffList.add(staffListModels.get(i).getStaffname());
                        }

                        staffAdapter.notifyDataSetChanged();
                    }
                }
                catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<StaffListResponse> call, Throwable t) {

            }
        });
    }










    @Override
    public void onClick(View view) {
        // Dispatches by view id for the three views given this listener in initUI.
        switch (view.getId()){
            case R.id.ivClose:
                onBackPressed();
                break;

            case R.id.tvDate:
                OpenDatePicker();
                break;

            case R.id.btUpdate:

                // Sends whatever the listeners last stored. A department or shift that no
                // selection has set yet goes as null.
                CallUpdateShiftRoaster(strShiftRoasterID,   strDepartmentId, strShiftId, strStaffId);

                break;

        }

    }






    private void CallUpdateShiftRoaster(String strShiftRoasterID, String strDepartmentId, String strShiftId, String strStaffId) {

        progressBar.setVisibility(View.VISIBLE);

        // The date is sent as the visible tvDate text. After a pick it reads dd/MM/yyyy. The staff
        // id sent is the strStaffId argument, or getStrStaffId from the intent when none was chosen.
        Call<CommonStatusResponse> call = APIClient.getClient().create(ShiftRoasterInterface.class).
                CallUpdateShiftRoaster(strShiftRoasterID, strStaffId != null ? strStaffId : getStrStaffId, tvDate.getText().toString(), strDepartmentId, strShiftId, PreferenceManager.getUserModelData(this).getSessionID());

        call.enqueue(new Callback<CommonStatusResponse>() {
            @Override
            public void onResponse(Call<CommonStatusResponse> call, Response<CommonStatusResponse> response) {
                try {

                    // A true status and a false status both close the screen. Only the toast text
                    // differs.
                    if (response.body().isStatus())
                    {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(UpdateShiftRoasterctivity.this, "Successfully Updated", Toast.LENGTH_SHORT).show();
                        onBackPressed();

                    }
                    else
                    {
                        progressBar.setVisibility(View.GONE);
                        onBackPressed();
                        Toast.makeText(UpdateShiftRoasterctivity.this, "Failed, Please try again", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e)
                {

                    // A null body ends up here: the bar is hidden, a failure toast is shown, and the
                    // screen stays open.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(UpdateShiftRoasterctivity.this, "Failed, Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonStatusResponse> call, Throwable t) {
                // A network failure only hides the bar. No toast is shown and the screen stays
                // open for another try.
                progressBar.setVisibility(View.GONE);
            }
        });
    }


    private void OpenDatePicker() {


        // The dialog opens on today's date, not on the date currently shown in tvDate.
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog dialog = new DatePickerDialog(this, R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {

                // Month is zero-based; pad month and day to two digits
                String getMonth="",getDay="";
                // For example, month index 0 gives 0 + 1 = 1, padded to "01"; index 11 gives "12"
                // with no padding.
                if (i1 + 1<10)
                {
                    int monthValue = i1 + 1;
                    getMonth = String.valueOf(monthValue);
                    getMonth = "0" + getMonth;
                }
                else
                {
                    int monthValue = i1 + 1;
                    getMonth = String.valueOf(monthValue);
                }

                if (i2<10)
                {
                    getDay = "0" + String.valueOf(i2);
                }
                else
                {
                    getDay = String.valueOf(i2);
                }
                // The order is day, month, then the unpadded year. For example, day 5 in month
                // index 2 gives "05/03/" followed by the year.
                tvDate.setText(getDay+"/"+getMonth+"/"+i);
            }
        }, year, month, day);
        dialog.show();



    }

}
