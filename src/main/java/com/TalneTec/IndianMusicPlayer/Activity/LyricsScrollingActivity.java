/*
 * Shows a song's lyrics and plays a local audio file that the user ties to that song. onCreate
 * fills the views from the parcelled Song, checks the favourites table for the heart icon, wires
 * the player controls and reloads any stored file path. The list panel switches between song tabs,
 * which report back through onSongSelected, and a folder browser rooted at external storage.
 * Either way playChosenSong stores the choice and calls preparePlayer, which releases the old
 * player first. mediaPlayer is null whenever nothing is loaded, and seekUpdater runs on handler
 * only between startPlayer and a pause, completion or release.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.database.ServiceDatabase;
import app.model.Song;
import app.model.SongGridItem;
import app.music.core.listener.SongListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Adapter.SongPagerAdapter;
import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.CustomClass.Custom_font_textview;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lyrics and details of the Song in the "SongList" extra, with favourite, info and WhatsApp share
 * buttons, and a player for an MP3 from the device that the user picks for this song. The pick is
 * kept in TBL_PLAYER under the song's id and loaded again on the next visit.
 */
public class LyricsScrollingActivity extends BaseActivity implements SongListener
{
	@BindView(R.id.cust_tv_lyrics)
	Custom_font_textview tv_lyrics;
	@BindView(R.id.tv_header_movie_name)
	TextView tv_header_movie_name;
	@BindView(R.id.collaps_toolbar_layout)
	CollapsingToolbarLayout collaps_toolbar;
	@BindView(R.id.toolbar_scroll_activity)
	Toolbar toolbar;
	@BindView(R.id.llSongList)
	LinearLayout llSongList;
	@BindView(R.id.btn_floating_favourite)
	FloatingActionButton btn_favourite;
	@BindView(R.id.btn_floating_info)
	FloatingActionButton btn_floating_info;
	@BindView(R.id.btn_floating_whatsapp)
	FloatingActionButton btn_floating_whatsapp;
	@BindView(R.id.ll_list)
	LinearLayout ll_list;
	@BindView(R.id.ll_empty_view)
	LinearLayout ll_empty_view;
	@BindView(R.id.iv_play_pause)
	ImageView iv_play;
	@BindView(R.id.tv_songname)
	TextView tv_songname;
	@BindView(R.id.seekbar)
	SeekBar seekBar;
	@BindView(R.id.tvArtist)
	TextView tvArtist;
	@BindView(R.id.tvActorActress)
	TextView tvActorActress;
	@BindView(R.id.iv_filemanager)
	ImageView iv_file_manager;
	@BindView(R.id.tab_layout)
	TabLayout tab_layout;
	@BindView(R.id.view_pager)
	ViewPager view_pager;
	@BindView(R.id.lv_file_list)
	ListView file_ListView;
	@BindView(R.id.llUpLayout)
	LinearLayout llUpLayout;
	@BindView(R.id.ll_tab_view)
	LinearLayout llTabLayout;
	@BindView(R.id.iv_back_dir)
	ImageView iv_back_dir;
	@BindView(R.id.tv_total_duration)
	TextView tv_total_duration;
	@BindView(R.id.tv_current_duration)
	TextView tv_current_duration;

	Context context;
	AppUtils utils;
	ServiceDatabase songDatabase;
	Song song;
	/**
	 * Computed once in onCreate from the database, then flipped locally by SetFavourite.
	 */
	boolean isFavourite = false;
	MediaPlayer mediaPlayer;
	/**
	 * Created with no looper argument during construction, so it posts to the main thread, where
	 * seekUpdater may touch views.
	 */
	Handler handler = new Handler();
	/**
	 * Captured once; the browser opens here and the up button never goes above it.
	 */
	File rootDir = Environment.getExternalStorageDirectory();
	/**
	 * Kept between openings, so reopening the browser returns to the last folder shown.
	 */
	File currentDir = rootDir;
	/**
	 * Parallel to the names shown in file_ListView: list position i is dirFiles.get(i).
	 */
	ArrayList<File> dirFiles = new ArrayList<File>();

	/**
	 * Moves the seek bar and the elapsed time along while the song plays, once a second.
	 */
	Runnable seekUpdater = new Runnable()
	{
		@Override
		public void run()
		{
			// The progress is in milliseconds, matching the max set to getDuration in
			// preparePlayer.
			seekBar.setProgress(mediaPlayer.getCurrentPosition());
			tv_current_duration.setText(utils.formatDuration(mediaPlayer.getCurrentPosition()));
			// Reposts itself every second until removeCallbacks takes it off the handler.
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lyrics_scrolling);
		ButterKnife.bind(this);
		context = this;
		utils = new AppUtils(context);
		songDatabase = new ServiceDatabase(context);
		song = getIntent().getParcelableExtra("SongList");

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		collaps_toolbar.setTitle(song.getTitle());
		tv_header_movie_name.setText(song.movieName);
		tvArtist.setText(song.getArtist());
		tvActorActress.setText(song.actorName);
		tv_lyrics.setText(song.lyrics);

		// Scans every favourite with no early exit; any matching id sets the flag.
		for (Song favourite : songDatabase.getFavouriteSongs())
		{
			if (favourite.getId() == song.getId())
			{
				isFavourite = true;
			}
		}
		btn_favourite.setImageResource(isFavourite ? R.drawable.ic_lyrics_favourite : R.drawable.ic_lyrics_not_favourite);

		setupPlayerViews();
		// The file picked for this song earlier is loaded ready to play, and started at once when
		// auto play is on in the settings.
		String path = songDatabase.getPlayerPath(song.getId());
		// An empty path means no file has been stored for this song; a path is expected even then,
		// since it is dereferenced.
		if (path.length() > 0)
		{
			preparePlayer(songDatabase.getPlayerName(song.getId()), path);
			// preparePlayer leaves mediaPlayer null when the file cannot be loaded, so auto play
			// is skipped then.
			if (mediaPlayer != null && AppPreferences.isAutoPlay(context))
			{
				startPlayer();
			}
		}

		if (!AppPreferences.isLyricsActivityShown(context))
		{
			// The flag is saved before the snackbar shows, so the help appears only on the first
			// visit.
			AppPreferences.setLyricsActivityShown(context, true);
			utils.showSnackbar(tv_lyrics, getString(R.string.lyrics_help));
		}
	}

	private void setupPlayerViews()
	{
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser)
			{
				// fromUser filters out seekUpdater's own setProgress calls, which would otherwise
				// seek the player every second.
				if (fromUser && mediaPlayer != null)
				{
					mediaPlayer.seekTo(progress);
					tv_current_duration.setText(utils.formatDuration(progress));
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar bar)
			{
			}

			@Override
			public void onStopTrackingTouch(SeekBar bar)
			{
			}
		});

		// The folder icon switches the list panel between the song tabs and the file browser.
		iv_file_manager.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (file_ListView.getVisibility() == View.VISIBLE)
				{
					showSongTabs();
				} else
				{
					showDirectory(currentDir);
				}
			}
		});

		// Goes one folder up, but not above the storage root the browser starts at.
		iv_back_dir.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Compares paths, so at the storage root the button does nothing.
				if (!currentDir.equals(rootDir))
				{
					showDirectory(currentDir.getParentFile());
				}
			}
		});

		file_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Positions line up with dirFiles because showDirectory fills both lists in the
				// same loop.
				File file = dirFiles.get(position);
				if (file.isDirectory())
				{
					showDirectory(file);
				} else
				{
					playChosenSong(file.getName(), file.getAbsolutePath());
				}
			}
		});
	}

	/**
	 * Shows the device's songs in tabs, or the empty view when the device has none.
	 */
	private void showSongTabs()
	{
		file_ListView.setVisibility(View.GONE);
		iv_back_dir.setVisibility(View.GONE);
		// Queries the device's songs on each call; with none, the tabs stay hidden.
		if (utils.getAllSongs(context).isEmpty())
		{
			llTabLayout.setVisibility(View.GONE);
			ll_empty_view.setVisibility(View.VISIBLE);
			return;
		}
		ll_empty_view.setVisibility(View.GONE);
		llTabLayout.setVisibility(View.VISIBLE);
		// The pager adapter is built only on the first showing and reused afterwards.
		if (view_pager.getAdapter() == null)
		{
			SongPagerAdapter pagerAdapter = new SongPagerAdapter(getSupportFragmentManager(), context);
			pagerAdapter.listener = this;
			view_pager.setAdapter(pagerAdapter);
			tab_layout.setupWithViewPager(view_pager);
		}
	}

	/**
	 * Lists the folders and MP3 files of dir, sorted by name; a folder's name ends with "/".
	 */
	private void showDirectory(File dir)
	{
		// Updated even if dir cannot be read; the list is then simply empty.
		currentDir = dir;
		llTabLayout.setVisibility(View.GONE);
		ll_empty_view.setVisibility(View.GONE);
		file_ListView.setVisibility(View.VISIBLE);
		iv_back_dir.setVisibility(View.VISIBLE);

		dirFiles.clear();
		ArrayList<String> names = new ArrayList<String>();
		// listFiles gives null for a folder that cannot be read.
		File[] files = dir.listFiles();
		if (files != null)
		{
			// File's natural order compares pathnames, so within one folder this sorts by name,
			// with folders and files mixed.
			Arrays.sort(files);
			for (File file : files)
			{
				if (file.isDirectory() || AppUtils.isMp3File(file.getName()))
				{
					dirFiles.add(file);
					names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
				}
			}
		}
		file_ListView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
	}

	@Override
	public void onSongSelected(SongGridItem chosen)
	{
		// Songs picked from the tabs follow the same path as files picked in the browser.
		playChosenSong(chosen.getName(), chosen.path);
	}

	/**
	 * Keeps the chosen file as this song's audio, closes the list and plays it.
	 */
	public void playChosenSong(String name, String path)
	{
		// insertPlayer returns 0 when the song already has a row, which is then overwritten.
		if (songDatabase.insertPlayer(song.getId(), name, path, "") == 0)
		{
			// Overwrites the earlier pick, so each song keeps at most the row for its last file.
			songDatabase.updatePlayer(song.getId(), name, path, "");
		}
		// The panel closes before loading, even if loading then fails.
		llSongList.setVisibility(View.GONE);
		preparePlayer(name, path);
		if (mediaPlayer != null)
		{
			startPlayer();
		}
	}

	/**
	 * Loads the file into a new player; mediaPlayer stays null when it cannot be played.
	 */
	private void preparePlayer(String name, String path)
	{
		// Releasing first keeps a single MediaPlayer alive and stops seekUpdater from reading the
		// old one.
		releasePlayer();
		mediaPlayer = new MediaPlayer();
		try
		{
			mediaPlayer.setDataSource(path);
			// prepare is synchronous, so the duration read below is already known when it returns.
			mediaPlayer.prepare();
		} catch (Exception e)
		{
			e.printStackTrace();
			// The failed instance is released before the field is cleared, so it is not left
			// holding resources.
			mediaPlayer.release();
			mediaPlayer = null;
			utils.showShortToast(getString(R.string.lyrics_play_error));
			return;
		}
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer player)
			{
				// The player stays loaded; a later start plays the file again from the beginning.
				handler.removeCallbacks(seekUpdater);
				iv_play.setImageResource(R.drawable.ic_lyrics_play);
				seekBar.setProgress(0);
				tv_current_duration.setText(utils.formatDuration(0));
			}
		});
		tv_songname.setText(name);
		// The seek bar's range is the track length in milliseconds, for example 0 to 215000 for a
		// track of 3:35.
		seekBar.setMax(mediaPlayer.getDuration());
		seekBar.setProgress(0);
		tv_current_duration.setText(utils.formatDuration(0));
		tv_total_duration.setText(utils.formatDuration(mediaPlayer.getDuration()));
	}

	private void startPlayer()
	{
		// Callers only reach this with a non-null mediaPlayer.
		mediaPlayer.start();
		iv_play.setImageResource(R.drawable.ic_lyrics_pause);
		// post runs the first update at once; the runnable then schedules itself every second.
		handler.post(seekUpdater);
	}

	private void releasePlayer()
	{
		// The updater is removed before release so it never calls a released player.
		handler.removeCallbacks(seekUpdater);
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
		iv_play.setImageResource(R.drawable.ic_lyrics_play);
	}

	/**
	 * With no song loaded yet, opens the list to choose one.
	 */
	@OnClick(R.id.iv_play_pause)
	public void PlayPauseMusic()
	{
		// With nothing loaded, the play button opens the song list instead.
		if (mediaPlayer == null)
		{
			SetAudioList();
		} else if (mediaPlayer.isPlaying())
		{
			mediaPlayer.pause();
			handler.removeCallbacks(seekUpdater);
			iv_play.setImageResource(R.drawable.ic_lyrics_play);
		} else
		{
			startPlayer();
		}
	}

	@OnClick(R.id.ll_list)
	public void SetAudioList()
	{
		llSongList.setVisibility(View.VISIBLE);
		showSongTabs();
	}

	@OnClick(R.id.iv_list_back)
	public void SetAudioBack()
	{
		llSongList.setVisibility(View.GONE);
	}

	@OnClick(R.id.btn_floating_favourite)
	public void SetFavourite()
	{
		if (isFavourite)
		{
			songDatabase.unmarkSongFavourite(song.getId());
		} else
		{
			songDatabase.insertSongWithDates(song, song.localDate, song.updateDate, false);
			songDatabase.markSongFavourite(song.getId());
		}
		// The flag is flipped locally rather than read back from the database.
		isFavourite = !isFavourite;
		btn_favourite.setImageResource(isFavourite ? R.drawable.ic_lyrics_favourite : R.drawable.ic_lyrics_not_favourite);
	}

	@OnClick(R.id.btn_floating_info)
	public void SetInfoDialog()
	{
		// The six format arguments fill lyrics_info_text in this order: movie, artist, music,
		// actor, release date, language.
		new AlertDialog.Builder(context)
				.setTitle(song.getTitle())
				.setMessage(getString(R.string.lyrics_info_text, song.movieName, song.getArtist(), song.music,
						song.actorName, song.getReleaseDate(), song.language))
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	/**
	 * Sends the title, movie and lyrics with the app's store link to WhatsApp.
	 */
	@OnClick(R.id.btn_floating_whatsapp)
	public void whatsappShare()
	{
		String whatsappPackage = "com.whatsapp";
		// Checking first avoids startActivity throwing ActivityNotFoundException when the package
		// is absent.
		if (!utils.isPackageInstalled(whatsappPackage, context))
		{
			utils.showShortToast(getString(R.string.lyrics_whatsapp_missing));
			return;
		}
		// WhatsApp shows text between asterisks in bold. The store link is rate_us_link with this
		// app's package name appended.
		String text = "*" + song.getTitle() + "* (" + song.movieName + ")\n\n" + song.lyrics + "\n\n"
				+ getString(R.string.click) + " " + getString(R.string.rate_us_link) + getPackageName();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.setPackage(whatsappPackage);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(intent);
	}

	@Override
	protected void onDestroy()
	{
		// Frees the player and stops the updater before the activity goes away.
		releasePlayer();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item)
	{
		// The toolbar's up arrow behaves like the back button.
		if (item.getItemId() == android.R.id.home)
		{
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}
}
