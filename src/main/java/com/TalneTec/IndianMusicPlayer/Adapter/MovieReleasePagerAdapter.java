/*
 * Builds one ViewPager page per Movie with its title, overview, a list of its actors and a
 * read-more button. Actor names come from splitting the movie's actor string on ", " and are shown
 * through ActorName_smallAdapter, along with the names from ServiceDatabase.getActorNames().
 * Tapping an actor opens ActorProfileActivity with that name, and read-more opens
 * InfoScrollingActivity with the movie parceled under "MovieList". Each page is added to the
 * container when created and removed in destroyItem. The inflated root view is the page key that
 * isViewFromObject compares.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.TalneTec.IndianMusicPlayer.Activity.ActorProfileActivity;
import com.TalneTec.IndianMusicPlayer.Activity.InfoScrollingActivity;
import com.TalneTec.IndianMusicPlayer.CustomClass.ExpandableHeightListView;
import com.TalneTec.IndianMusicPlayer.R;
import app.database.ServiceDatabase;
import app.model.Movie;

import java.util.ArrayList;

public class MovieReleasePagerAdapter extends PagerAdapter {
    private ArrayList<Movie> movies;
    Activity activity;
    Context context;
    /**
     * Created once per adapter and queried again for actor names every time a page is built.
     */
    private ServiceDatabase dataHelper;

    public MovieReleasePagerAdapter(Activity activity, ArrayList<Movie> movies){
        this.activity = activity;
        this.movies = movies;
        dataHelper = new ServiceDatabase(activity);
        // The application context is used for inflating; activities are started from the
        // calling activity, as an application context can't start one without a new task.
        context = activity.getApplicationContext();
    }

    // Number of pages
    @Override
    public int getCount() {
        return movies.size();
    }



    // Builds the page for the given position
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_today_release_movie, container, false);
        // PagerAdapter requires instantiateItem to add the page view itself; the same view is
        // returned below as the page's key.
        container.addView(rootView);

        // If the list is null or empty, the page stays attached but its fields are left unfilled.
        if(movies!=null && movies.size()>0){
            final Movie movie = movies.get(position);
            final String movie_name = movie.getTitle();
            final String overview = movie.getOverview();
            String actor = movie.getActors();
            // "A, B" splits into two names, while "A,B" without a space stays as one name.
            final String[] actor_name = actor.split(", ");

            TextView movieName = (TextView) rootView.findViewById(R.id.tv_movie_name);
            TextView overviewText = (TextView) rootView.findViewById(R.id.tv_overview);


            Button read_more = (Button) rootView.findViewById(R.id.btn_read_more);



            movieName.setText(movie_name);
            overviewText.setText(overview);

            ExpandableHeightListView listView = (ExpandableHeightListView) rootView.findViewById(R.id.eh_lv_actor);
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            listView.setAdapter(new ActorName_smallAdapter(activity,layoutInflater, actor_name,dataHelper.getActorNames()));
            listView.setExpanded(true);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, ActorProfileActivity.class);
                    intent.putExtra("Actor_name", actor_name[position]);

                    activity.startActivity(intent);
                }
            });



            read_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, InfoScrollingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("MovieList", movie);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            });
        }



        return rootView;
    }



    // Removes the page view from the container
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the root view that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because the key returned by instantiateItem is the page view
        // itself.
        return view == object;
    }
}
