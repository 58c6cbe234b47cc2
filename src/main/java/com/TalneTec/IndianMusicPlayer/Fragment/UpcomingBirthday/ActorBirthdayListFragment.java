/*
 * Lists upcoming actor birthdays, grouped by birth month, in a RecyclerView with expandable
 * groups. onCreateView inflates the layout once, binds views, builds the helpers and then loads
 * data, so initHelpers must run before loadBirthdays. loadBirthdays asks the database for actors
 * using a date built from the current month. It splits consecutive actors that share the first two
 * characters of their birth date into month groups and passes the groups to ActorListAdapter with
 * the first one expanded, or shows the no-record layout when there are none. The Okay button goes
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter.ActorListAdapter;
import com.TalneTec.IndianMusicPlayer.CustomClass.birthday.ActorBirthdayGroup;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import app.model.Actor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ActorBirthdayListFragment extends Fragment {

    /**
     * Cached across onCreateView calls; once set, the same view is returned and the data is not
     * reloaded.
     */
    View rootView;

    @BindView(R.id.rv_upcoming_birthday)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    ArrayList<Actor> birthdays;
    List<ActorBirthdayGroup> groups;
    ActorListAdapter adapter;

    /**
     * Same text as the type value BirthdayNotificationReceiver matches for actor notifications.
     */
    public static String ACTOR_TYPE = "Actor";

    AppUtils utils;
    ServiceDatabase database;

    public ActorBirthdayListFragment() {
        // Required empty public constructor
    }

    private void initHelpers() {
        birthdays = new ArrayList<>();
        getLayoutInflater(null);
        utils = new AppUtils(getActivity());
        database = new ServiceDatabase(getActivity());
    }


    private void loadBirthdays() {

        // For example, a current month string of "03" gives "03/01/0000" as the query date.
        String currentDate = utils.getCurrentMonthString() + "/01" + "/0000";

        birthdays = database.findActorsSortedByBirth(currentDate);

        groups = new ArrayList<>();
        List<Actor> actors = new ArrayList<>();

        // Group consecutive actors by birth month (first two characters of the birth date)
        for (int i = 0; i < birthdays.size(); i++) {
            // A null or too-short birth date throws inside this try; the element is logged and
            // left out of every group.
            try {
                if (i == 0) {
                    actors.add(birthdays.get(i));
                } else if (birthdays.get(i).getBirthDate().substring(0, 2)
                        .equals(actors.get(0).getBirthDate().substring(0, 2))) {
                    actors.add(birthdays.get(i));
                } else {
                    // Sorting compares the whole birth-date strings, so within one month
                    // "03/05/1990" comes before "03/12/1970": day first, then year.
                    Collections.sort(actors, new Comparator<Actor>() {
                        @Override
                        public int compare(Actor actor1, Actor actor2) {
                            return actor1.getBirthDate().compareTo(actor2.getBirthDate());
                        }
                    });
                    // The month index comes from the first two characters of the birth date minus
                    // one, e.g. "03/15/1980" gives 3 - 1 = 2 in Constant.monthNames. A non-numeric prefix
                    // throws, the catch logs it, and the current group is kept open.
                    ActorBirthdayGroup actorBirthdayGroup = new ActorBirthdayGroup(Constant.monthNames.get(Integer.valueOf(actors.get(0).getBirthDate().substring(0, 2)) - 1), actors);
                    groups.add(actorBirthdayGroup);
                    // The element that broke the run starts the next month's list.
                    actors = new ArrayList<>();
                    actors.add(birthdays.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The last group is never closed by the else branch, so it is added here after the
            // final element. A bad date heading the last group is logged and that group is left
            // out.
            if (i == birthdays.size() - 1) {
                try {
                    ActorBirthdayGroup actorBirthdayGroup =
                            new ActorBirthdayGroup(Constant.monthNames.get(Integer.valueOf(actors.get(0).getBirthDate().substring(0, 2)) - 1), actors);
                    groups.add(actorBirthdayGroup);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // With no groups the adapter is never set and only the no-record layout shows.
        if (groups.size() > 0) {
            setupAdapter();
        } else {
            ll_no_record.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Only called with at least one group, since expandGroup(0) opens the first one.
     */
    private void setupAdapter() {

        adapter = new ActorListAdapter(getActivity(), groups);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.expandGroup(0);

    }




    public static ActorBirthdayListFragment newInstance() {

        ActorBirthdayListFragment fragment = new ActorBirthdayListFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_birthday_list, container, false);

            ButterKnife.bind(this, rootView);
            initHelpers();
            loadBirthdays();

        }

        return rootView;
    }


    /**
     * Wired by the generated binding class; it hands the click to the activity's back handling.
     */
    @OnClick(R.id.btn_okay)
    public void setOkay() {
        getActivity().onBackPressed();
    }
}
