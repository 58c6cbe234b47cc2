/*
 * Shows one movie's details, passed in as a parcelable intent extra, on a collapsing-toolbar
 * screen. The screen has three swipeable tabs, a rating line, a genre line, an optional wiki link,
 * a share button and a banner ad. onCreate inflates the layout, binds the views and sets context,
 * then runs initMovieState. That method reads the movie and either hands off to bindMovieDetails
 * or swaps the content for an empty view and stops. The font, the AppUtils helper and the movie
 * are shared fields that must be set before bindMovieDetails runs, and the share button shows only
 * while the second tab is selected.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.database.ServiceDatabase;

import app.model.Movie;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Adapter.MovieFragmentAdapter;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.Fragment.MovieInfo.MovieDialoguesFragment;
import com.TalneTec.IndianMusicPlayer.Fragment.MovieInfo.MovieInfoFragment;
import com.TalneTec.IndianMusicPlayer.Fragment.MovieInfo.MovieSongFragment;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class InfoScrollingActivity extends BaseActivity
{

	@BindView(R.id.toolbar_scroll_activity)
	Toolbar toolbar;

	@BindView(R.id.collaps_toolbar_layout)
	CollapsingToolbarLayout collapsingToolbarLayout;

	@BindView(R.id.tl_info_scrolling)
	TabLayout tabLayout;

	@BindView(R.id.coordinator_layout)
	CoordinatorLayout coordinatorLayout;

	@BindView(R.id.tv_header_date)
	TextView tv_header_date;

	@BindView(R.id.tv_wikipedia)
	TextView tv_wikipedia;

	@BindView(R.id.tv_header_year)
	TextView tv_header_year;

	@BindView(R.id.tv_imdb_rating)
	TextView tv_imdb_rating ;

	@BindView(R.id.fab_share)
	FloatingActionButton fab_share;

	@BindView(R.id.ll_no_view)
	LinearLayout ll_no_view ;

	@BindView(R.id.tv_genre)
	TextView tv_genre;

	@BindView(R.id.ll_wikipedia)
	LinearLayout ll_wikipedia;

	@BindView(R.id.ll_imdb_rating)
	LinearLayout ll_imdb_rating;

	@BindView(R.id.vp_content_scrolling)
	ViewPager viewPager ;

	@BindView(R.id.adView)
	AdView mAdView;

	Intent intent;
	AppUtils movieUtils;
	Context context;
	Typeface typeface;
	MovieFragmentAdapter pagerAdapter;
	/**
	 * Read from the "MovieList" extra; it stays null when that extra is absent, and then the
	 * details UI is never built.
	 */
	Movie movie;

	private void initApplication()
	{
		MyApplication mApplication = (MyApplication) getApplication();
	}

	/**
	 * The empty view's okay button and the back arrow both close the screen through the same back
	 * handling.
	 */
	@OnClick({R.id.btn_okay, R.id.iv_back_home})
	public void onBackClick()
	{
		onBackPressed();
	}

	private void initMovieState()
	{
		ServiceDatabase myDbHelper = new ServiceDatabase(context);
		movie = new Movie();
		intent = getIntent();
		// bindMovieDetails applies this font to the toolbar titles and the year text, so it must
		// be loaded before that call.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Medium.ttf");
		movie = intent.getParcelableExtra("MovieList");
		movieUtils = new AppUtils(context);
		setSupportActionBar(toolbar);


		// The up arrow enabled here is handled in onOptionsItemSelected, where it acts like back.
		try
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// Without a movie the main content is hidden and the empty view shown; the early return
		// also skips the rating code below, which reads from the movie.
		if (movie != null)
		{
			bindMovieDetails();
		} else
		{
			coordinatorLayout.setVisibility(View.GONE);
			ll_no_view.setVisibility(View.VISIBLE);
			return;
		}

		// Example: a rating of "7.4" becomes "7.4/10 Imdb Rating", while the literal "N/A" is
		// shown unchanged.
		String ratingText =(movie.getImdbRating().equals("N/A")) ?
						movie.getImdbRating() : movie.getImdbRating() + "/10 Imdb Rating";
		SpannableString spannableString = new SpannableString(ratingText);

		// Enlarge the leading rating value
		try
		{
			// The first span scales characters 0 to 3 by 1.5, which covers a value such as "7.4"
			// or "N/A"; the second span keeps index 7 onward at normal size. For "N/A" (length 3)
			// the second start is past the end, so setSpan throws and the catch keeps only the
			// first span.
			spannableString.setSpan(new RelativeSizeSpan(3 / 2f), 0, 3, 0);
			spannableString.setSpan(new RelativeSizeSpan(1 / 1f), 7, ratingText.length(), 0);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		tv_imdb_rating.setText(spannableString);
		// Places the star drawable on the left of the rating text, with no top, right or bottom
		// drawable.
		tv_imdb_rating.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vac_star_red, 0, 0, 0);
	}


	/**
	 * Fills the header and builds the tabs; it is called only from initMovieState once the movie,
	 * font and AppUtils are set, and it reads all three.
	 */
	private void bindMovieDetails()
	{
		collapsingToolbarLayout.setTitle(movie.getTitle());
		collapsingToolbarLayout.setExpandedTitleTypeface(typeface);
		collapsingToolbarLayout.setCollapsedTitleTypeface(typeface);

		try
		{
			tv_header_year.setTypeface(typeface);
			// Formatting errors are caught, so a bad release date leaves the year text unset
			// instead of stopping the rest of the setup.
			tv_header_year.setText(movieUtils.formatDateReadable(movie.getReleaseDate()));
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}

		// Example: "Drama, Romance" is shown as "Drama • Romance".
		tv_genre.setText(movie.getGenre().replace(", ", " \u2022 "));
		pagerAdapter = new MovieFragmentAdapter(getSupportFragmentManager());
		MovieSongFragment songFragment = new MovieSongFragment();
		songFragment.setMovie(movie);

		MovieInfoFragment infoFragment =new MovieInfoFragment();
		infoFragment.setMovie(movie);

		MovieDialoguesFragment dialoguesFragment =new MovieDialoguesFragment();
		dialoguesFragment.setMovie(movie);

		// The order of adding sets the tab positions (Songs 0, Info 1, Dialogues 2), and the tab
		// listener below depends on Info being position 1.
		pagerAdapter.addFragment(songFragment, "Songs");
		pagerAdapter.addFragment(infoFragment, "Info");
		pagerAdapter.addFragment(dialoguesFragment, "Dialogues");

		viewPager.setAdapter(pagerAdapter);
		// With a limit of 3 and only three pages, every page stays created while the user swipes
		// between them.
		viewPager.setOffscreenPageLimit(3);
		tabLayout.setupWithViewPager(viewPager);

		// Hidden at start because Songs is the first selected tab, and the listener added next is
		// not called for that initial selection.
		fab_share.setVisibility(View.GONE);
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
		{
			@Override
			public void onTabUnselected(TabLayout.Tab tab)
			{

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab)
			{

			}

			// Share button is only shown on the Info tab
			@Override
			public void onTabSelected(TabLayout.Tab tab
			)
			{
				fab_share.setVisibility(
						tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
			}
		});

		// A null or empty link hides both the link text and its container, so no click handler is
		// attached.
		if (movie.getWikiLink() != null && movie.getWikiLink().length() > 0){
			tv_wikipedia.setVisibility(View.VISIBLE);

			tv_wikipedia.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
			{
				// Passes the link and the movie title as string extras under the two keys below.
				Intent intent = new Intent(context, WikiLinkActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("WikiLinkKey",movie.getWikiLink());
				mBundle.putString("MovieWikiLinkKey", movie.getTitle());
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		});

		} else {
			tv_wikipedia.setVisibility(View.GONE);
			ll_wikipedia.setVisibility(View.GONE);
		}
	}


	@OnClick(R.id.fab_share)
	public void ShareMovieInfo()
	{
		// Builds the text from the current movie; an empty result hides the share button instead
		// of opening a chooser.
		String txt =movieUtils.buildMovieShareText(context, movie);
		if (txt.length() > 0)
		{
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			// When the task is reset, the share target is cleared from it, so returning to the app
			// lands back on this screen.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			intent.putExtra(Intent.EXTRA_TEXT, txt);
			startActivity(Intent.createChooser(intent, "Share"));
		} else
		{
			fab_share.setVisibility(View.GONE);
		}
	}

	private void loadAdView()
	{
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Sends one default ad request; onCreate calls MobileAds.initialize just before this
		// method.
		mAdView.loadAd(adRequest);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, which looks up every bound view in it.
		setContentView(R.layout.activity_info_scrolling);
		ButterKnife.bind(this);
		// Assigned before initMovieState, which passes context to ServiceDatabase and AppUtils.
		context = this;
		initApplication();
		initMovieState();
		MobileAds.initialize(this);
		loadAdView();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item)
	{
		// The up arrow behaves like back, and the item is still passed to the superclass
		// afterwards.
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
		}
		return super.onOptionsItemSelected(item);
	}
}
