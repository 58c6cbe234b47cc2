package com.TalneTec.IndianMusicPlayer.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.database.ServiceDatabase;

import com.TalneTec.IndianMusicPlayer.Adapter.MovieListAdapter;
import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.R;

/**
 * Lists the stored movies whose ids come in the "ID_LIST" extra (the anniversary notification
 * for two or more movies); a row opens the movie's details.
 */
public class DirectMovieListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_movie_list);
        ((TextView) findViewById(R.id.tv_header_name)).setText(R.string.movie_anniversary);
        ListView listView = (ListView) findViewById(R.id.lv_movie_list);
        // Rows come from the local ServiceDatabase only and are read once here; nothing is fetched
        // from the service, and the list does not refresh while open.
        listView.setAdapter(new MovieListAdapter(new ServiceDatabase(this)
                .findMoviesByIds(getIntent().getIntegerArrayListExtra("ID_LIST")), this));
        findViewById(R.id.iv_back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
