/*
 * Shows the staff list with a search box, or a no-connection screen when the device is offline at
 * creation. On the online path, initUI attaches a StaffListAdapter to the RecyclerView and starts
 * CallDriverList. That request's callback hands the fetched list to the adapter and stores it in
 * PayrollApplication. Each change in the search field passes the whole text to the adapter's
 * filter. The offline path offers a retry button that opens MainActivity once a connection is
 * present.
 */
package com.calvevia.payrolladmin.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.StaffProfileInterface;
import com.calvevia.payrolladmin.API.Model.StaffListModel;
import com.calvevia.payrolladmin.API.Response.StaffListResponse;
import com.calvevia.payrolladmin.Adapter.PayslipSalaryListAdapter;
import com.calvevia.payrolladmin.Adapter.StaffListAdapter;
import com.calvevia.payrolladmin.Common.ConnectionDetector;
import com.calvevia.payrolladmin.Common.PayrollApplication;
import com.calvevia.payrolladmin.MainActivity;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StaffListActivity extends AppCompatActivity {

    RecyclerView rvStaffList;
    StaffListAdapter staffListAdapter;
    PayslipSalaryListAdapter payslipSalaryListAdapter;
    ProgressBar progressBar;
    TextView tvNoData;
    ImageView ivBack;
    String mobileNumber;
    ArrayList<StaffListModel> staffListModels = new ArrayList<>();
    ArrayList<String> strReasonModel = new ArrayList<>();
    EditText edSearchview;
    ConnectionDetector connectionDetector;
    Button btTryagain;
    RelativeLayout rlAddressLayout, rlContactLayout;
    ImageView ivClose;


    /**
     * The detector is created in the constructor so that onCreate can check connectivity before
     * choosing a layout.
     */
    public StaffListActivity() {
        connectionDetector = new ConnectionDetector(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connectivity is checked only once, here. The layout is not swapped later if the network
        // state changes.
        if (connectionDetector.isConnectingToInternet()) {
            setContentView(R.layout.activity_staff_list);
            initUI();
        } else {
            setContentView(R.layout.nointernetconnnection);
            initUINoNetwork();
        }
    }

    private void initUINoNetwork() {
        btTryagain = findViewById(R.id.btTryagain);
        btTryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On success, retry opens MainActivity rather than rebuilding this screen.
                // Otherwise it shows a non-cancelable alert whose OK button only closes it.
                if (connectionDetector.isConnectingToInternet()) {
                    Intent intent = new Intent(StaffListActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(StaffListActivity.this)
                            .setTitle("Message")
                            .setMessage("Please Check Your Internet Connection")
                            .setIcon(R.drawable.ic_nonet)
                            .setCancelable(false)
                            .setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        // The handler is empty because an AlertDialog button
                                        // already dismisses the dialog when tapped.
                                        public void onClick(DialogInterface dialog,
                                                            int which) {

                                        }
                                    })
                            .create();
                    alertDialog.show();
                }
            }
        });
    }

    private void initUI() {
        rvStaffList = findViewById(R.id.rvStaffList);
        progressBar = findViewById(R.id.progressBar);
        tvNoData = findViewById(R.id.tvNoData);
        ivBack = findViewById(R.id.ivBack);
        edSearchview = findViewById(R.id.edSearchview);
        // The request starts before the adapter exists, but its callback runs later on the main
        // thread, after staffListAdapter is assigned below.
        CallDriverList();
        staffListAdapter = new StaffListAdapter(this, staffListModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvStaffList.setLayoutManager(linearLayoutManager);
        rvStaffList.setAdapter(staffListAdapter);
        // Scrolling is left to the surrounding layout rather than being nested inside the list.
        rvStaffList.setNestedScrollingEnabled(false);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        edSearchview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The full current text is passed on every change, including an empty string after
                // the last character is deleted.
                staffListAdapter.filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Fetches the staff list with the session id saved in PreferenceManager, then updates the
     * list, the progress bar and the no-data text from the reply.
     */
    private void CallDriverList() {
        progressBar.setVisibility(View.VISIBLE);
        StaffProfileInterface staffProfileInterface = APIClient.getClient().create(StaffProfileInterface.class);
        Call<StaffListResponse> getStaffList = staffProfileInterface.CallStaffList("", "", "", "", "1", PreferenceManager.getUserModelData(this).getSessionID());
        getStaffList.enqueue(new Callback<StaffListResponse>() {
            @Override
            public void onResponse(Call<StaffListResponse> call, Response<StaffListResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            // The adapter receives the reply's list both through searchAdapter and
                            // as its staffListModels field, and then redraws. The same list is
                            // also saved in PayrollApplication.
                            staffListAdapter.searchAdapter(response.body().getData());
                            staffListAdapter.staffListModels = response.body().getData();
                            staffListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                            PayrollApplication.getInstance().setStaffListModels(response.body().getData());
                        } else {
                            progressBar.setVisibility(View.GONE);
                            // An empty result clears the adapter's list and shows the no-data text
                            // instead of leaving old rows on screen.
                            staffListAdapter.staffListModels.clear();
                            staffListAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // When the reply's status is false, the list is left as it was and the
                        // no-data text is shown.
                        progressBar.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // A null body, such as from an HTTP error, ends up here; it hides the
                    // spinner and shows the empty message.
                    progressBar.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<StaffListResponse> call, Throwable t) {
                // A network failure only hides the progress bar; tvNoData and the list keep their
                // earlier state.
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
