/*
 * Hosts the app's main screen: a bottom navigation bar swaps three fragments in one container, and
 * a header offers logout and a help sheet. Setup binds the views and starts two Retrofit requests.
 * One loads the employee list, which is stored in the PayrollApplication instance. The other loads
 * company logo and contact details, which fill the header image and, once the sheet is open, the
 * help sheet. The first entry of logoModels drives the logo, the contact text and the call, SMS
 * and email buttons, and every logout path ends in LogoutMethod.
 */
package com.calvevia.payrolladmin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.CompanyLogoInterface;
import com.calvevia.payrolladmin.API.Interface.LoginInterface;
import com.calvevia.payrolladmin.API.Interface.TimeSheetInterface;
import com.calvevia.payrolladmin.API.Model.ContactModel;
import com.calvevia.payrolladmin.API.Model.EmployeeModel;
import com.calvevia.payrolladmin.API.Model.LoginModel;
import com.calvevia.payrolladmin.API.Model.LogoModel;
import com.calvevia.payrolladmin.API.Response.CommonStatusResponse;
import com.calvevia.payrolladmin.API.Response.EmployeeResponse;
import com.calvevia.payrolladmin.API.Response.LogoResponse;
import com.calvevia.payrolladmin.Common.PayrollApplication;
import com.calvevia.payrolladmin.Connection.LoginActivity;
import com.calvevia.payrolladmin.Fragment.BiologNewFragment;
import com.calvevia.payrolladmin.Fragment.DashboardNewFragment;
import com.calvevia.payrolladmin.Fragment.HomeDynamicFragment;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView ivLogout,ivHelp,ivCompanyLogo;
    BottomNavigationView navigation;
    /**
     * Set only in CallCompanyLogo from the stored user data; CallEmployeeList and LogoutMethod
     * read the session from PreferenceManager directly instead.
     */
    String sessionId;
    /**
     * Last employee list from CallEmployeeList; it is replaced, not merged, on each successful
     * response.
     */
    ArrayList<EmployeeModel> employeeModels = new ArrayList<>();
    BottomSheetDialog bottomSheetDialog;
    private Button btContactSms,btContactCall,btContactEmail;
    TextView tvAddress,tvMobile,tvEmail,tvWeb;
    ArrayList<ContactModel> contactModels = new ArrayList<>();
    /**
     * Replaced by each non-empty logo response; entry 0 supplies the logo, address, mobile and
     * email used across this screen.
     */
    ArrayList<LogoModel> logoModels = new ArrayList<>();
    ProgressBar progressBar;
    /**
     * Maps each bottom-navigation item to a fresh fragment; returning true marks the tapped item
     * as selected, while an unknown id returns false and leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    try {
                        // Only this branch guards openFragment; an exception here is swallowed and
                        // the container keeps its previous fragment.
                        openFragment(new HomeDynamicFragment());
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    return true;
                case R.id.navigation_dashboard:
                    openFragment(new DashboardNewFragment());
                    return true;
                case R.id.navigation_log:
                    openFragment(new BiologNewFragment());
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initUI must run after setContentView, since it looks up views in activity_main and
        // starts the requests whose callbacks later write into them.
        initUI();
        try {
            // Any of the three attendance-related extras opens the home fragment; an intent with
            // none of them, such as a normal launch, opens the dashboard. Exceptions from the
            // transaction are ignored.
            if (getIntent().hasExtra("MARKATTENDANCE")) {
                openFragment(new HomeDynamicFragment());
            } else if (getIntent().hasExtra("MANUAL_ATTENDANCE")) {
                openFragment(new HomeDynamicFragment());
            } else if (getIntent().hasExtra("FromGeofence")) {
                openFragment(new HomeDynamicFragment());
            } else {
                openFragment(new DashboardNewFragment());
            }
        } catch (Exception e) {
        }

    }


    private void initUI() {
        ivLogout = findViewById(R.id.ivLogout);
        ivHelp = findViewById(R.id.ivHelp);
        navigation = findViewById(R.id.navigation);
        ivCompanyLogo = findViewById(R.id.ivCompanyLogo);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Both requests are enqueued asynchronously, so their callbacks can arrive in either order
        // and after onCreate has already shown a fragment.
        CallEmployeeList();
        CallCompanyLogo();
        ivLogout.setOnClickListener(this);
        ivHelp.setOnClickListener(this);
    }

    /**
     * Public entry to the logout flow; inside this class it is used for the forced logouts on a
     * missing or expired session.
     */
    public void CallLogoutMethod(){
        LogoutMethod();
    }

    /**
     * Fetches logo and contact data for the stored session. It runs once from initUI and again
     * each time the help sheet opens, so the second run can fill contact fields that did not exist
     * during the first.
     */
    private void CallCompanyLogo() {
        Call<LogoResponse> call;
        // A null session ID means there is nothing to send: the user is told the session expired
        // and is logged out without making the request.
        if (PreferenceManager.getUserModelData(MainActivity.this).getSessionID() != null) {
            sessionId = PreferenceManager.getUserModelData(MainActivity.this).getSessionID();
        } else {
            Toast.makeText(MainActivity.this, "Your Session has expired", Toast.LENGTH_SHORT).show();
            CallLogoutMethod();
            return;
        }

        CompanyLogoInterface companyLogoInterface = APIClient.getClient().create(CompanyLogoInterface.class);
        call = companyLogoInterface.CallCompanyLogo(sessionId);
        call.enqueue(new Callback<LogoResponse>() {
            @Override
            public void onResponse(Call<LogoResponse> call, Response<LogoResponse> response) {
                try {
                    // A null body, as Retrofit gives for an HTTP error status, throws here and is
                    // silently caught, leaving the logo and logoModels unchanged.
                    if (response.body().isStatus()) {
                        // An empty data list keeps whatever logoModels held before; otherwise only
                        // the first entry is read.
                        if (response.body().getData().size() > 0) {
                            logoModels = response.body().getData();
                            // The contact views exist only once the help dialog has been opened
                            if (tvAddress != null) {
                                tvAddress.setText(logoModels.get(0).getAddress());
                                tvMobile.setText(logoModels.get(0).getMob());
                                tvEmail.setText(logoModels.get(0).getEmail());
                            }
                            // An empty image string falls back to the bundled logo drawable, and
                            // nothing is persisted in that case.
                            if (logoModels.get(0).getImageurl().equalsIgnoreCase("")) {
                                ivCompanyLogo.setImageResource(R.drawable.logo);
                            } else {
                                // The image field holds Base64 text decoded with flag 0
                                // (Base64.DEFAULT); the bytes are then decoded as a bitmap, and
                                // setLogoData saves the original string, not the bitmap.
                                byte[] decodedString = Base64.decode(logoModels.get(0).getImageurl(), 0);
                                Bitmap decodeByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                ivCompanyLogo.setImageBitmap(decodeByte);
                                PreferenceManager.setLogoData(MainActivity.this,logoModels.get(0).getImageurl());
                            }
                        }
                    } else {
                        // The status is compared case-insensitively, so "session expired" also
                        // triggers logout; every other error shows the server's message and keeps
                        // the user signed in.
                        if (response.body().getError_msg().equalsIgnoreCase("Session Expired")) {
                            Toast.makeText(MainActivity.this, "Your session has expired", Toast.LENGTH_SHORT).show();
                            CallLogoutMethod();
                        } else {
                            Toast.makeText(MainActivity.this, response.body().getError_msg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                }
            }

            // Network failures are ignored: no message is shown and the header keeps its current
            // image.
            @Override
            public void onFailure(Call<LogoResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the employee list with five empty filter arguments and the session ID. On success the
     * list replaces employeeModels and is also handed to the PayrollApplication instance; a false
     * status or an exception leaves both as they were.
     */
    private void CallEmployeeList() {
        Call<EmployeeResponse> call;
        TimeSheetInterface timeSheetInterface = APIClient.getClient().create(TimeSheetInterface.class);
        call = timeSheetInterface.CallEmployeeList("", "", "", "",
                "", PreferenceManager.getUserModelData(this).getSessionID());
        call.enqueue(new Callback<EmployeeResponse>() {
            @Override
            public void onResponse(Call<EmployeeResponse> call, Response<EmployeeResponse> response) {

                try {
                    if (response.body().isStatus()) {

                        employeeModels = response.body().getData();
                        PayrollApplication.getInstance().setEmployeeModels(employeeModels);

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<EmployeeResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Replaces whatever fragment is in frame_container without adding to the back stack, so back
     * never returns to an earlier tab. commit() throws IllegalStateException if called after the
     * activity has saved its state.
     */
    public void openFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_container, fragment)
                .commit();
    }

    /**
     * Does not call super, so back never closes the activity directly; Ok calls finish(), while
     * the negative button only closes the dialog.
     */
    @Override
    public void onBackPressed() {

        AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
        alertDialog.setMessage("Are you sure want to Quit App?");
        alertDialog.setButton(
                AlertDialog.BUTTON_POSITIVE, "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }
        );
        alertDialog.setButton(
                AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );
        alertDialog.show();
    }

    /**
     * Sends the logout request with the session ID read at this moment, before the caller clears
     * it. Any response, whether success, false status or null body, has the same result: logged
     * status set to false, user data replaced by an empty LoginModel, and LoginActivity started
     * with NEW_TASK and CLEAR_TASK so this activity and the rest of the task are removed.
     */
    private void LogoutMethod() {
        Call<CommonStatusResponse> call1;
        LoginInterface loginInterface = APIClient.getClient().create(LoginInterface.class);
        call1 = loginInterface.CallLogoutResponse(PreferenceManager.getUserModelData(MainActivity.this).getSessionID());
        call1.enqueue(new Callback<CommonStatusResponse>() {
            @Override
            public void onResponse(Call<CommonStatusResponse> call, Response<CommonStatusResponse> response) {
                try {
                    if (response.body() != null && response.body().isStatus()) {
                        PreferenceManager.setLoggedStatus(MainActivity.this, false);
                        PreferenceManager.setUserModelData(MainActivity.this, new LoginModel());
                        Intent ik = new Intent(MainActivity.this, LoginActivity.class);
                        ik.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(ik);
                    } else {
                        PreferenceManager.setLoggedStatus(MainActivity.this, false);
                        PreferenceManager.setUserModelData(MainActivity.this, new LoginModel());
                        Intent ik = new Intent(MainActivity.this, LoginActivity.class);
                        ik.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(ik);
                    }
                } catch (Exception ex) {
                }
            }

            // On a network failure no navigation happens, so the user stays on this screen even
            // though the logout button flow has already cleared local login data.
            @Override
            public void onFailure(Call<CommonStatusResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLogout:
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                // setCancelable(false) means only Yes or No closes this dialog; tapping outside or
                // pressing back does nothing.
                builder.setMessage("Are you sure want to logout this App?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // The logout request takes the session first; local login state is
                                // cleared right after, so the user is logged out on the device even
                                // if the request fails.
                                LogoutMethod();
                                PreferenceManager.setLoggedStatus(MainActivity.this, false);
                                PreferenceManager.setUserModelData(MainActivity.this, new LoginModel());

                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                android.support.v7.app.AlertDialog alert = builder.create();
                alert.show();
                break;
            case R.id.ivHelp:
                CallBottomDialogMethod();
                break;

        }
    }

    /**
     * Builds a new help sheet on each call and rebinds the view fields to it, so later logo
     * responses write into the sheet opened last. Touches outside the sheet do not close it.
     */
    private void CallBottomDialogMethod() {
        bottomSheetDialog = new BottomSheetDialog(MainActivity.this);
        bottomSheetDialog.setContentView(R.layout.help_bottom_dialog);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.show();
        // Views are looked up after setContentView and show(), once the sheet's content is in
        // place.
        btContactSms = bottomSheetDialog.findViewById(R.id.btContactSms);
        btContactCall = bottomSheetDialog.findViewById(R.id.btContactCall);
        btContactEmail = bottomSheetDialog.findViewById(R.id.btContactEmail);
        progressBar = bottomSheetDialog.findViewById(R.id.progressBar);
        tvAddress = bottomSheetDialog.findViewById(R.id.tvAddress);
        tvMobile = bottomSheetDialog.findViewById(R.id.tvMobile);
        tvEmail = bottomSheetDialog.findViewById(R.id.tvEmail);
        tvWeb = bottomSheetDialog.findViewById(R.id.tvWeb);
        // Refreshes contact data now that tvAddress is bound, so the sheet's text is filled when
        // the response arrives.
        CallCompanyLogo();

        btContactCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a logo response with data has arrived, logoModels is empty and all three
                // buttons do nothing. ACTION_DIAL opens the dialer with the mobile number filled
                // in, for example tel:5550100, without placing the call.
                if (logoModels.isEmpty()) return;
                Intent callIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.fromParts("tel", logoModels.get(0).getMob(), null));
                startActivity(callIntent);
            }
        });
        btContactEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (logoModels.isEmpty()) return;
                // ACTION_SENDTO with a bare mailto: URI limits the targets to email apps; the
                // recipient and subject go in as extras, and the chooser lets the user pick one.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{logoModels.get(0).getEmail()});
                intent.putExtra(Intent.EXTRA_SUBJECT, "hi i need your help");
                startActivity(Intent.createChooser(intent, "Email via..."));
            }
        });
        btContactSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (logoModels.isEmpty()) return;
                // An sms: URI built from the mobile number opens a messaging app addressed to that
                // number.
                Intent smsIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.fromParts("sms", logoModels.get(0).getMob(), null));
                startActivity(smsIntent);
            }
        });
    }

}
