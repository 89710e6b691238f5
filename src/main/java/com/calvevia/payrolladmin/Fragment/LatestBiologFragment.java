/*
 * Shows an attendance summary with three lists: the last ten days' permissions, the last ten days'
 * biometric logs, and absentees, all filled from one network call. onCreateView inflates the
 * layout and passes it to initUI. initUI binds the views, starts CallBiologList, then gives each
 * list a vertical layout manager and an adapter backed by one of the fragment's ArrayList fields.
 * When the reply arrives, CallBiologList puts each returned list into its adapter and shows that
 * section, or hides the sections and shows tvNoData. The adapters, section containers, progress
 * bar and tvNoData are shared between initUI and the callback.
 */
package com.calvevia.payrolladmin.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.BioLogInterface;
import com.calvevia.payrolladmin.API.Model.LastTenDaysBiologListModel;
import com.calvevia.payrolladmin.API.Model.LastTenDaysPermissionListModel;
import com.calvevia.payrolladmin.API.Model.LastTendaysAbsentListModel;
import com.calvevia.payrolladmin.API.Response.BiologLastTendaysMainResponse;
import com.calvevia.payrolladmin.Adapter.LastTendaysAbsentAdapter;
import com.calvevia.payrolladmin.Adapter.LatestTendaysBiologAdapter;
import com.calvevia.payrolladmin.Adapter.LatestTendaysPermissionAdapter;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LatestBiologFragment extends Fragment {

    
    /**
     * One list per section; each sits inside the RelativeLayout of the same suffix, and the
     * callback shows or hides that container rather than the list itself.
     */
    RecyclerView rvLast10dayspermission, rvLast10daysbiolog,rvTodaysWeekoff,rvTodaysAbsent;
    
    RelativeLayout rlLast10dayspermission, rlLast10daysbiolog,rlTodaysWeekoff,rlTodaysAbsent;
    LatestTendaysPermissionAdapter latestTendaysPermissionAdapter;
    /**
     * Initial empty backing lists handed to the adapters; after a non-empty reply the adapter's
     * field points at the response's list instead, so these fields no longer hold what is
     * displayed.
     */
    ArrayList<LastTendaysAbsentListModel> lastTendaysAbsentListModels=new ArrayList<>();
    ArrayList<LastTenDaysPermissionListModel> lastTenDaysPermissionListModels=new ArrayList<>();
    ArrayList<LastTenDaysBiologListModel> lastTenDaysBiologListModels=new ArrayList<>();
    LatestTendaysBiologAdapter latestTendaysBiologAdapter;
    LastTendaysAbsentAdapter lastTendaysAbsentAdapter;
    TextView tvNoData;
    ProgressBar progressBar;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View layout =inflater.inflate(R.layout.fragment_latest_biolog, container, false);

        initUI(layout);
        return layout;
    }

    private void initUI(View view) {
        rvLast10dayspermission=view.findViewById(R.id.rvLast10dayspermission);
        rvLast10daysbiolog=view.findViewById(R.id.rvLast10daysbiolog);
        rvTodaysWeekoff = view.findViewById(R.id.rvTodaysWeekoff);
        rvTodaysAbsent = view.findViewById(R.id.rvTodaysAbsent);


        rlLast10dayspermission=view.findViewById(R.id.rlLast10dayspermission);
        rlLast10daysbiolog=view.findViewById(R.id.rlLast10daysbiolog);
        rlTodaysAbsent=view.findViewById(R.id.rlTodaysAbsent);
        rlTodaysWeekoff = view.findViewById(R.id.rlTodaysWeekoff);

        progressBar = view.findViewById(R.id.progressBar);
        tvNoData = view.findViewById(R.id.tvNoData);

         // The request is started before the adapters below exist, which relies on Retrofit
         // delivering the callback later on the main thread, after initUI has returned.
         // progressBar must already be bound here, since CallBiologList shows it first.
         CallBiologList();

        latestTendaysPermissionAdapter=new LatestTendaysPermissionAdapter(getActivity(),lastTenDaysPermissionListModels);
        
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        
        rvLast10dayspermission.setLayoutManager(linearLayoutManager);
        rvLast10dayspermission.setAdapter(latestTendaysPermissionAdapter);
        // Turning off nested scrolling lets the list scroll with its parent instead of on its own.
        rvLast10dayspermission.setNestedScrollingEnabled(false);


        latestTendaysBiologAdapter=new LatestTendaysBiologAdapter(getActivity(),lastTenDaysBiologListModels);

        // Each RecyclerView gets its own LayoutManager, because one manager cannot be attached to
        // two lists at once.
        LinearLayoutManager linearLayoutManager2=new LinearLayoutManager(getActivity());

        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);

        rvLast10daysbiolog.setLayoutManager(linearLayoutManager2);
        rvLast10daysbiolog.setAdapter(latestTendaysBiologAdapter);
        rvLast10daysbiolog.setNestedScrollingEnabled(false);


        lastTendaysAbsentAdapter=new LastTendaysAbsentAdapter(getActivity(),lastTendaysAbsentListModels);
        LinearLayoutManager linearLayoutManager3=new LinearLayoutManager(getActivity());
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        rvTodaysAbsent.setLayoutManager(linearLayoutManager3);
        rvTodaysAbsent.setAdapter(lastTendaysAbsentAdapter);
        rvTodaysAbsent.setNestedScrollingEnabled(false);






    }
    
    /**
     * Shows the progress bar and enqueues the latest-biolog request for the stored session. The
     * callback updates the three sections and tvNoData; onFailure only hides the progress bar.
     */
    private void CallBiologList() {
        progressBar.setVisibility(View.VISIBLE);

        BioLogInterface bioLogInterface= APIClient.getClient().create(BioLogInterface.class);

        // Needs a LoginModel saved earlier through PreferenceManager.setUserModelData, because
        // getSessionID is called on the result without a check; getActivity() is non-null here
        // since this runs from onCreateView.
        Call<BiologLastTendaysMainResponse> call=bioLogInterface.CallLatestBioLogList(PreferenceManager.getUserModelData(getActivity()).getSessionID());

        call.enqueue(new Callback<BiologLastTendaysMainResponse>() {
            @Override
            public void onResponse(Call<BiologLastTendaysMainResponse> call, Response<BiologLastTendaysMainResponse> response) {
                // A null body (Retrofit returns one for non-2xx responses) or a null list throws
                // inside this try. The catch hides the progress bar and every section and shows
                // tvNoData.
                try {
                        // A status of false takes the else branch, which empties all three
                        // sections; only a true status reads the data lists.
                        if(response.body().isStatus())
                        {
                            progressBar.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.GONE);

                            
                            // Each section is decided on its own. For example, a reply with 3
                            // permissions, 0 biologs and 2 absentees shows the permission and
                            // absent sections and hides the biolog one.
                            if(response.body().getData().getLastTenDaysPermissionListModels().size()>0)
                            {
                                rlLast10dayspermission.setVisibility(View.VISIBLE);
                                // The adapter's list reference is replaced rather than copied
                                // into, so the adapter now holds the response's own list, and
                                // notifyDataSetChanged redraws from it.
                                latestTendaysPermissionAdapter.lastTenDaysPermissionListModels=response.body().getData().getLastTenDaysPermissionListModels();
                                latestTendaysPermissionAdapter.notifyDataSetChanged();
                            }
                            else
                            {
                                rlLast10dayspermission.setVisibility(View.GONE);
                                // clear() empties whichever list the adapter currently holds,
                                // which is either the fragment's initial list or a list from an
                                // earlier reply.
                                latestTendaysPermissionAdapter.lastTenDaysPermissionListModels.clear();
                                latestTendaysPermissionAdapter.notifyDataSetChanged();
                            }
                            
                            
                            if(response.body().getData().getLastTenDaysBiologListModels().size()>0)
                            {

                                rlLast10daysbiolog.setVisibility(View.VISIBLE);
                                latestTendaysBiologAdapter.lastTenDaysBiologListModels=response.body().getData().getLastTenDaysBiologListModels();
                                latestTendaysBiologAdapter.notifyDataSetChanged();
                            }
                            else
                            {
                                rlLast10daysbiolog.setVisibility(View.GONE);
                                latestTendaysBiologAdapter.lastTenDaysBiologListModels.clear();
                                latestTendaysBiologAdapter.notifyDataSetChanged();
                            }



                            if(response.body().getData().getLastTendaysAbsentListModels().size()>0)
                            {

                                rlTodaysAbsent.setVisibility(View.VISIBLE);
                                lastTendaysAbsentAdapter.lastTendaysAbsentListModels=response.body().getData().getLastTendaysAbsentListModels();
                                lastTendaysAbsentAdapter.notifyDataSetChanged();
                            }
                            else
                            {
                                rlTodaysAbsent.setVisibility(View.GONE);
                                lastTendaysAbsentAdapter.lastTendaysAbsentListModels.clear();
                                lastTendaysAbsentAdapter.notifyDataSetChanged();

                            }
                           



                        }
                        else
                        {

                            // A false status hides every section, shows tvNoData and clears all
                            // three adapters, so no rows from a previous reply remain.
                            progressBar.setVisibility(View.GONE);
                            rlTodaysAbsent.setVisibility(View.GONE);
                            rlLast10daysbiolog.setVisibility(View.GONE);
                            rlLast10dayspermission.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                            latestTendaysPermissionAdapter.lastTenDaysPermissionListModels.clear();
                            latestTendaysPermissionAdapter.notifyDataSetChanged();
                            latestTendaysBiologAdapter.lastTenDaysBiologListModels.clear();
                            latestTendaysBiologAdapter.notifyDataSetChanged();
                            lastTendaysAbsentAdapter.lastTendaysAbsentListModels.clear();
                            lastTendaysAbsentAdapter.notifyDataSetChanged();
                        }
                }
                catch (Exception e)
                {
                    // Unlike the false-status branch, this path only changes visibility and leaves
                    // each adapter's current list as it was.
                    progressBar.setVisibility(View.GONE);
                    rlTodaysAbsent.setVisibility(View.GONE);
                    rlLast10daysbiolog.setVisibility(View.GONE);
                    rlLast10dayspermission.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onFailure(Call<BiologLastTendaysMainResponse> call, Throwable t) {
                // Only the progress bar is hidden; the sections and tvNoData keep whatever
                // visibility they had before the call.
                progressBar.setVisibility(View.GONE);

            }
        });
    }

}
