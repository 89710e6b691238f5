/*
 * Edits an existing staff memo. initUI reads the memo's id, staff id and current values from the
 * launching Intent, prefills the form, and starts an asynchronous fetch of memo types that fills
 * the type spinner. Picking a type stores its id, and tapping the date label opens a picker that
 * can change it. The update button sends the form along with the session id kept by
 * PreferenceManager. The spinner's labels and the fetched models are parallel lists, so the
 * response handler must rebuild both in the same order. When the server answers with a status,
 * success or not, the screen finishes and reopens MemoActivity as a fresh task.
 */
package com.calvevia.payrolladmin.Activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.MemoListInterface;
import com.calvevia.payrolladmin.API.Interface.TimeSheetInterface;
import com.calvevia.payrolladmin.API.Model.BranchModel;
import com.calvevia.payrolladmin.API.Model.DepartmentModel;
import com.calvevia.payrolladmin.API.Model.ShiftListModel;
import com.calvevia.payrolladmin.API.Model.StaffListModel;
import com.calvevia.payrolladmin.API.Response.BranchReponse;
import com.calvevia.payrolladmin.API.Response.CommonStatusResponse;
import com.calvevia.payrolladmin.API.Response.DepartmentResponse;
import com.calvevia.payrolladmin.Common.Utilies;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateMemoActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView ivClose;
    Spinner spModifyDepartment,spModifyStaff,spMemoType;
    /**
     * getStrStaffId comes from the launching Intent and is the staff id the update request sends;
     * strMemoTypeId holds the id of the memo type currently selected in spMemoType.
     */
    String strDepartmentId,strStaffId,getStrStaffId,strMemoTypeId;
    ProgressBar progressBar;
    Button btUpdate;
    TextView tvDate;
    EditText edRemarks,edEmployerNotes,edEmployeeNotes,edPoints,edCostofclaim;
    String getMemoId,getStrPoints,getStrCostOfClaim,getStrEmployeeNotes,getStrEmployerNotes;
    /**
     * Display names for the department spinner. They line up with departmentList but are shifted
     * by one, because callDepartmentListAPI puts a "--Select--" entry first.
     */
    ArrayList<String> strDepartmentList = new ArrayList();
    ArrayList<DepartmentModel> departmentList = new ArrayList<>();
    ArrayAdapter departmentAdapter,staffAdapter;
    ArrayList<String> strStaffList = new ArrayList();
    ArrayList<StaffListModel> staffListModels = new ArrayList<>();
    ArrayList<StaffListModel> dumstaffListModels = new ArrayList<>();
    /**
     * Memo type names shown by spMemoType. Index i here matches index i of memoListModelArrayList,
     * with no placeholder entry, and the selection listener relies on that.
     */
    ArrayList<String> strMemoList = new ArrayList();
    ArrayList<BranchModel> memoListModelArrayList = new ArrayList<>();
    ArrayAdapter memoAdapter;


    //shift
    ArrayList<String> strShiftList = new ArrayList();
    ArrayList<ShiftListModel> shiftListModels = new ArrayList<>();
    ArrayAdapter shiftAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_memo);
         initUI();
    }

    private void initUI() {
      // An absent extra yields null, and the EditText prefill below then shows an empty field.
      getMemoId = getIntent().getStringExtra("MemoId");
      getStrStaffId = getIntent().getStringExtra("StaffId");
      getStrPoints = getIntent().getStringExtra("Points");
      getStrCostOfClaim = getIntent().getStringExtra("CostOfClaim");
      getStrEmployeeNotes = getIntent().getStringExtra("EmployeeNotes");
      getStrEmployerNotes = getIntent().getStringExtra("EmployerNotes");
        progressBar = findViewById(R.id.progressBar);
        ivClose = findViewById(R.id.ivClose);
        spMemoType = findViewById(R.id.spMemoType);
        spModifyDepartment = findViewById(R.id.spModifyDepartment);
        btUpdate = findViewById(R.id.btUpdate);
        tvDate = findViewById(R.id.tvDate);
        edRemarks = findViewById(R.id.edRemarks);
        edEmployerNotes = findViewById(R.id.edEmployerNotes);
        edEmployeeNotes = findViewById(R.id.edEmployeeNotes);
        edPoints = findViewById(R.id.edPoints);
        edCostofclaim = findViewById(R.id.edCostofclaim);

        tvDate.setText(Utilies.getCurrentDate());
        // The request is queued before memoAdapter is created further down. Its callback runs
        // later on the main thread, so the adapter exists by the time notifyDataSetChanged is
        // called.
        CallMemoList();

        ivClose.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        btUpdate.setOnClickListener(this);

        edPoints.setText(getStrPoints);
        edCostofclaim.setText(getStrCostOfClaim);
        edEmployeeNotes.setText(getStrEmployeeNotes);
        edEmployerNotes.setText(getStrEmployerNotes);

        //type
        memoAdapter = new ArrayAdapter(UpdateMemoActivity.this, R.layout.spinner_item, strMemoList);
        memoAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spMemoType.setAdapter(memoAdapter);
        spMemoType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes memoListModelArrayList directly, which is valid because
                // strMemoList was built from that list in the same order. Once the list loads, the
                // spinner selects item 0 and fires this, so the first type becomes the default.
                strMemoTypeId = memoListModelArrayList.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void CallMemoList() {
        MemoListInterface apiService =
                APIClient.getClient().create(MemoListInterface.class);

        // The session id comes from the stored user model. The callback replaces
        // memoListModelArrayList with the server's list rather than appending to it.
        Call<BranchReponse> call = apiService.CallMemoMasterList("7","",PreferenceManager.getUserModelData(UpdateMemoActivity.this).getSessionID());
        call.enqueue(new Callback<BranchReponse>() {
            @Override
            public void onResponse(Call<BranchReponse> call, Response<BranchReponse> response) {
                try{
                    // A missing body makes this call throw, and the catch below handles that only
                    // by hiding the progress bar.
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        // Clearing before refilling keeps strMemoList the same length and order as
                        // the new model list.
                        strMemoList.clear();
                        memoListModelArrayList = response.body().getData();
                        for(int i=0; i<memoListModelArrayList.size(); i++){
                            strMemoList.add(memoListModelArrayList.get(i).getName());
                        }
                        memoAdapter.notifyDataSetChanged();
                    }else{
                        progressBar.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<BranchReponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Follows the same pattern as CallMemoList, but it shows the progress bar first and prefixes
     * the name list with "--Select--". Spinner position p therefore maps to departmentList index
     * p-1, and position 0 has no model.
     */
    private void callDepartmentListAPI() {
        progressBar.setVisibility(View.VISIBLE);
        TimeSheetInterface apiService =
                APIClient.getClient().create(TimeSheetInterface.class);

        Call<DepartmentResponse> call = apiService.CallDepartmentList("5","",PreferenceManager.getUserModelData(UpdateMemoActivity.this).getSessionID());
        call.enqueue(new Callback<DepartmentResponse>() {
            @Override
            public void onResponse(Call<DepartmentResponse> call, Response<DepartmentResponse> response) {
                try{
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        strDepartmentList.clear();
                        departmentList = response.body().getData();
                        strDepartmentList.add("--Select--");
                        for(int i=0; i<departmentList.size(); i++){
                            strDepartmentList.add(departmentList.get(i).getDepartmentname());
                        }
                        departmentAdapter.notifyDataSetChanged();
                    }else{
                        progressBar.setVisibility(View.GONE);
                    }
                }catch (Exception e){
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
    @Override
    public void onClick(View v) {
        // Routes the three clickable views registered in initUI: the close icon leaves the screen,
        // the update button sends the form, and the date label opens the picker.
        switch (v.getId()){
            case R.id.ivClose:
            onBackPressed();
            break;
            case R.id.btUpdate:
                CallUpdateMemo(getMemoId,strDepartmentId,strMemoTypeId,strStaffId);
                break;
            case R.id.tvDate:
                OpenDatePicker();
                break;
        }
    }

    private void CallUpdateMemo(String memoId, String strDepartmentId, String strMemoTypeId, String strStaffId) {
        progressBar.setVisibility(View.VISIBLE);
        MemoListInterface apiService =
                APIClient.getClient().create(MemoListInterface.class);

        // Sends the Intent's staff id, the date label's text as displayed, and each field's text
        // exactly as typed, so points and cost of claim travel as strings.
        Call<CommonStatusResponse> call = apiService.CallUpdateStaffMemo(memoId,strMemoTypeId,getStrStaffId,tvDate.getText().toString(),edEmployeeNotes.getText().toString(),
                edEmployerNotes.getText().toString(),edRemarks.getText().toString(),edPoints.getText().toString(),edCostofclaim.getText().toString()
        ,PreferenceManager.getUserModelData(UpdateMemoActivity.this).getSessionID());
        call.enqueue(new Callback<CommonStatusResponse>() {
            @Override
            public void onResponse(Call<CommonStatusResponse> call, Response<CommonStatusResponse> response) {
                try{
                    // On success a cleared task is started with MemoActivity. onBackPressed then
                    // finishes this screen, and it also starts MemoActivity the same way.
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        Intent i = new Intent(UpdateMemoActivity.this,MemoActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        onBackPressed();
                    }else{
                        progressBar.setVisibility(View.GONE);
                        // On a false status the screen is left first through onBackPressed, which
                        // reopens MemoActivity. The toast is then shown using this activity's
                        // context.
                        onBackPressed();
                        Toast.makeText(UpdateMemoActivity.this, "Failed, Please try again", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    progressBar.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<CommonStatusResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    private void OpenDatePicker() {

        // The picker opens on today's date each time, not on the date already shown in tvDate.
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePicker = new DatePickerDialog(UpdateMemoActivity.this, R.style.CalendarDatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                String getStrMonth,getStrDay;
                // Zero-pad month and day to two digits (dd/MM/yyyy)
                if((selectedmonth+1)<10){
                    getStrMonth = "0"+String.valueOf(selectedmonth+1);
                }else{
                    getStrMonth = String.valueOf(selectedmonth+1);
                }
                if((selectedday)<10){
                    getStrDay = "0"+String.valueOf(selectedday);
                }else{
                    getStrDay = String.valueOf(selectedday);
                }
                tvDate.setText(getStrDay + "/" + getStrMonth + "/" + selectedyear);
            }
        }, mYear, mMonth, mDay);
        mDatePicker.show();
    }

    // Leaving this screen always restarts the memo list as a fresh task
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity. The clear-task flags then drop every other
        // activity in the task, so the close icon and both server-status outcomes of the update
        // all land on a single new MemoActivity.
        super.onBackPressed();
        Intent i = new Intent(UpdateMemoActivity.this,MemoActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
}
