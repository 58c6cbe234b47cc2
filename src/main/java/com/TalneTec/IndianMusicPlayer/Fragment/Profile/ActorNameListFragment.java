/*
 * Shows an indexed, scrollable list of actor names that is cached in a local ServiceDatabase,
 * filled from paged ActorListRequest calls, and opens an actor profile when a name is tapped.
 * onCreateView inflates the layout once and runs setup, which builds the helpers; loadData then
 * uses the cache, asks for a first page or shows the offline panel. onResponse routes replies by
 * request code: 11 replaces the cached rows and 22 appends to them, and both rebuild the list
 * through setupRecycler. The refresh gesture, retry, the scroll listener and both callbacks share
 * the isLoading and offset fields, so their order decides what page is asked for next.
 */
package com.TalneTec.IndianMusicPlayer.Fragment.Profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.database.ServiceDatabase;
import app.network.ActorListRequest;
import app.music.core.listener.NameItemListener;
import app.model.Actor;
import app.model.RequestLog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Activity.ActorProfileActivity;
import com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter.ActorNameAdapter;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;
import com.TalneTec.IndianMusicPlayer.Utility.PinHeader.IndexLayoutManager;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the callback for its own ActorListRequest calls and as the adapter's NameItemListener,
 * which setupRecycler assigns.
 */
public class ActorNameListFragment extends Fragment implements ActorListRequest.Callback, NameItemListener
{
    public static String actorType = "Actor";
    public static String TITLE = "Actors";
    View rootView;
    /**
     * Holds the last parsed response array and row; both are overwritten on every response.
     */
    JSONArray items;
    JSONObject currentObject;

    /**
     * The list handed to the adapter; every setupRecycler reloads it from the database, so rows
     * appended in onResponse are replaced by the rebuild that follows.
     */
    ArrayList<Actor> actorList;
    ActorNameAdapter adapter;
    ProgressDialog progressDialog;
    ServiceDatabase nameDatabase;
    Context context;
    AppUtils connectionChecker;
    /**
     * Blocks the scroll listener from paging. It is true while a request is out, and it stays true
     * after an empty page or an error until a later response clears it.
     */
    boolean isLoading = false;
    /**
     * Counts the actor rows stored so far and is passed as the request offset. Refresh and retry
     * reset it to zero, each parsed row adds one, and a cache load sets it to the table size. With
     * 40 cached rows, for example, the next page asks from "40".
     */
    int offset = 0;

    LinearLayoutManager layoutManager;
    MyApplication app;

    @BindView(R.id.index_layout)
    IndexLayoutManager indexLayoutManager;
    @BindView(R.id.frameLayout_name_list_fragment)
    FrameLayout frameLayout;

    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;

    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;


    public static ActorNameListFragment newInstance()
    {
        ActorNameListFragment fragment = new ActorNameListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflation, binding and setup happen only the first time; later calls return the same
        // rootView and send no new request.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_name_list, container, false);
            // Binding must come before setup, because initViews and loadData use the bound swipe
            // layout and panels.
            ButterKnife.bind(this, rootView);
            setup();
        }
        return rootView;
    }

    private void setup()
    {
        // initViews must run first, because loadData needs nameDatabase, connectionChecker and
        // progressDialog.
        initViews();
        loadData();
    }


    private void initViews()
    {
        app = (MyApplication) getActivity().getApplication();
        context = getActivity();
        connectionChecker = new AppUtils(context);
        nameDatabase = new ServiceDatabase(context);
        progressDialog = new ProgressDialog(getActivity(),R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setCancelable(true);
        // The dialog shows at once. loadData's cache and offline branches dismiss it, and
        // otherwise onResponse or onError does.
        progressDialog.show();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // When offline, the gesture only stops the spinner and leaves the list as it is.
                if (connectionChecker.isNetworkConnected())
                {
                    // Offset returns to zero so that the code-11 reply, which clears the table,
                    // counts rows from the start.
                    offset = 0;
                    isLoading = true;
                    new ActorListRequest(Constant.GetAppPackage(context), app.getIpAddress(), Constant.allProfileActorNameByType,
                            Integer.toString(offset), 11, ActorNameListFragment.this);
                    // Sets the cached-names flag that loadData checks, together with a non-empty
                    // table, when it decides whether to use the cache.
                    AppPreferences.setActorProfileName(getActivity(), true);
                } else
                {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }


    // Uses the cached names when present, otherwise requests the first page (code 11)
    private void loadData()
    {
        // The cache is used only when the flag is set and the table has rows; an empty table falls
        // through to the network even when the flag is set.
        if (AppPreferences.hasActorProfileName(getActivity()) && nameDatabase.getAllActors().size() > 0)
        {
            progressDialog.dismiss();
            // Continues paging after the cached rows: with 25 cached names, the next loadMore
            // passes "25".
            offset = nameDatabase.getAllActors().size();
            setupRecycler();
        } else if (connectionChecker.isNetworkConnected())
        {
            new ActorListRequest(Constant.GetAppPackage(context), app.getIpAddress(), Constant.allProfileActorNameByType,
                    Integer.toString(offset), 11, this);
            isLoading = true;
        } else
        {

            // Offline with no cache: the list is hidden behind the no-internet panel, whose button
            // leads to SetRetry.
            progressDialog.dismiss();
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);

        }
    }


    // Requests the next page (code 22) starting at the current offset
    private void loadMore()
    {
        // When offline, isLoading is cleared so that a later scroll to the bottom tries again.
        if (connectionChecker.isNetworkConnected())
        {
            isLoading = true;
            new ActorListRequest(Constant.GetAppPackage(context), app.getIpAddress(), Constant.allProfileActorNameByType,
                    Integer.toString(offset), 22, this);

        } else
        {
            isLoading = false;
        }
    }


    private void setupRecycler()
    {
        // Each call builds a new layout manager and adapter from the whole table, so the list
        // always shows the database contents.
        actorList = nameDatabase.getAllActors();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ActorNameAdapter(getActivity(), actorList);
        recyclerView.setAdapter(adapter);
        // Lets taps on a name reach openProfile.
        adapter.listener = this;
        indexLayoutManager.attachRecyclerView(recyclerView);
        // This replaces any earlier scroll listener, so repeated rebuilds leave only one listener
        // on the recycler.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisible = layoutManager.findLastVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();

                // Fires when the last item is visible. With 30 items and lastVisible at 29, 30 <=
                // 30 holds. isLoading is set first so that further scroll events during the
                // request do nothing.
                if (!isLoading && itemCount <= lastVisible + 1)
                {
                    isLoading = true;
                    loadMore();
                    Log.d("ActorNameListFrag", "off" + offset);
                }
            }
        });
    }

    /**
     * Shared by both retry buttons. All panels are reset first. A first-page request (code 11) is
     * then sent from offset zero, or the no-internet panel is shown again when offline.
     */
    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void SetRetry()
    {

        // Hides every panel and shows the list before the network check, so only the right panel
        // shows afterwards.
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        ll_no_internet.setVisibility(View.GONE);


        if (connectionChecker.isNetworkConnected())
        {
            progressDialog.show();
            // Zero matches the table clear that the code-11 reply performs.
            offset = 0;
            new ActorListRequest(Constant.GetAppPackage(context), app.getIpAddress(), Constant.allProfileActorNameByType,
                    Integer.toString(offset), 11, this);
            isLoading = true;
        } else
        {
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void openProfile(String name)
    {
        // Passes the tapped name under the "Actor_name" extra.
        Intent i = new Intent(getContext(), ActorProfileActivity.class);
        i.putExtra("Actor_name", name);
        startActivity(i);
    }


    @Override
    public void onError(String message, int request, RequestLog log)
    {
        // Any failed request, first page or later, stops both spinners and swaps the list for the
        // no-data panel. isLoading stays true, so scrolling cannot ask for more pages.
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        isLoading = true;
        ll_no_data.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);

        // Reports the message with the app's IP address and the request log.
        connectionChecker.reportError(app.getIpAddress(), message, "OnErrorThrow", log);

    }


    @Override
    public void onResponse(String response, int request, RequestLog log)
    {
        // The spinners and panels are reset and isLoading is cleared before the code is checked,
        // so a reply with any code leaves the list visible and paging enabled.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        ll_no_internet.setVisibility(View.GONE);

        progressDialog.dismiss();
        isLoading = false;


        if (request == 11)
        {
            try
            {
                // An empty page means there is nothing more to load
                if (response.equals("[]\n"))
                {
                    // Paging stops and the table and list are left as they were; setupRecycler is
                    // not called.
                    isLoading = true;
                    return;
                }
                items = new JSONArray(response);
                // The table is cleared only after the body parses as an array, so a malformed
                // reply keeps the old rows.
                nameDatabase.clearActors();
                for (int index = 0; index < items.length(); index++)
                {
                    currentObject = items.getJSONObject(index);
                    // A non-object entry makes getJSONObject throw, which ends the loop in the
                    // catch block.
                    if (currentObject != null)
                    {
                        Actor actor = new Actor();
                        // fromHtml turns markup and entities in the name into plain text; for
                        // example, "&amp;" becomes "&".
                        actor.name = Html.fromHtml(currentObject.optString("ActorName")).toString();
                        actor.dateOfBirth = currentObject.optString("DateOfBirth");
                        // optInt gives 0 and optString gives an empty string when a key is
                        // missing, so incomplete rows are still stored.
                        actor.id = currentObject.optInt("ActorID");
                        nameDatabase.insertActor(actor);
                        offset++;
                    }
                }
                // The list is rebuilt from the freshly filled table.
                setupRecycler();


            } catch (Exception e)
            {
                // A failed first page hides the list behind the no-data panel.
                e.printStackTrace();
                ll_no_data.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                connectionChecker.reportError(app.getIpAddress(), e.toString(), "OnActorProfileResultCome -> Constant.LOAD_FROM_SERVER_ACTOR", log);
            }
        }

        if (request == 22)
        {
            try
            {
                if (response.equals("[]\n"))
                {
                    // An empty follow-up page sets the cached-names flag and stops paging.
                    AppPreferences.setActorProfileName(getActivity(), true);
                    isLoading = true;
                    return;
                }
                items = new JSONArray(response);
                for (int index = 0; index < items.length(); index++)
                {
                    currentObject = items.getJSONObject(index);
                    if (currentObject != null)
                    {
                        Actor actor = new Actor();
                        actor.name = Html.fromHtml(currentObject.optString("ActorName")).toString();
                        actor.dateOfBirth = currentObject.optString("DateOfBirth");
                        actor.id = currentObject.optInt("ActorID");
                        nameDatabase.insertActor(actor);
                        offset++;
                        // Each row goes to both the table and actorList, and offset moves on by
                        // one per row.
                        actorList.add(actor);
                    }
                }

                // Rebuild the list and return to where the user was
                int positionIndex = layoutManager.findFirstVisibleItemPosition();
                setupRecycler();
                // The first visible position is read before setupRecycler replaces layoutManager,
                // and scrolling back to it keeps the same row on top.
                recyclerView.scrollToPosition(positionIndex);

            } catch (Exception e)
            {
                // A failed follow-up page is only reported; the current list stays on screen,
                // unlike after a first-page failure.
                e.printStackTrace();
                connectionChecker.reportError(app.getIpAddress(), e.toString(), "OnActorProfileResultCome -> Constant.LOAD_MORE_DATA_ACTOR", log);
            }
        }
    }
}
