/*
 * Lists upcoming singer birthdays grouped by birth month, built the same way as the actor list but
 * reading singers and using SingerGroupAdapter. init runs initHelpers and then loadBirthdays from
 * the first onCreateView only, after views are bound. Consecutive singers whose birth dates start
 * with the same two characters form one group, named from Constant.monthNames. The first group is
 * shown expanded, and an empty result shows the no-record layout instead. The Okay button goes
 * back.
 */
package com.TalneTec.IndianMusicPlayer.Fragment.UpcomingBirthday;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.database.ServiceDatabase;

import app.model.Singer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter.SingerGroupAdapter;
import com.TalneTec.IndianMusicPlayer.CustomClass.birthday.SingerBirthdayGroup;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SingerBirthdayListFragment extends Fragment {


    /**
     * Holds the inflated layout so later onCreateView calls return it without reloading.
     */
    View rootView;

    @BindView(R.id.rv_upcoming_birthday)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    ArrayList<Singer> birthdays;
    List<SingerBirthdayGroup> groups;
    SingerGroupAdapter adapter;


    /**
     * Matches the type text BirthdayNotificationReceiver checks to post singer notifications.
     */
    public static String SINGER_TYPE ="Singer";

    AppUtils utils;
    ServiceDatabase database;

    public SingerBirthdayListFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the database and utility helpers that loadBirthdays needs, so it must run first.
     */
    private void initHelpers(){

        database = new ServiceDatabase(getActivity());
        utils = new AppUtils(getActivity());
        birthdays = new ArrayList<>();
        getLayoutInflater(null);
    }

    private void init(){

        initHelpers();
        loadBirthdays();
    }


    private void loadBirthdays() {

        // With a month string of "11" this builds "11/01/0000" for the singer query.
        String currentDate = utils.getCurrentMonthString() + "/01"+"/0000";

        birthdays = database.findSingersSortedByBirth(currentDate);

        groups = new ArrayList<>();
        List<Singer> singers = new ArrayList<>();

        // Group consecutive singers by birth month (first two characters of the birth date)
        for (int i = 0; i < birthdays.size(); i++) {
            // An exception here, for example from a null birth date, is logged and the current
            // singer is skipped.
            try {
                if (i == 0) {
                    singers.add(birthdays.get(i));
                } else if (birthdays.get(i).getBirthDate().substring(0, 2)
                        .equals(singers.get(0).getBirthDate().substring(0, 2))) {
                    singers.add(birthdays.get(i));
                } else {
                    // Each group is ordered by comparing whole birth-date strings when the next
                    // month begins.
                    Collections.sort(singers, new Comparator<Singer>() {
                        @Override
                        public int compare(Singer singer1, Singer singer2) {
                            return singer1.getBirthDate().compareTo(singer2.getBirthDate());
                        }
                    });
                    // For example, "11/02/1975" gives 11 - 1 = 10 as the Constant.monthNames index. A
                    // non-numeric prefix throws into the catch below.
                    SingerBirthdayGroup singerBirthdayGroup = new SingerBirthdayGroup(Constant.monthNames.get(Integer.valueOf(singers.get(0).getBirthDate().substring(0, 2)) - 1), singers);
                    groups.add(singerBirthdayGroup);
                    // The singer that began the new month seeds the next group.
                    singers = new ArrayList<>();
                    singers.add(birthdays.get(i));
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Closes whatever group is still open after the last singer, so a single-singer result
            // still yields one group.
            if (i == birthdays.size() - 1) {
                try {
                    SingerBirthdayGroup singerBirthdayGroup =
                            new SingerBirthdayGroup(Constant.monthNames.get(Integer.valueOf(singers.get(0).getBirthDate().substring(0, 2)) - 1), singers);
                    groups.add(singerBirthdayGroup);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }

        // The empty state is chosen from the number of groups, as in the actor list.
        if (groups.size()>0){
            setupAdapter();
        }
        else {
            ll_no_record.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }



    /**
     * Relies on groups being non-empty because expandGroup(0) opens the first group.
     */
    private void setupAdapter() {

        adapter = new SingerGroupAdapter(getActivity(),groups);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.expandGroup(0);

    }



    /**
     * Takes no arguments and sets no Bundle.
     */
    public static SingerBirthdayListFragment newInstance() {

        SingerBirthdayListFragment fragment = new SingerBirthdayListFragment();

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_birthday_list, container, false);

            ButterKnife.bind(this, rootView);


            init();

        }

        return rootView;
    }

    /**
     * Bound by the generated binding class; leaves the screen through the activity's back
     * handling.
     */
    @OnClick(R.id.btn_okay)
    public void setOkay(){
        getActivity().onBackPressed();
    }

}
