/*
 * Stores the app's local data (movies, songs, dialogues, actor and singer profiles, name counts,
 * settings, player entries, recent searches and app listings) in one SQLite database managed by
 * SQLiteOpenHelper. onCreate builds all fourteen tables once, when the database file is first
 * made. Each public method except findMoviesByIds opens the writable database into the shared db
 * field, runs one statement or query, and closes the handle in its finally block. Reads go through
 * private row mappers that turn the current cursor row into a model object, with null text
 * replaced by an empty string. Most failures are caught inside the method, so callers get an empty
 * list, an empty object, 0 or false rather than an exception.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.model.Actor;
import app.model.NameEntry;
import app.model.AppItem;
import app.model.Category;
import app.model.Dialogue;
import app.model.Movie;
import app.model.Setting;
import app.model.Singer;
import app.model.Song;

import java.util.ArrayList;

public class ServiceDatabase extends SQLiteOpenHelper{
	/**
	 * Last opened database handle. Every method assigns it from getWritableDatabase when it starts
	 * and closes it in finally, so no handle is kept open between calls; the next call reopens the
	 * database.
	 */
	private SQLiteDatabase db;


	/**
	 * Fixes the database file name SERVICE_DB and schema version 1, with no cursor factory.
	 * SQLiteOpenHelper creates the file and calls onCreate the first time a database is requested.
	 * It calls onUpgrade only when a version number higher than the stored one is passed here.
	 */
	public ServiceDatabase(Context context) {
		super(context, "SERVICE_DB", null, 1);
	}

	/**
	 * Runs once, when SQLiteOpenHelper finds no database file. Each "integer primary key" column
	 * is SQLite's row id. Inserts that leave it out (the movie tables' id, RSID, PID) get the next
	 * free number. Inserts that set it (sid, DID, STID, MA_ID and the profile ids) fail with a
	 * conflict when that id already exists. No table declares foreign keys, so links such as smid
	 * or DMID to a movie's mid are matched by value only.
	 */
	@Override

	public void onCreate(SQLiteDatabase db) {

		//Movie
		String movie = "create table TBL_MOVIE( " +
				"id integer primary key, " +
				"mid integer unique , " +
				"mrelesedate varchar, " +
				"mname varchar, " +
				"mactors varchar, " +
				"mupdatedate varchar, " +
				"mlocaldate varchar, " +
				"mdescription varchar, " +
				"mderctor varchar, " +
				"mlanguage varchar, " +
				"mcountry varchar, " +
				"mawards varchar, " +
				"mwriter varchar, " +
				"mrated varchar, " +
				"mruntime varchar, " +
				"mgener varchar, " +
				"mmetascore varchar, " +
				"mimdbrating varchar, " +
				"mimdbvotes varchar, " +
				"mdialogupdatedate varchar, "+
				"mwikilink varchar" +
				" );";

		// TBL_MOVIE holds the main movie list. The movie's own id goes in mid, which is unique, so
		// a second insert with the same mid fails and insertMovie returns 0. The id column is only
		// a local row number; the paging deletes select rows by it.
		db.execSQL(movie);

		//Movie Search table
		String search_movie = "create table TBL_SEARCH_MOVIE( " +
				"id integer primary key, " +
				"mid integer unique , " +
				"mrelesedate varchar, " +
				"mname varchar, " +
				"mactors varchar, " +
				"mupdatedate varchar, " +
				"mlocaldate varchar, " +
				"mdescription varchar, " +
				"mderctor varchar, " +
				"mlanguage varchar, " +
				"mcountry varchar, " +
				"mawards varchar, " +
				"mwriter varchar, " +
				"mrated varchar, " +
				"mruntime varchar, " +
				"mgener varchar, " +
				"mmetascore varchar, " +
				"mimdbrating varchar, " +
				"mimdbvotes varchar, " +
				"mdialogupdatedate varchar, "+
				"mwikilink varchar" +
				" );";

		// TBL_SEARCH_MOVIE has exactly the columns of TBL_MOVIE, so readMovie maps rows from
		// either table. In this class it is written by insertSearchMovie and updateSearchMovie and
		// read by findSearchMoviesByName.
		db.execSQL(search_movie);

		String old_movie = "create table TBL_OLD_MOVIE( " +
				"id integer primary key, " +
				"mid integer unique , " +
				"mrelesedate varchar, " +
				"mname varchar, " +
				"mactors varchar, " +
				"mupdatedate varchar, " +
				"mlocaldate varchar, " +
				"mdescription varchar, " +
				"mderctor varchar, " +
				"mlanguage varchar, " +
				"mcountry varchar, " +
				"mawards varchar, " +
				"mwriter varchar, " +
				"mrated varchar, " +
				"mruntime varchar, " +
				"mgener varchar, " +
				"mmetascore varchar, " +
				"mimdbrating varchar, " +
				"mimdbvotes varchar, " +
				"mdialogupdatedate varchar, " +
				"mwikilink varchar "+
				");";

		// TBL_OLD_MOVIE has the same columns again. getOldMovies reads it, deleteOldMoviesLimit
		// trims it from the newest release date down, and clearOldMovies empties it.
		db.execSQL(old_movie);

		//SONG
		String song = "create table TBL_SONG( " +
				"sid integer primary key, " +
				"smid integer, " +
				"sname varchar, " +
				"srelesedate varchar, " +
				"sartist varchar, " +
				"slyrics varchar, " +
				"slocaldate varchar, " +
				"supdatedate varchar, " +
				"ssongmodifydate varchar, " +
				"slanguage varchar, " +
				"smusic varchar, " +
				"sisfavourite boolean, " +
				"sistrending boolean, " +
				"sactorname varchar, " +
				"sviewcount integer, " +
				"smoviename varchar " +
				");";
		// In TBL_SONG, sid is both the song id and the row id, and the caller supplies it. The
		// flag columns are declared boolean, which gives them NUMERIC affinity. Flags written
		// through ContentValues are therefore stored as 1 or 0, while markSongFavourite stores the
		// text true, which stays text.
		db.execSQL(song);

		//SETTING
		String setting = "create table TBL_SETTING( "+
				"STID integer primary key, "+
				"STTIME varchar  "+
				");";
		// Holds one row per STID with a time text. insertSetting creates the row and updateSetting
		// rewrites it; a second insert with the same STID fails.
		db.execSQL(setting);

		//TBL_PLAYER
		String player = "create table TBL_PLAYER("+
				"PID integer primary key, "+
				"PSID integer unique, "+
				"PSNAME varchar,  "+
				"PSPATH varchar,  "+
				"PSURL varchar "+
				");";

		// PID is assigned automatically, and PSID is unique, so there is at most one row per PSID.
		// getPlayerName and getPlayerPath look rows up by PSID.
		db.execSQL(player);

		//TBL_RECENTSEARCH

		String recent = "create table TBL_RECENT_SEARCH ( "+
				"RSID integer primary key, "+
				"rsitemname varchar , "+
				"rsitemtype varchar "+
				");";

		// RSID is assigned automatically and no other column is unique, so the same name and type
		// can be stored more than once. hasRecentSearch reports whether a matching row is already
		// there.
		db.execSQL(recent);

		//Dialoges
		String dialogues = "create table TBL_DIALOGUES(" +
				"DID integer primary key, " +
				"DMID integer, " +
				"DMNAME varchar, " +
				"DHINDI varchar, " +
				"DENGLISH varchar, " +
				"DSTAR varchar, " +
				"DUPDATEDATE varchar, " +
				"D_RELEASE_DATE varchar, "+
				"DCATEGORY varchar "+
				");";

		// DID is set by the caller and is the row id. DMID holds the movie's mid;
		// findDialoguesByMovie and deleteDialoguesByMovie select rows by it.
		db.execSQL(dialogues);

		//TBL_SHUFFLE_SONG
		String shuffle_song = "create table TBL_SHUFFLE_SONG( " +
				"sid integer primary key, " +
				"smid integer, " +
				"sname varchar, " +
				"srelesedate varchar, " +
				"sartist varchar, " +
				"slyrics varchar, " +
				"slocaldate varchar, " +
				"supdatedate varchar, " +
				"ssongmodifydate varchar, " +
				"slanguage varchar, " +
				"smusic varchar, " +
				"sisfavourite boolean, " +
				"sistrending boolean, " +
				"sactorname varchar, " +
				"sviewcount integer, " +
				"smoviename varchar " +
				");";
		// TBL_SHUFFLE_SONG copies TBL_SONG's columns so readSong can map both. insertShuffleSong
		// fills it one row at a time and clearShuffleSongs empties it in one call.
		db.execSQL(shuffle_song);

		String more_app = "create table TBL_MORE_APP ( " +
				"MA_ID integer primary key, " +
				"MA_ASSIGN_PACKAGE varchar, " +
				"MA_APP_NAME varchar, " +
				"MA_APP_PACKAGE varchar, " +
				"MA_APP_LINK varchar, " +
				"MA_APP_ICON varchar, " +
				"MA_PRIORITY_ID varchar, " +
				"MA_DESCRIPTION varchar, " +
				"MA_ENTRY_DATE varchar " +
				");";

		// MA_ID is the caller's id and the row id. MA_PRIORITY_ID is stored as text, and
		// getMoreApps returns rows without ordering by it.
		db.execSQL(more_app);


		String movie_by_year = "create table TBL_MOVIE_BY_YEAR( " +
				"id integer primary key, " +
				"mid integer unique , " +
				"mrelesedate varchar, " +
				"mname varchar, " +
				"mactors varchar, " +
				"mupdatedate varchar, " +
				"mlocaldate varchar, " +
				"mdescription varchar, " +
				"mderctor varchar, " +
				"mlanguage varchar, " +
				"mcountry varchar, " +
				"mawards varchar, " +
				"mwriter varchar, " +
				"mrated varchar, " +
				"mruntime varchar, " +
				"mgener varchar, " +
				"mmetascore varchar, " +
				"mimdbrating varchar, " +
				"mimdbvotes varchar, " +
				"mdialogupdatedate varchar, "+
				"mwikilink varchar" +
				" );";

		// Same movie columns as TBL_MOVIE. findMoviesByYear searches it by a year appearing
		// anywhere in mrelesedate.
		db.execSQL(movie_by_year);




		String actor = "create table TBL_ACTOR_PROFILE ( " +
				"ACTOR_ID integer primary key, " +
				"ACTOR_NAME varchar, " +
				"ACTOR_IMAGE varchar, " +
				"ACTOR_TYPE varchar, " +
				"GENDER varchar, " +
				"BIOGRAPHY varchar, " +
				"WIKI_LINK varchar, " +
				"BIRTH_NAME varchar, " +
				"NICK_NAME varchar, " +
				"DATE_OF_BIRTH varchar, " +
				"PLACE_OF_BIRTH varchar, " +
				"HEIGHT varchar, " +
				"WEIGHT varchar, " +
				"ZODIAC_SIGN varchar, " +
				"FATHER_NAME varchar, " +
				"MOTHER_NAME varchar, " +
				"SISTER_NAME varchar, " +
				"BROTHER_NAME varchar, " +
				"OCCUPATION varchar, " +
				"NATIONALITY varchar, " +
				"DEBUT_MOVIE varchar, " +
				"RESIDENCE varchar, " +
				"HAIR_COLOR varchar, " +
				"EYE_COLOR varchar, " +
				"MARITAL_STATUS varchar, " +
				"RELIGION varchar, " +
				"EDUCATION varchar, " +
				"SPOUSE_NAME varchar, " +
				"CHILDREN varchar, " +
				"OTHER varchar, " +
				"DESCRIPTION varchar, " +
				"DEATH_DATE varchar, " +
				"MODIFIED_DATE varchar, " +
				"ENTRY_DATE varchar " +
				");";
		// ACTOR_ID is the caller's id and the row id. Every detail is free text, including
		// DATE_OF_BIRTH; the birthday lookups and the birth-order sort compare the leading
		// characters of that text.
		db.execSQL(actor);

		String singer = "create table TBL_SINGER_PROFILE ( " +
				"SINGER_ID integer primary key, " +
				" SINGER_NAME varchar, " +
				"SINGER_IMAGE varchar, " +
				"ACTOR_TYPE varchar, " +
				"GENDER varchar, " +
				"BIOGRAPHY varchar, " +
				"WIKI_LINK varchar, " +
				"BIRTH_NAME varchar, " +
				"NICK_NAME varchar, " +
				"DATE_OF_BIRTH varchar, " +
				"PLACE_OF_BIRTH varchar, " +
				"HEIGHT varchar, " +
				"WEIGHT varchar, " +
				"ZODIAC_SIGN varchar, " +
				"FATHER_NAME varchar, " +
				"MOTHER_NAME varchar, " +
				"SISTER_NAME varchar, " +
				"BROTHER_NAME varchar, " +
				"OCCUPATION varchar, " +
				"NATIONALITY varchar, " +
				"DEBUT_MOVIE varchar, " +
				"RESIDENCE varchar, " +
				"HAIR_COLOR varchar, " +
				"EYE_COLOR varchar, " +
				"MARITAL_STATUS varchar, " +
				"RELIGION varchar, " +
				"EDUCATION varchar, " +
				"SPOUSE_NAME varchar, " +
				"CHILDREN varchar, " +
				"OTHER varchar, " +
				"DESCRIPTION varchar, " +
				"DEATH_DATE varchar, " +
				"MODIFIED_DATE varchar, " +
				"ENTRY_DATE varchar " +
				");";
		// Shares the actor detail columns but uses SINGER_ID, SINGER_NAME and SINGER_IMAGE. The
		// type column keeps the name ACTOR_TYPE, and readSinger and both singer inserts use that
		// name.
		db.execSQL(singer);

		String all_names = "create table TBL_ALL_NAME ( " +
				"ID integer, " +
				"NAME varchar, " +
				"SONG_COUNT  integer, " +
				"MOVIE_COUNT integer, " +
				"DIALOGUES_COUNT integer, " +
				"FIRST_MOVIE varchar, " +
				"LAST_MOVIE varchar, " +
				"ENTRY_DATE varchar, " +
				"TYPE varchar, " +
				"MODIFIED_DATE varchar " +
				");";
		// Has no primary key or unique column, so repeated inserts with the same ID all succeed
		// and add rows. In this class, rows are removed only by TYPE, through deleteNamesByType.
		db.execSQL(all_names);
	}

	/**
	 * The body is empty, and with the version fixed at 1 SQLiteOpenHelper does not call it.
	 * addColumn and executeSql can change tables on an existing database at run time.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	// fetch all trending song
	public ArrayList<Song> getTrendingSongs()
	{
		// Returns TBL_SONG rows with sistrending equal to 1, highest sviewcount first. The text
		// '1' in the query takes the column's NUMERIC affinity, becomes 1, and so matches the true
		// flags that insertSong and refreshSong store as 1.
		ArrayList<Song> songs = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			songs.clear();
			Cursor csr = db.rawQuery("select * from TBL_SONG where sistrending = '1' order by sviewcount Desc  ", null);
			// moveToFirst's result is not checked. With no rows the cursor stays before the first
			// row, so readSong's first getInt throws. The catch prints it and the method returns
			// the empty list. Most list methods below reach an empty result the same way.
			csr.moveToFirst();
			do
			{
				Song song = readSong(csr);
				songs.add(song);
			}
			while(csr.moveToNext());
			csr.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}finally {
			// finally closes the handle on every path, including after an exception, so no method
			// leaves the database open.
			db.close();
		}
		return songs;
	}

	// fetch all songs by name
	public ArrayList<Song> findSongsByName(String song_name)
	{
		// Matches song names containing song_name anywhere. LIKE ignores case for ASCII letters,
		// so "love" also finds "Lovely Song". A % or _ typed in the input still acts as a
		// wildcard. Results are sorted by srelesedate as text, newest first.
		ArrayList<Song> song_list = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			song_list.clear();
			Cursor csr = db.rawQuery("select * from TBL_SONG where sname like ?  ORDER BY srelesedate DESC ", new String[]{"%"+song_name+"%"});
			csr.moveToFirst();

			do
			{
				Song song = readSong(csr);
				song_list.add(song);
			}while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return song_list;
	}

	//fetch all song of actor by name
	public ArrayList<Song> findSongsByActor(String actor_name)
	{
		// Matches any song whose sactorname text contains actor_name, ignoring ASCII case. A name
		// that appears anywhere inside the stored text counts as a match. Results come newest
		// srelesedate first, compared as text.
		ArrayList<Song> songs = new ArrayList<Song>();

		try {
			db = this.getWritableDatabase();
			songs.clear();
			Cursor csr = db.rawQuery("select * from TBL_SONG where sactorname like ?  ORDER BY srelesedate DESC ", new String[]{"%"+actor_name+"%"});
			csr.moveToFirst();

			do
			{
				Song song = readSong(csr);
				songs.add(song);

			}while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return songs;
	}

	// fetch all song of movie
	public ArrayList<Song> findSongsByMovie(int movie_id)
	{
		ArrayList<Song> songs = new ArrayList<Song>();

		try {
			db = this.getWritableDatabase();
			songs.clear();
			// The quoted id is compared with smid, which has INTEGER affinity, so '12' is
			// converted and matches the stored 12. Only exact movie ids match.
			Cursor csr = db.rawQuery("select * from TBL_SONG where smid = '"+movie_id+"' ORDER BY srelesedate DESC ", null);
			csr.moveToFirst();

			do
			{
				Song song = readSong(csr);
				songs.add(song);
			}while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return songs;
	}

	// fetch all song of Artist
	public ArrayList<Song> findSongsByArtist(String artist_name)
	{
		// Substring match on sartist, ignoring ASCII case, newest srelesedate first. An empty
		// result gives an empty list, as in getTrendingSongs.
		ArrayList<Song> songs = new ArrayList<Song>();

		try {
			db = this.getWritableDatabase();
			songs.clear();
			Cursor csr = db.rawQuery("select * from TBL_SONG where sartist like ?  ORDER BY srelesedate DESC ", new String[]{"%"+artist_name+"%"});
			csr.moveToFirst();

			do
			{
				Song song = readSong(csr);
				songs.add(song);
			}while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return songs;
	}

	//fetch all movie data
	public ArrayList<Movie> getAllMovies()
	{
		ArrayList<Movie> movies = new ArrayList<Movie>();

		try {
			db = this.getWritableDatabase();
			movies.clear();
			// mrelesedate is varchar, so DESC compares dates character by character. The order is
			// chronological only if the stored text sorts that way.
			Cursor csr = db.rawQuery("select * from TBL_MOVIE ORDER BY mrelesedate DESC ", null);
			csr.moveToFirst();

			do
			{
				Movie movie = readMovie(csr);
				movies.add(movie);

			}while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return movies;
	}

	//fetch all old movie data
	public ArrayList<Movie> getOldMovies()
	{
		// Reads all of TBL_OLD_MOVIE, mapped by readMovie and sorted by mrelesedate text,
		// descending.
		ArrayList<Movie> movies = new ArrayList<Movie>();

		try {
			db = this.getWritableDatabase();
			movies.clear();
			Cursor csr = db.rawQuery("select * from TBL_OLD_MOVIE ORDER BY mrelesedate DESC ", null);
			csr.moveToFirst();

			do
			{
				Movie movie = readMovie(csr);
				movies.add(movie);

			}while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return movies;
	}

	//fetch all movies by actor name wise
	public ArrayList<Movie> findMoviesByActorName(String search)
	{
		// Finds movies whose mactors text contains the search string anywhere, ignoring ASCII
		// case, sorted by release date text, newest first.
		ArrayList<Movie> movies = new ArrayList<Movie>();

		try {
			db = this.getWritableDatabase();
			movies.clear();
			Cursor csr = db.rawQuery("select * from TBL_MOVIE where mactors like ? ORDER BY mrelesedate DESC ", new String[]{"%"+search+"%"});
			csr.moveToFirst();

			do
			{
				Movie movie = readMovie(csr);
				movies.add(movie);

			}while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return movies;
	}

	//fetch movie by movie id
	public ArrayList<Movie> findMovieById(int mid)
	{
		// Because mid is unique, the list holds at most one movie, and it is empty when no movie
		// has that mid.
		ArrayList<Movie> movies = new ArrayList<Movie>();

		try {
			db = this.getWritableDatabase();
			movies.clear();
			Cursor csr = db.rawQuery("select * from TBL_MOVIE where mid = "+mid, null);
			csr.moveToFirst();

			do
			{
				Movie movie = readMovie(csr);
				movies.add(movie);

			}while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return movies;
	}

	//fetch movies by movie id
	public ArrayList<Movie> findMoviesById(int mid)
	{
		// Runs the same query as findMovieById. findMoviesByIds calls it once per id and takes
		// element 0 of the result.
		ArrayList<Movie> movies = new ArrayList<Movie>();

		try {
			db = this.getWritableDatabase();
			movies.clear();
			Cursor csr = db.rawQuery("select * from TBL_MOVIE where mid = "+mid, null);
			csr.moveToFirst();

			do
			{
				Movie movie = readMovie(csr);
				movies.add(movie);

			}while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return movies;
	}

	//fetch the first movie for each of the given movie ids
	public ArrayList<Movie> findMoviesByIds(ArrayList<Integer> movie_ids)
	{
		// Looks up each id in input order, and each lookup opens and closes the database on its
		// own. When an id has no movie, get(0) throws on the empty list. That is caught outside
		// the loop, so later ids are not looked up. For example, ids 5, 9 and 12 with 9 missing
		// return only movie 5.
		ArrayList<Movie> movies = new ArrayList<Movie>();
		try {
			for (int i = 0; i < movie_ids.size(); i++)
			{
				movies.add(findMoviesById(movie_ids.get(i)).get(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return movies;
	}

	//fetch favourite song list
	public ArrayList<Song> getFavouriteSongs(){
		ArrayList<Song> songs = new ArrayList<Song>();

		try {
			db = this.getWritableDatabase();
			songs.clear();
			// The bound text true is compared with a NUMERIC-affinity column and cannot be
			// converted to a number. It therefore matches only rows set by markSongFavourite, not
			// rows whose flag was stored as 0.
			Cursor csr = db.rawQuery("select * from TBL_SONG where sisfavourite = ?", new String[]{"true"});
			csr.moveToFirst();

			do
			{
				Song song = readSong(csr);
				songs.add(song);
			}while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return songs;
	}

	// insert movie
	public int insertMovie(Movie movie)
	{

		// Copies each Movie field into its column and leaves the local id for SQLite to assign. It
		// returns 1 when a row was added and 0 when the insert failed or threw.
		int is_inserted = 0;
		try {
			db = this.getWritableDatabase();
			ContentValues ctv = new ContentValues();

			ctv.put("mid", movie.id);
			ctv.put("mrelesedate", movie.releaseDate);
			ctv.put("mname", movie.name);
			ctv.put("mactors", movie.actors);
			ctv.put("mupdatedate", movie.updateDate);
			ctv.put("mlocaldate", movie.localDate);
			ctv.put("mdescription", movie.description);
			ctv.put("mderctor", movie.director);
			ctv.put("mlanguage", movie.language);
			ctv.put("mcountry",movie.country);
			ctv.put("mawards", movie.awards);
			ctv.put("mwriter", movie.writer);
			ctv.put("mrated", movie.rated);
			ctv.put("mruntime", movie.runtime);
			ctv.put("mgener", movie.genre);
			ctv.put("mmetascore", movie.metascore);
			ctv.put("mimdbrating", movie.imdbRating);
			ctv.put("mimdbvotes", movie.imdbVotes);
			ctv.put("mwikilink", movie.wikiLink);
			ctv.put("mdialogupdatedate",movie.dialogUpdateDate);

			// SQLiteDatabase.insert catches SQL errors itself and returns -1 instead of throwing.
			// A duplicate mid therefore lands here as -1 and leaves is_inserted at 0.
			long n=db.insert("TBL_MOVIE", null, ctv);
			if(n>0)
				is_inserted = 1;

		} catch (Exception e) {
			e.printStackTrace();
			is_inserted = 0;
		}finally {
			db.close();
		}
		return is_inserted;
	}

	//insert Search movie

	public int insertSearchMovie(int mid, String mrelesedate, String mname, String mactors, String mupdatedate,
								 String mlocaldate, String mdescription, String mderctor, String mlanguage, String mcountry,
								 String mawards, String mwriter, String mrated, String mruntime, String mgener, String mmetascore,
								 String mimdbrating, String mimdbvotes, String mwikilink, String mdialogupdatedate) {

		// Same column mapping as insertMovie, but from separate arguments and into
		// TBL_SEARCH_MOVIE. A mid already in that table returns 0, and updateSearchMovie then
		// rewrites the existing row.
		int is_inserted = 0;
		try {

			db = this.getWritableDatabase();
			ContentValues ctv = new ContentValues();

			ctv.put("mid", mid);
			ctv.put("mrelesedate", mrelesedate);
			ctv.put("mname", mname);
			ctv.put("mactors", mactors);
			ctv.put("mupdatedate", mupdatedate);
			ctv.put("mlocaldate", mlocaldate);
			ctv.put("mdescription", mdescription);
			ctv.put("mderctor", mderctor);
			ctv.put("mlanguage", mlanguage);
			ctv.put("mcountry", mcountry);
			ctv.put("mawards", mawards);
			ctv.put("mwriter", mwriter);
			ctv.put("mrated", mrated);
			ctv.put("mruntime", mruntime);
			ctv.put("mgener", mgener);
			ctv.put("mmetascore", mmetascore);
			ctv.put("mimdbrating", mimdbrating);
			ctv.put("mimdbvotes", mimdbvotes);
			ctv.put("mwikilink", mwikilink);
			ctv.put("mdialogupdatedate", mdialogupdatedate);

			long n = db.insert("TBL_SEARCH_MOVIE", null, ctv);
			if (n > 0)
				is_inserted = 1;

		} catch (Exception e) {
			e.printStackTrace();
			is_inserted = 0;
		} finally {
			db.close();
		}
		return is_inserted;
	}

	//update Search movie
	public void updateSearchMovie(int mid, String mrelesedate, String mname, String mactors, String mupdatedate,
								  String mlocaldate, String mdescription, String mderctor, String mlanguage, String mcountry,
								  String mawards, String mwriter, String mrated, String mruntime, String mgener, String mmetascore,
								  String mimdbrating, String mimdbvotes, String mwikilink, String mdialogupdatedate) {
		// Rewrites all twenty columns of the TBL_SEARCH_MOVIE row whose mid matches; mid is
		// rewritten with the same value. If no row has that mid, nothing is written and nothing is
		// reported back.
		try {

			db = this.getWritableDatabase();
			ContentValues ctv = new ContentValues();

			ctv.put("mid", mid);
			ctv.put("mrelesedate", mrelesedate);
			ctv.put("mname", mname);
			ctv.put("mactors", mactors);
			ctv.put("mupdatedate", mupdatedate);
			ctv.put("mlocaldate", mlocaldate);
			ctv.put("mdescription", mdescription);
			ctv.put("mderctor", mderctor);
			ctv.put("mlanguage", mlanguage);
			ctv.put("mcountry", mcountry);
			ctv.put("mawards", mawards);
			ctv.put("mwriter", mwriter);
			ctv.put("mrated", mrated);
			ctv.put("mruntime", mruntime);
			ctv.put("mgener", mgener);
			ctv.put("mmetascore", mmetascore);
			ctv.put("mimdbrating", mimdbrating);
			ctv.put("mimdbvotes", mimdbvotes);
			ctv.put("mwikilink", mwikilink);
			ctv.put("mdialogupdatedate", mdialogupdatedate);

			// The where clause puts the integer straight into the text, for example "mid=42". The
			// last argument is null because there are no placeholders.
			db.update("TBL_SEARCH_MOVIE", ctv, "mid="+mid, null);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	//insert old movie
	public int insertOldMovie(int mid, String mrelesedate, String mname, String mactors, String mupdatedate,
							  String mlocaldate, String mdescription, String mderctor, String mlanguage, String mcountry,
							  String mawards, String mwriter, String mrated, String mruntime, String mgener, String mmetascore,
							  String mimdbrating, String mimdbvotes, String mwikilink, String mdialogupdatedate) {
		// Adds a row to TBL_OLD_MOVIE using the same argument-to-column mapping as
		// insertSearchMovie. It returns 1 on success and 0 when the mid already exists or the
		// insert throws.
		int is_inserted = 0;
		try {

			db = this.getWritableDatabase();
			ContentValues ctv = new ContentValues();

			ctv.put("mid", mid);
			ctv.put("mrelesedate", mrelesedate);
			ctv.put("mname", mname);
			ctv.put("mactors", mactors);
			ctv.put("mupdatedate", mupdatedate);
			ctv.put("mlocaldate", mlocaldate);
			ctv.put("mdescription", mdescription);
			ctv.put("mderctor", mderctor);
			ctv.put("mlanguage", mlanguage);
			ctv.put("mcountry", mcountry);
			ctv.put("mawards", mawards);
			ctv.put("mwriter", mwriter);
			ctv.put("mrated", mrated);
			ctv.put("mruntime", mruntime);
			ctv.put("mgener", mgener);
			ctv.put("mmetascore", mmetascore);
			ctv.put("mimdbrating", mimdbrating);
			ctv.put("mimdbvotes", mimdbvotes);
			ctv.put("mwikilink", mwikilink);
			ctv.put("mdialogupdatedate", mdialogupdatedate);

			long n = db.insert("TBL_OLD_MOVIE", null, ctv);
			if (n > 0)
				is_inserted = 1;

		} catch (Exception e) {
			e.printStackTrace();
			is_inserted = 0;
		} finally {
			db.close();
		}
		return is_inserted;
	}

	//update old movie
	public void updateOldMovie(int mid, String mrelesedate, String mname, String mactors, String mupdatedate,
							   String mlocaldate, String mdescription, String mderctor, String mlanguage, String mcountry,
							   String mawards, String mwriter, String mrated, String mruntime, String mgener, String mmetascore,
							   String mimdbrating, String mimdbvotes, String mwikilink, String mdialogupdatedate) {
		// Rewrites every column of the TBL_OLD_MOVIE row with this mid. When no row has that mid,
		// the update changes nothing and no row is added.
		try {

			db = this.getWritableDatabase();
			ContentValues ctv = new ContentValues();

			ctv.put("mid", mid);
			ctv.put("mrelesedate", mrelesedate);
			ctv.put("mname", mname);
			ctv.put("mactors", mactors);
			ctv.put("mupdatedate", mupdatedate);
			ctv.put("mlocaldate", mlocaldate);
			ctv.put("mdescription", mdescription);
			ctv.put("mderctor", mderctor);
			ctv.put("mlanguage", mlanguage);
			ctv.put("mcountry", mcountry);
			ctv.put("mawards", mawards);
			ctv.put("mwriter", mwriter);
			ctv.put("mrated", mrated);
			ctv.put("mruntime", mruntime);
			ctv.put("mgener", mgener);
			ctv.put("mmetascore", mmetascore);
			ctv.put("mimdbrating", mimdbrating);
			ctv.put("mimdbvotes", mimdbvotes);
			ctv.put("mwikilink", mwikilink);
			ctv.put("mdialogupdatedate", mdialogupdatedate);

			db.update("TBL_OLD_MOVIE", ctv, "mid="+mid, null);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * song.id becomes sid, the row id, so a successful insert returns that same id. The result is
	 * 1 only for a positive id that was not already stored. For example, id 7 gives n = 7 and
	 * returns 1, and a second insert of id 7 gives -1 and returns 0.
	 */
	public int insertSong(Song song)
	{

		int is_inserted = 0;
		try {
			db = this.getWritableDatabase();
			ContentValues ctv = new ContentValues();

			ctv.put("sid", song.id);
			ctv.put("smid", song.movieId);
			ctv.put("sname", song.name);
			ctv.put("srelesedate", song.releaseDate);
			ctv.put("sartist", song.artist);
			ctv.put("slyrics", song.lyrics);
			ctv.put("slocaldate", song.localDate);
			ctv.put("supdatedate", song.updateDate);
			ctv.put("ssongmodifydate", song.songModifyDate);
			ctv.put("sactorname", song.actorName);
			ctv.put("smoviename", song.movieName);
			ctv.put("slanguage", song.language);
			ctv.put("smusic", song.music);
			ctv.put("sviewcount", song.viewCount);
			// New songs always start trending and not favourite, whatever the Song object holds.
			// Both flags are stored as the integers 1 and 0.
			ctv.put("sistrending", true);
			ctv.put("sisfavourite", false);


			long n = db.insert("TBL_SONG", null, ctv);
			if(n>0)
				is_inserted = 1;

		} catch (Exception e) {
			e.printStackTrace();
			is_inserted = 0;
		}finally {
			db.close();
		}
		return is_inserted;
	}

	/**
	 * Works like insertSong, except the local and server dates come from the arguments instead of
	 * the song's fields, and the caller chooses the trending flag. The favourite flag always
	 * starts as false (0).
	 */
	public int insertSongWithDates (Song song, String local_song_date, String server_update_date, boolean isTrending)
	{

		int is_inserted = 0;
		try {
			db = this.getWritableDatabase();
			ContentValues ctv = new ContentValues();

			ctv.put("sid", song.id);
			ctv.put("smid", song.movieId);
			ctv.put("sname", song.name);
			ctv.put("srelesedate", song.releaseDate);
			ctv.put("sartist", song.artist);
			ctv.put("slyrics", song.lyrics);
			// local_song_date is stored as slocaldate and server_update_date as supdatedate.
			// song.localDate and song.updateDate are not written by this method.
			ctv.put("slocaldate", local_song_date);
			ctv.put("supdatedate", server_update_date);
			ctv.put("ssongmodifydate", song.songModifyDate);
			ctv.put("sactorname", song.actorName);
			ctv.put("smoviename", song.movieName);
			ctv.put("slanguage", song.language);
			ctv.put("smusic", song.music);
			ctv.put("sviewcount", song.viewCount);
			ctv.put("sisfavourite", false);
			ctv.put("sistrending", isTrending);

			long n = db.insert("TBL_SONG", null, ctv);
			if(n>0)
				is_inserted = 1;

		} catch (Exception e) {
			e.printStackTrace();
			is_inserted = 0;
		}finally {
			db.close();
		}
		return is_inserted;
	}

	//insert shuffle song
	public int insertShuffleSong(int sid, int smid, String sname, String srelesedate, String sartist, String slyrics,
								 String slocaldate, String supdatedate, String ssongmodifydate, String sactorname,
								 String smoviename, String slanguage, String smusic, int sviewcount, boolean sistrending)
	{
		// Writes into TBL_SHUFFLE_SONG rather than TBL_SONG. sid is again the row id, so a
		// repeated sid returns 0; favourite is always stored as false.
		int is_inserted = 0;
		try {
			db = this.getWritableDatabase();
			ContentValues ctv = new ContentValues();

			ctv.put("sid", sid);
			ctv.put("smid", smid);
			ctv.put("sname", sname);
			ctv.put("srelesedate", srelesedate);
			ctv.put("sartist", sartist);
			ctv.put("slyrics", slyrics);
			ctv.put("slocaldate", slocaldate);
			ctv.put("supdatedate", supdatedate);
			ctv.put("ssongmodifydate", ssongmodifydate);
			ctv.put("sactorname", sactorname);
			ctv.put("smoviename", smoviename);
			ctv.put("slanguage", slanguage);
			ctv.put("smusic", smusic);
			ctv.put("sviewcount", sviewcount);
			ctv.put("sisfavourite", false);
			ctv.put("sistrending", sistrending);


			long n = db.insert("TBL_SHUFFLE_SONG", null, ctv);
			if(n>0)
				is_inserted = 1;

		} catch (Exception e) {
			e.printStackTrace();
			is_inserted = 0;
		}finally {
			db.close();
		}
		return is_inserted;
	}

	/**
	 * Looks columns up by name, so it maps rows from both TBL_SONG and TBL_SHUFFLE_SONG. The
	 * caller must have the cursor on a row. The favourite and trending flags are not read, so a
	 * returned Song carries neither.
	 */
	private Song readSong(Cursor csr)
	{
		Song song = new Song();

		song.id = csr.getInt(csr.getColumnIndex("sid"));
		song.movieId = csr.getInt(csr.getColumnIndex("smid"));
		// Each text column is read twice, once to test for null and once to keep it, so a NULL
		// column becomes "" and never null. Integer columns use getInt, which returns 0 for NULL.
		song.name = (csr.getString(csr.getColumnIndex("sname")) != null)? csr.getString(csr.getColumnIndex("sname")): "";

		song.releaseDate = (csr.getString(csr.getColumnIndex("srelesedate")) != null)? csr.getString(csr.getColumnIndex("srelesedate")): "";

		song.artist = (csr.getString(csr.getColumnIndex("sartist")) != null)? csr.getString(csr.getColumnIndex("sartist")): "";
		song.lyrics = (csr.getString(csr.getColumnIndex("slyrics")) != null)? csr.getString(csr.getColumnIndex("slyrics")): "";
		song.localDate = (csr.getString(csr.getColumnIndex("slocaldate")) != null)? csr.getString(csr.getColumnIndex("slocaldate")): "";
		song.updateDate = (csr.getString(csr.getColumnIndex("supdatedate")) != null)? csr.getString(csr.getColumnIndex("supdatedate")): "";
		song.songModifyDate = (csr.getString(csr.getColumnIndex("ssongmodifydate")) != null)? csr.getString(csr.getColumnIndex("ssongmodifydate")): "";
		song.actorName = (csr.getString(csr.getColumnIndex("sactorname")) != null)? csr.getString(csr.getColumnIndex("sactorname")): "";
		song.movieName = (csr.getString(csr.getColumnIndex("smoviename")) != null)? csr.getString(csr.getColumnIndex("smoviename")): "";
		song.language = (csr.getString(csr.getColumnIndex("slanguage")) != null)? csr.getString(csr.getColumnIndex("slanguage")): "";
		song.music = (csr.getString(csr.getColumnIndex("smusic")) != null)? csr.getString(csr.getColumnIndex("smusic")): "";
		song.viewCount = csr.getInt(csr.getColumnIndex("sviewcount"));
		return song;
	}

	//insert movie by year
	public int insertMovieByYear(int mid, String mrelesedate, String mname, String mactors, String mupdatedate,
								 String mlocaldate, String mdescription, String mderctor, String mlanguage, String mcountry,
								 String mawards, String mwriter, String mrated, String mruntime, String mgener, String mmetascore,
								 String mimdbrating, String mimdbvotes, String mwikilink, String mdialogupdatedate) {
		// Adds a row to TBL_MOVIE_BY_YEAR with the same mapping as the other movie inserts. It
		// returns 0 when the mid is already present.
		int is_inserted = 0;
		try {

			db = this.getWritableDatabase();
			ContentValues ctv = new ContentValues();

			ctv.put("mid", mid);
			ctv.put("mrelesedate", mrelesedate);
			ctv.put("mname", mname);
			ctv.put("mactors", mactors);
			ctv.put("mupdatedate", mupdatedate);
			ctv.put("mlocaldate", mlocaldate);
			ctv.put("mdescription", mdescription);
			ctv.put("mderctor", mderctor);
			ctv.put("mlanguage", mlanguage);
			ctv.put("mcountry", mcountry);
			ctv.put("mawards", mawards);
			ctv.put("mwriter", mwriter);
			ctv.put("mrated", mrated);
			ctv.put("mruntime", mruntime);
			ctv.put("mgener", mgener);
			ctv.put("mmetascore", mmetascore);
			ctv.put("mimdbrating", mimdbrating);
			ctv.put("mimdbvotes", mimdbvotes);
			ctv.put("mwikilink", mwikilink);
			ctv.put("mdialogupdatedate", mdialogupdatedate);

			long n = db.insert("TBL_MOVIE_BY_YEAR", null, ctv);
			if (n > 0)
				is_inserted = 1;

		} catch (Exception e) {
			e.printStackTrace();
			is_inserted = 0;
		} finally {
			db.close();
		}
		return is_inserted;
	}

	//refresh song and mark it trending
	public void refreshSong(Song song)
	{

		// Updates the TBL_SONG row whose sid equals song.id, resetting its text fields and view
		// count and marking it trending. sisfavourite is left out of the values, so a favourite
		// stays favourite. No row with that sid means nothing changes.
		try {
			db = this.getWritableDatabase();
			ContentValues ctv = new ContentValues();

			ctv.put("sid", song.id);
			ctv.put("smid", song.movieId);
			ctv.put("sname", song.name);
			ctv.put("srelesedate", song.releaseDate);
			ctv.put("sartist", song.artist);
			ctv.put("slyrics", song.lyrics);
			ctv.put("slocaldate", song.localDate);
			ctv.put("supdatedate", song.updateDate);
			ctv.put("ssongmodifydate", song.songModifyDate);
			ctv.put("sactorname", song.actorName);
			ctv.put("smoviename", song.movieName);
			ctv.put("slanguage", song.language);
			ctv.put("smusic", song.music);
			ctv.put("sistrending", true);
			ctv.put("sviewcount", song.viewCount);

			db.update("TBL_SONG", ctv, "sid ="+song.id, null);

		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}

	}

	// mark song as favourite
	public void markSongFavourite(int s_id)
	{
		// The database is opened before the try, so a failure to open it reaches the caller. Only
		// SQLException is caught inside.
		db = this.getWritableDatabase();
		try
		{
			// SQLite takes the double-quoted "true" as the string true, because no column has that
			// name. The flag is stored as text, which getFavouriteSongs matches and
			// deleteTrendingSongs' '0' test does not.
			String sql = "Update TBL_SONG SET sisfavourite = \"true\" where sid = " + s_id;
			db.execSQL(sql);

		}catch(SQLException e)
		{

			e.printStackTrace();
		}finally {
			db.close();
		}
	}

	//un mark favourite
	public void unmarkSongFavourite(int s_id)
	{
		db = this.getWritableDatabase();
		try
		{
			// Stores the integer 0. That matches deleteTrendingSongs' '0' condition, so an
			// unmarked trending song becomes deletable again.
			String sql = "Update TBL_SONG SET sisfavourite = 0 where sid = " + s_id;
			db.execSQL(sql);
		}catch(SQLException e)
		{

			e.printStackTrace();
		}finally {
			db.close();
		}
	}

	//delete trending songs that are not favourites
	public void deleteTrendingSongs()
	{
		try
		{
			db = this.getWritableDatabase();
			// Both quoted values are converted through the columns' NUMERIC affinity to 1 and 0. A
			// trending song whose flag holds the text true from markSongFavourite does not match,
			// so favourites survive; a song inserted with the flags true and false is removed.
			db.delete("TBL_SONG", "sistrending = '1' AND sisfavourite = '0'", null);
		}catch(Exception e)
		{

			e.printStackTrace();
		}finally {
			db.close();
		}
	}

	/**
	 * Passing a null where clause deletes every row of TBL_SHUFFLE_SONG.
	 */
	public void clearShuffleSongs(){
		try {
			db = this.getWritableDatabase();
			db.delete("TBL_SHUFFLE_SONG", null, null);
		}
		catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
	}

	public ArrayList<Song> getShuffleSongs()
	{
		ArrayList<Song> songs = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			songs.clear();
			// There is no ORDER BY, so SQLite returns the rows in whatever order it scans them. An
			// empty table gives an empty list, as in getTrendingSongs.
			Cursor csr = db.rawQuery("select * from TBL_SHUFFLE_SONG", null);
			csr.moveToFirst();
			do
			{
				Song song = readSong(csr);
				songs.add(song);
			}
			while(csr.moveToNext());
			csr.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return songs;
	}

	/**
	 * Returns the mid of the movie at a 0-based position in descending mrelesedate text order.
	 * Offset 0 gives the first and offset 3 the fourth. An offset past the last row leaves no row
	 * to read; getInt throws, and 0 is returned.
	 */
	public int getMovieIdAtOffset(int offset)
	{
		int mid = 0;
		try
		{
			db = this.getWritableDatabase();
			Cursor csr = db.rawQuery("select mid from TBL_MOVIE order by mrelesedate desc limit 1 offset "+offset, null);
			csr.moveToFirst();
			mid = csr.getInt(csr.getColumnIndex("mid"));
			csr.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		} finally {
			db.close();
		}
		return mid;
	}

	public void deleteMoviesLimit(int limit)
	{
		try {
			db = this.getWritableDatabase();
			// The subquery picks the local ids of the first limit rows in descending release-date
			// order, and the outer delete removes them. For example, limit 10 removes the ten rows
			// that getAllMovies would list first.
			String sql = "delete from TBL_MOVIE where id in( select id from TBL_MOVIE order by mrelesedate desc limit "+limit+" )";
			Cursor csr = db.rawQuery(sql,null);
			// rawQuery is lazy; getCount makes the delete statement run
			csr.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}

	}

	public void deleteMoviesPage(int endIndex, int startIndex)
	{
		try {
			db = this.getWritableDatabase();
			// endIndex is used as the row count and startIndex as the number of rows skipped. With
			// endIndex 20 and startIndex 10, the first 10 rows in descending release-date order
			// stay, and the next 20 are deleted.
			String sql = "delete from TBL_MOVIE where id in( select id from TBL_MOVIE order by mrelesedate desc limit "+endIndex+" offset "+startIndex+" )";
			Cursor csr = db.rawQuery(sql,null);
			// rawQuery is lazy; getCount makes the delete statement run
			csr.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}

	}

	public void deleteOldMoviesLimit(int limit)
	{
		try {
			db = this.getWritableDatabase();
			// Deletes the first limit rows of TBL_OLD_MOVIE in descending mrelesedate text order,
			// chosen by their local id.
			String sql = "delete from TBL_OLD_MOVIE where id in( select id from TBL_OLD_MOVIE order by mrelesedate desc limit "+limit+" )";
			Cursor csr = db.rawQuery(sql,null);
			// rawQuery is lazy; getCount makes the delete statement run
			csr.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}

	}

	//execute Sql
	public void executeSql(String query)
	{
		// Runs one SQL statement that returns no rows. Its text is logged at error level with the
		// tag "______", only after execSQL returns, so a statement that fails is printed as an
		// exception and not logged.
		try {
			db = this.getWritableDatabase();
			db.execSQL(query);
			Log.e("______", query+"");
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}

	}

	public void updateSong(int sid, int smid, String sname, String srelesedate, String sartist, String slyrics,
						   String slocaldate, String supdatedate, String ssongmodifydate, String sactorname, String
								   smoviename, String slanguage, String smusic)
	{
		// Rewrites the song's movie link and text fields for the row with this sid. sviewcount,
		// sisfavourite and sistrending are not among the values, so they keep their stored values.
		try
		{
			db = this.getWritableDatabase();
			ContentValues ctv = new ContentValues();

			ctv.put("sid", sid);
			ctv.put("smid", smid);
			ctv.put("sname", sname);
			ctv.put("srelesedate", srelesedate);
			ctv.put("sartist", sartist);
			ctv.put("slyrics", slyrics);
			ctv.put("slocaldate", slocaldate);
			ctv.put("supdatedate", supdatedate);
			ctv.put("ssongmodifydate", ssongmodifydate);
			ctv.put("sactorname", sactorname);
			ctv.put("smoviename", smoviename);
			ctv.put("slanguage", slanguage);
			ctv.put("smusic", smusic);

			db.update("TBL_SONG", ctv, "sid ="+sid, null);

		}
		catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
	}

	/**
	 * Deletes every TBL_SONG row whose smid equals movie_id, whether or not it is marked favourite
	 * or trending.
	 */
	public void deleteSongsByMovie(int movie_id)
	{
		try {
			db = this.getWritableDatabase();
			db.delete("TBL_SONG", "smid="+movie_id, null);
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
	}

	/**
	 * STID is the row id, so n equals stid on success, and the result is 1 only for a positive
	 * STID not yet stored. A repeated STID returns 0, and updateSetting changes that row instead.
	 */
	public int insertSetting(int stid, String sttime)
	{
		int is_inserted = 0;
		try {

			db = this.getWritableDatabase();
			ContentValues ctv = new ContentValues();

			ctv.put("STID", stid);
			ctv.put("STTIME", sttime);

			long n = db.insert("TBL_SETTING", null, ctv);
			if(n>0)
				is_inserted = 1;

		} catch (Exception e) {
			e.printStackTrace();
			is_inserted = 0;
		}finally {
			db.close();
		}
		return is_inserted;
	}

	/**
	 * Replaces STTIME for the row with this STID. If the row is missing, nothing is written.
	 */
	public void updateSetting(int stid, String sttime)
	{
		try
		{
			db = this.getWritableDatabase();
			ContentValues ctv = new ContentValues();

			ctv.put("STID", stid);
			ctv.put("STTIME", sttime);

			db.update("TBL_SETTING", ctv, "STID ="+stid, null);

		}
		catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
	}


	public ArrayList<Setting> getSettings(int stid)
	{
		ArrayList<Setting> settings = new ArrayList<Setting>();
		try {
			db = this.getWritableDatabase();
			settings.clear();
			// STID is the primary key, so the list holds at most one Setting, carrying the stored
			// time. No matching row gives an empty list through the caught read error.
			Cursor csr = db.rawQuery("select * from TBL_SETTING where STID = "+stid, null);
			csr.moveToFirst();
			do
			{
				Setting st = new Setting();

				csr.getInt(csr.getColumnIndex("STID"));
				st.time = csr.getString(csr.getColumnIndex("STTIME"));


				settings.add(st);
			}
			while(csr.moveToNext());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}finally
		{
			db.close();
		}
		return settings;
	}


	/**
	 * PSID is unique, so inserting a PSID that already has a row returns 0, and updatePlayer
	 * rewrites it instead. PID is assigned automatically.
	 */
	public int insertPlayer(int psid, String psname, String pspath, String psurl)
	{
		int is_inserted = 0;
		try {

			db = this.getWritableDatabase();
			ContentValues ctv = new ContentValues();

			ctv.put("PSID", psid);
			ctv.put("PSNAME", psname);
			ctv.put("PSPATH", pspath);
			ctv.put("PSURL", psurl);

			long n = db.insert("TBL_PLAYER", null, ctv);
			if(n>0)
				is_inserted = 1;

		} catch (Exception e) {
			e.printStackTrace();
			is_inserted = 0;
		}finally {
			db.close();
		}
		return is_inserted;

	}

	public void updatePlayer(int psid, String psname, String pspath, String psurl)
	{
		try
		{
			db = this.getWritableDatabase();
			ContentValues ctv = new ContentValues();

			ctv.put("PSID", psid);
			ctv.put("PSNAME", psname);
			ctv.put("PSPATH", pspath);
			ctv.put("PSURL", psurl);

			// Rewrites the name, path and url of the row with this PSID. When no such row exists,
			// the update changes nothing.
			db.update("TBL_PLAYER", ctv, "PSID = "+psid, null);

		}
		catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
	}

	public int insertRecentSearch(String itemname, String itemtype)
	{
		int is_inserted = 0;
		try
		{
			db = this.getWritableDatabase();
			ContentValues ctv = new ContentValues();

			ctv.put("rsitemname", itemname);
			ctv.put("rsitemtype", itemtype);

			// RSID is assigned automatically and has no uniqueness check, so any successful insert
			// returns 1, including duplicates of an existing name and type.
			long n = db.insert("TBL_RECENT_SEARCH", null, ctv);
			if(n>0)
				is_inserted = 1;

		} catch (Exception e) {
			e.printStackTrace();
			is_inserted = 0;
		}finally {
			db.close();
		}
		return is_inserted;
	}

	//fetch recent movie searches from database
	public ArrayList<Category> getRecentMovieSearches()
	{
		ArrayList<Category> categories = new ArrayList<Category>();
		try {
			db = this.getWritableDatabase();
			categories.clear();
			// Keeps rows whose type contains "Movie" anywhere, ignoring ASCII case. Each Category
			// is filled only with the item name, in the table's scan order.
			Cursor csr = db.rawQuery("select * from TBL_RECENT_SEARCH where rsitemtype like '%"+"Movie"+"%' ", null);
			csr.moveToFirst();
			do
			{
				Category category = new Category();

				category.name = csr.getString(csr.getColumnIndex("rsitemname"));
				csr.getString(csr.getColumnIndex("rsitemtype"));

				categories.add(category);
			}
			while(csr.moveToNext());
			csr.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}finally
		{
			db.close();
		}
		return categories;

	}

	//fetch recent category searches from database
	public ArrayList<Category> getRecentCategorySearches()
	{
		// Same as getRecentMovieSearches but for types containing "Category". An empty match gives
		// an empty list.
		ArrayList<Category> categories = new ArrayList<Category>();
		try {
			db = this.getWritableDatabase();
			categories.clear();
			Cursor csr = db.rawQuery("select * from TBL_RECENT_SEARCH where rsitemtype like '%"+"Category"+"%' ", null);
			csr.moveToFirst();
			do
			{
				Category category = new Category();

				category.name = csr.getString(csr.getColumnIndex("rsitemname"));
				csr.getString(csr.getColumnIndex("rsitemtype"));

				categories.add(category);
			}
			while(csr.moveToNext());
			csr.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}finally
		{
			db.close();
		}
		return categories;

	}


	public void deleteRecentSearch(String type)
	{
		try
		{
			db = this.getWritableDatabase();

			// Uses =, which compares with SQLite's default binary collation. Only types matching
			// exactly, including letter case, are deleted.
			db.delete("TBL_RECENT_SEARCH", "rsitemtype =?", new String[]{type});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}finally
		{
			db.close();
		}
	}

	public boolean hasRecentSearch(String name, String type)
	{
		ArrayList<Category> categories = new ArrayList<Category>();
		try {
			db = this.getWritableDatabase();
			categories.clear();
			// LIKE with no added wildcards acts as equality that ignores ASCII case, so "Action"
			// finds a stored "action". A % or _ inside the arguments still works as a wildcard.
			Cursor csr = db.rawQuery("select * from TBL_RECENT_SEARCH where rsitemname like ? and rsitemtype like ? ", new String[]{name, type});
			csr.moveToFirst();
			do
			{
				Category category = new Category();

				category.name = csr.getString(csr.getColumnIndex("rsitemname"));
				csr.getString(csr.getColumnIndex("rsitemtype"));

				categories.add(category);
			}
			while(csr.moveToNext());
			csr.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}finally
		{
			db.close();
		}
		// The list is built only to count matches. No match makes the first read throw, so false
		// is returned from the catch before this point.
		if(categories.size() > 0)
			return true;
		return false;
	}

	/**
	 * Maps the current TBL_DIALOGUES row by column name. NULL text becomes "" and NULL ids become
	 * 0.
	 */
	private Dialogue readDialogue(Cursor csr)
	{
		Dialogue dialogue = new Dialogue();

		dialogue.id = csr.getInt(csr.getColumnIndex("DID"));
		dialogue.movieId = csr.getInt(csr.getColumnIndex("DMID"));
		dialogue.movieName = (csr.getString(csr.getColumnIndex("DMNAME")) != null)? csr.getString(csr.getColumnIndex("DMNAME")): "";
		dialogue.hindi = (csr.getString(csr.getColumnIndex("DHINDI")) != null)?csr.getString(csr.getColumnIndex("DHINDI")) : "";
		dialogue.english = (csr.getString(csr.getColumnIndex("DENGLISH")) != null)? csr.getString(csr.getColumnIndex("DENGLISH")): "";
		dialogue.star = (csr.getString(csr.getColumnIndex("DSTAR")) != null)? csr.getString(csr.getColumnIndex("DSTAR")): "";
		dialogue.category = (csr.getString(csr.getColumnIndex("DCATEGORY")) != null)? csr.getString(csr.getColumnIndex("DCATEGORY")): "";
		dialogue.updateDate = (csr.getString(csr.getColumnIndex("DUPDATEDATE")) != null)? csr.getString(csr.getColumnIndex("DUPDATEDATE")): "";
		dialogue.releaseDate = (csr.getString(csr.getColumnIndex("D_RELEASE_DATE")) != null)? csr.getString(csr.getColumnIndex("D_RELEASE_DATE")): "";
		return dialogue;
	}

	/**
	 * Maps by column name, so it works for all four movie tables. Movie.id receives mid, the
	 * movie's own id, and the local id column is not read.
	 */
	private Movie readMovie(Cursor csr)
	{
		Movie movie = new Movie();

		movie.id = csr.getInt(csr.getColumnIndex("mid"));
		movie.releaseDate = (csr.getString(csr.getColumnIndex("mrelesedate")) != null)? csr.getString(csr.getColumnIndex("mrelesedate")): "";
		movie.name = (csr.getString(csr.getColumnIndex("mname")) != null)? csr.getString(csr.getColumnIndex("mname")): "";
		movie.actors = (csr.getString(csr.getColumnIndex("mactors")) != null)? csr.getString(csr.getColumnIndex("mactors")): "";
		movie.updateDate = (csr.getString(csr.getColumnIndex("mupdatedate")) != null)?csr.getString(csr.getColumnIndex("mupdatedate")) : "";
		movie.localDate = (csr.getString(csr.getColumnIndex("mlocaldate")) != null)? csr.getString(csr.getColumnIndex("mlocaldate")): "";
		movie.description = (csr.getString(csr.getColumnIndex("mdescription")) != null)? csr.getString(csr.getColumnIndex("mdescription")): "";
		movie.director = (csr.getString(csr.getColumnIndex("mderctor")) != null)? csr.getString(csr.getColumnIndex("mderctor")): "";
		movie.language = (csr.getString(csr.getColumnIndex("mlanguage")) != null)? csr.getString(csr.getColumnIndex("mlanguage")): "";
		movie.country = (csr.getString(csr.getColumnIndex("mcountry")) != null)? csr.getString(csr.getColumnIndex("mcountry")): "";
		movie.awards = (csr.getString(csr.getColumnIndex("mawards")) != null)? csr.getString(csr.getColumnIndex("mawards")): "";
		movie.writer = (csr.getString(csr.getColumnIndex("mwriter")) != null)? csr.getString(csr.getColumnIndex("mwriter")): "";
		movie.rated = (csr.getString(csr.getColumnIndex("mrated")) != null)? csr.getString(csr.getColumnIndex("mrated")): "";
		movie.runtime = (csr.getString(csr.getColumnIndex("mruntime")) != null)? csr.getString(csr.getColumnIndex("mruntime")): "";
		movie.genre = (csr.getString(csr.getColumnIndex("mgener")) != null)? csr.getString(csr.getColumnIndex("mgener")): "";
		movie.metascore = (csr.getString(csr.getColumnIndex("mmetascore")) != null)? csr.getString(csr.getColumnIndex("mmetascore")): "";
		movie.imdbRating = (csr.getString(csr.getColumnIndex("mimdbrating")) != null)? csr.getString(csr.getColumnIndex("mimdbrating")): "";
		movie.imdbVotes = (csr.getString(csr.getColumnIndex("mimdbvotes")) != null)? csr.getString(csr.getColumnIndex("mimdbvotes")): "";
		movie.wikiLink = (csr.getString(csr.getColumnIndex("mwikilink")) != null)? csr.getString(csr.getColumnIndex("mwikilink")): "";
		movie.dialogUpdateDate = (csr.getString(csr.getColumnIndex("mdialogupdatedate"))!= null)?csr.getString(csr.getColumnIndex("mdialogupdatedate")):"";
		return movie;
	}


	// INSERT DIALOGUES VALUES
	public int insertDialogue(int did, int dmid, String dmname, String dhindi, String denglish, String dstar,
							  String category, String dupdatedate, String d_release_date)
	{

		// DID is the row id, so the result is 1 only when a new, positive DID was stored. A
		// duplicate DID returns 0, and updateDialogue is the way to change that row.
		int is_inserted = 0;
		try {
			db = this.getWritableDatabase();
			ContentValues ctv = new ContentValues();

			ctv.put("DID", did);
			ctv.put("DMID", dmid);
			ctv.put("DMNAME", dmname);
			ctv.put("DHINDI", dhindi);
			ctv.put("DENGLISH", denglish);
			ctv.put("DSTAR", dstar);
			ctv.put("DCATEGORY", category);
			ctv.put("DUPDATEDATE", dupdatedate);
			ctv.put("D_RELEASE_DATE", d_release_date);

			long n = db.insert("TBL_DIALOGUES", null, ctv);
			if(n>0)
				is_inserted = 1;

		} catch (Exception e) {
			is_inserted = 0;
		}finally {
			db.close();
		}
		return is_inserted;
	}

	/**
	 * Returns every dialogue in table scan order. An empty table gives an empty list.
	 */
	public ArrayList<Dialogue> getAllDialogues ()
	{
		ArrayList<Dialogue> dialogues = new ArrayList<Dialogue>();
		try {
			db = this.getWritableDatabase();
			dialogues.clear();
			Cursor csr = db.rawQuery("select * from TBL_DIALOGUES", null);
			csr.moveToFirst();
			do
			{
				Dialogue dialogue = readDialogue(csr);
				dialogues.add(dialogue);

			}while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return dialogues;
	}

	//SELECT ALL DIALOGES BY MOVIE ID
	public ArrayList<Dialogue> findDialoguesByMovie(int mid)
	{
		// Exact match on DMID, the movie's mid stored with each dialogue. The rows come in scan
		// order.
		ArrayList<Dialogue> dialogues = new ArrayList<Dialogue>();
		try {
			db = this.getWritableDatabase();
			dialogues.clear();
			Cursor csr = db.rawQuery("select * from TBL_DIALOGUES where DMID = "+mid, null);
			csr.moveToFirst();
			do
			{
				Dialogue dialogue = readDialogue(csr);
				dialogues.add(dialogue);

			}while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return dialogues;
	}

	//SELECT ALL DIALOGES BY CATEGORY
	public ArrayList<Dialogue> findDialoguesByCategory(String category)
	{
		ArrayList<Dialogue> dialogues = new ArrayList<Dialogue>();
		try {
			db = this.getWritableDatabase();
			dialogues.clear();
			// The category is bound as a parameter and compared with =, so it must match exactly,
			// including letter case.
			Cursor csr = db.rawQuery("select * from TBL_DIALOGUES where DCATEGORY = ?", new String[]{category});
			csr.moveToFirst();
			do
			{
				Dialogue dialogue = readDialogue(csr);
				dialogues.add(dialogue);

			}while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return dialogues;
	}

	//SELECT ALL DIALOGES BY STAR
	public ArrayList<Dialogue> findDialoguesByStar(String star)
	{
		ArrayList<Dialogue> dialogues = new ArrayList<Dialogue>();
		try {
			db = this.getWritableDatabase();
			dialogues.clear();
			// Exact, case-sensitive match on DSTAR through a bound parameter. No match gives an
			// empty list.
			Cursor csr = db.rawQuery("select * from TBL_DIALOGUES where DSTAR = ?", new String[]{star});
			csr.moveToFirst();
			do
			{
				Dialogue dialogue = readDialogue(csr);
				dialogues.add(dialogue);

			}while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return dialogues;
	}

	//DELETE ALL DIALOGUES OF MOVIE ID
	public void deleteDialoguesByMovie(int mid)
	{
		try
		{
			db = this.getWritableDatabase();
			// Removes every dialogue whose DMID equals mid. An id with no dialogues deletes
			// nothing.
			db.delete("TBL_DIALOGUES", "DMID="+mid, null);
		}
		catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
	}

	//UPDATE THE DIALOGUE ROW WHOSE DID EQUALS THE MOVIE ID
	public void updateDialogue(int did, int dmid, String dmname, String dhindi, String denglish, String dstar, String category, String dupdatedate,String d_release_date)
	{
		try
		{
			db = this.getWritableDatabase();
			ContentValues ctv = new ContentValues();
			ctv.put("DID", did);
			ctv.put("DMID", dmid);
			ctv.put("DMNAME", dmname);
			ctv.put("DHINDI", dhindi);
			ctv.put("DENGLISH", denglish);
			ctv.put("DSTAR", dstar);
			ctv.put("DCATEGORY",category);
			ctv.put("DUPDATEDATE", dupdatedate);
			ctv.put("D_RELEASE_DATE", d_release_date);

			// Selects the row by DID, the did argument, and rewrites all nine columns, DID
			// included, with the given values.
			db.update("TBL_DIALOGUES", ctv, "DID = ?", new String[]{String.valueOf(did)});

		}
		catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
	}

	// fetch all more app information
	public ArrayList<AppItem> getMoreApps()
	{
		// Reads every TBL_MORE_APP row in scan order, replacing NULL text with "". An empty table
		// gives an empty list.
		ArrayList<AppItem> more_apps = new ArrayList<AppItem>();
		try {
			db = this.getWritableDatabase();
			more_apps.clear();
			Cursor csr = db.rawQuery(" select * from TBL_MORE_APP", null);
			csr.moveToFirst();
			do
			{
				AppItem more_app = new AppItem();
				more_app.id = csr.getInt(csr.getColumnIndex("MA_ID"));
				more_app.assignPackage = (csr.getString(csr.getColumnIndex("MA_ASSIGN_PACKAGE")) != null)? csr.getString(csr.getColumnIndex("MA_ASSIGN_PACKAGE")): "";
				more_app.appName = (csr.getString(csr.getColumnIndex("MA_APP_NAME")) != null)? csr.getString(csr.getColumnIndex("MA_APP_NAME")): "";
				more_app.appPackage = (csr.getString(csr.getColumnIndex("MA_APP_PACKAGE")) != null)? csr.getString(csr.getColumnIndex("MA_APP_PACKAGE")): "";
				more_app.appLink = (csr.getString(csr.getColumnIndex("MA_APP_LINK")) != null)? csr.getString(csr.getColumnIndex("MA_APP_LINK")): "";
				more_app.appIcon = (csr.getString(csr.getColumnIndex("MA_APP_ICON")) != null)? csr.getString(csr.getColumnIndex("MA_APP_ICON")): "";
				more_app.priorityId = (csr.getString(csr.getColumnIndex("MA_PRIORITY_ID")) != null)? csr.getString(csr.getColumnIndex("MA_PRIORITY_ID")): "";
				more_app.description = (csr.getString(csr.getColumnIndex("MA_DESCRIPTION")) != null)? csr.getString(csr.getColumnIndex("MA_DESCRIPTION")): "";
				more_app.entryDate = (csr.getString(csr.getColumnIndex("MA_ENTRY_DATE")) != null)? csr.getString(csr.getColumnIndex("MA_ENTRY_DATE")): "";
				more_apps.add(more_app);

			}while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return more_apps;
	}

	/**
	 * MA_ID is the row id, so the result is 1 only for a new, positive id. A repeated MA_ID
	 * returns 0.
	 */
	public int insertMoreApp (int ma_id, String ma_assign_package, String ma_app_name, String ma_app_package, String
			ma_app_link, String ma_app_icon, String ma_priority_id, String ma_description, String ma_entry_date)
	{

		int is_inserted = 0;
		try {
			db = this.getWritableDatabase();
			ContentValues ctv = new ContentValues();

			ctv.put("MA_ID", ma_id);
			ctv.put("MA_ASSIGN_PACKAGE", ma_assign_package);
			ctv.put("MA_APP_NAME", ma_app_name);
			ctv.put("MA_APP_PACKAGE", ma_app_package);
			ctv.put("MA_APP_LINK", ma_app_link);
			ctv.put("MA_APP_ICON", ma_app_icon);
			ctv.put("MA_PRIORITY_ID", ma_priority_id);
			ctv.put("MA_DESCRIPTION", ma_description);
			ctv.put("MA_ENTRY_DATE", ma_entry_date);

			long n = db.insert("TBL_MORE_APP", null, ctv);
			if(n>0)
				is_inserted = 1;

		} catch (Exception e) {
			e.printStackTrace();
			is_inserted = 0;
		}finally {
			db.close();
		}
		return is_inserted;
	}

	//delete all old more apps
	public void clearMoreApps()
	{
		// A null where clause removes every row of TBL_MORE_APP.
		try
		{
			db = this.getWritableDatabase();
			db.delete("TBL_MORE_APP", null, null);
		}
		catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
	}

	public ArrayList<Movie> logMoviesByReleaseSuffix(String date_suffix)
	{
		ArrayList<Movie> movies = new ArrayList<Movie>();
		try {
			db = this.getWritableDatabase();
			movies.clear();
			Cursor csr = db.rawQuery("select * from TBL_MOVIE where mrelesedate like ? ", new String[]{"%"+date_suffix});
			csr.moveToFirst();
			do
			{
				Movie movie = readMovie(csr);
				// Apart from this debug line, with the tag "#####" for each movie, the method
				// matches findMoviesByReleaseSuffix and returns the same list.
				Log.d("#####", "Mname:"+movie.name+" Release_date:"+movie.releaseDate);
				movies.add(movie);
			}
			while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return movies;
	}

	public ArrayList<Movie> findMoviesByReleaseSuffix(String date_suffix)
	{
		ArrayList<Movie> movies = new ArrayList<Movie>();
		try {
			db = this.getWritableDatabase();
			movies.clear();
			// The pattern has a leading % only, so it keeps release dates that end with
			// date_suffix. For example, a suffix of 15 matches any value ending in 15, including
			// one ending in 2015.
			Cursor csr = db.rawQuery("select * from TBL_MOVIE where mrelesedate like ? ", new String[]{"%"+date_suffix});
			csr.moveToFirst();
			do
			{
				Movie movie = readMovie(csr);
				movies.add(movie);
			}
			while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return movies;
	}

	/**
	 * Finds cached search movies whose name contains movie_name, ignoring ASCII case, with no
	 * ordering.
	 */
	public ArrayList<Movie> findSearchMoviesByName(String movie_name)
	{
		ArrayList<Movie> movies = new ArrayList<Movie>();
		try {
			db = this.getWritableDatabase();
			movies.clear();
			Cursor csr = db.rawQuery("select * from TBL_SEARCH_MOVIE where mname like ?", new String[]{"%"+movie_name+"%"});
			csr.moveToFirst();
			do
			{
				Movie movie = readMovie(csr);
				movies.add(movie);

			}while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return movies;
	}

	public ArrayList<Movie> findMoviesByYear(int year)
	{
		ArrayList<Movie> movies = new ArrayList<Movie>();
		try {
			db = this.getWritableDatabase();
			movies.clear();
			// The year is turned into decimal text and matched anywhere in the date. 2001 matches
			// any value containing the characters 2001, at any position.
			Cursor csr = db.rawQuery("select * from TBL_MOVIE_BY_YEAR where mrelesedate like '%"+year+"%'", null);
			csr.moveToFirst();
			do
			{
				Movie movie = readMovie(csr);
				movies.add(movie);

			}while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return movies;
	}

	/**
	 * A null where clause deletes all rows of TBL_MOVIE. Songs and dialogues linked by that
	 * movie's mid are not touched.
	 */
	public void clearMovies(){
		try
		{
			db = this.getWritableDatabase();
			db.delete("TBL_MOVIE", null, null);
		}
		catch (Exception e ){
			e.printStackTrace();
		}finally{
			db.close();
		}
	}

	/**
	 * Empties TBL_SINGER_PROFILE in one delete.
	 */
	public void clearSingers(){
		try
		{
			db = this.getWritableDatabase();
			db.delete("TBL_SINGER_PROFILE", null, null);
		}
		catch (Exception e ){
			e.printStackTrace();
		}finally{
			db.close();
		}
	}

	/**
	 * Empties TBL_ACTOR_PROFILE in one delete.
	 */
	public void clearActors(){
		try
		{
			db = this.getWritableDatabase();
			db.delete("TBL_ACTOR_PROFILE", null, null);
		}
		catch (Exception e ){
			e.printStackTrace();
		}finally{
			db.close();
		}
	}

	/**
	 * Empties TBL_OLD_MOVIE in one delete.
	 */
	public void clearOldMovies(){
		try
		{
			db = this.getWritableDatabase();
			db.delete("TBL_OLD_MOVIE", null, null);
		}
		catch (Exception e ){
			e.printStackTrace();
		}finally{
			db.close();
		}
	}

	/**
	 * Maps the current TBL_ACTOR_PROFILE row by column name into an Actor, turning each NULL text
	 * column into "".
	 */
	private Actor readActor(Cursor csr)
	{
		Actor actor = new Actor();

		actor.id = csr.getInt(csr.getColumnIndex("ACTOR_ID"));
		actor.type = (csr.getString(csr.getColumnIndex("ACTOR_TYPE")) != null)? csr.getString(csr.getColumnIndex("ACTOR_TYPE")): "";
		actor.name = (csr.getString(csr.getColumnIndex("ACTOR_NAME")) != null)? csr.getString(csr.getColumnIndex("ACTOR_NAME")): "";
		actor.gender = (csr.getString(csr.getColumnIndex("GENDER")) != null)? csr.getString(csr.getColumnIndex("GENDER")): "";
		actor.biography = (csr.getString(csr.getColumnIndex("BIOGRAPHY")) != null)? csr.getString(csr.getColumnIndex("BIOGRAPHY")): "";
		actor.wikiLink = (csr.getString(csr.getColumnIndex("WIKI_LINK")) != null)? csr.getString(csr.getColumnIndex("WIKI_LINK")): "";
		actor.birthName = (csr.getString(csr.getColumnIndex("BIRTH_NAME")) != null)? csr.getString(csr.getColumnIndex("BIRTH_NAME")): "";
		actor.nickName = (csr.getString(csr.getColumnIndex("NICK_NAME")) != null)? csr.getString(csr.getColumnIndex("NICK_NAME")): "";
		actor.dateOfBirth = (csr.getString(csr.getColumnIndex("DATE_OF_BIRTH")) != null)? csr.getString(csr.getColumnIndex("DATE_OF_BIRTH")): "";
		actor.placeOfBirth = (csr.getString(csr.getColumnIndex("PLACE_OF_BIRTH")) != null)? csr.getString(csr.getColumnIndex("PLACE_OF_BIRTH")): "";
		actor.height = (csr.getString(csr.getColumnIndex("HEIGHT")) != null)? csr.getString(csr.getColumnIndex("HEIGHT")): "";
		actor.weight = (csr.getString(csr.getColumnIndex("WEIGHT")) != null)? csr.getString(csr.getColumnIndex("WEIGHT")): "";
		actor.zodiacSign = (csr.getString(csr.getColumnIndex("ZODIAC_SIGN")) != null)? csr.getString(csr.getColumnIndex("ZODIAC_SIGN")): "";
		actor.fatherName = (csr.getString(csr.getColumnIndex("FATHER_NAME")) != null)? csr.getString(csr.getColumnIndex("FATHER_NAME")): "";
		actor.motherName = (csr.getString(csr.getColumnIndex("MOTHER_NAME")) != null)? csr.getString(csr.getColumnIndex("MOTHER_NAME")): "";
		actor.sisterName = (csr.getString(csr.getColumnIndex("SISTER_NAME")) != null)? csr.getString(csr.getColumnIndex("SISTER_NAME")): "";
		actor.brotherName = (csr.getString(csr.getColumnIndex("BROTHER_NAME")) != null)? csr.getString(csr.getColumnIndex("BROTHER_NAME")): "";
		actor.occupation = (csr.getString(csr.getColumnIndex("OCCUPATION")) != null)? csr.getString(csr.getColumnIndex("OCCUPATION")): "";
		actor.nationality = (csr.getString(csr.getColumnIndex("NATIONALITY")) != null)? csr.getString(csr.getColumnIndex("NATIONALITY")): "";
		actor.debutMovie = (csr.getString(csr.getColumnIndex("DEBUT_MOVIE")) != null)? csr.getString(csr.getColumnIndex("DEBUT_MOVIE")): "";
		actor.residence = (csr.getString(csr.getColumnIndex("RESIDENCE")) != null)? csr.getString(csr.getColumnIndex("RESIDENCE")): "";
		actor.hairColor = (csr.getString(csr.getColumnIndex("HAIR_COLOR")) != null)? csr.getString(csr.getColumnIndex("HAIR_COLOR")): "";
		actor.eyeColor = (csr.getString(csr.getColumnIndex("EYE_COLOR")) != null)? csr.getString(csr.getColumnIndex("EYE_COLOR")): "";
		actor.maritalStatus = (csr.getString(csr.getColumnIndex("MARITAL_STATUS")) != null)? csr.getString(csr.getColumnIndex("MARITAL_STATUS")): "";
		actor.religion = (csr.getString(csr.getColumnIndex("RELIGION")) != null)? csr.getString(csr.getColumnIndex("RELIGION")): "";
		actor.education = (csr.getString(csr.getColumnIndex("EDUCATION")) != null)? csr.getString(csr.getColumnIndex("EDUCATION")): "";
		actor.spouseName = (csr.getString(csr.getColumnIndex("SPOUSE_NAME")) != null)? csr.getString(csr.getColumnIndex("SPOUSE_NAME")): "";
		actor.children = (csr.getString(csr.getColumnIndex("CHILDREN")) != null)? csr.getString(csr.getColumnIndex("CHILDREN")): "";
		actor.other = (csr.getString(csr.getColumnIndex("OTHER")) != null)? csr.getString(csr.getColumnIndex("OTHER")): "";
		actor.image = (csr.getString(csr.getColumnIndex("ACTOR_IMAGE")) != null)? csr.getString(csr.getColumnIndex("ACTOR_IMAGE")): "";
		actor.description = (csr.getString(csr.getColumnIndex("DESCRIPTION")) != null)? csr.getString(csr.getColumnIndex("DESCRIPTION")): "";
		actor.deathDate = (csr.getString(csr.getColumnIndex("DEATH_DATE")) != null)? csr.getString(csr.getColumnIndex("DEATH_DATE")): "";
		actor.modifiedDate = (csr.getString(csr.getColumnIndex("MODIFIED_DATE")) != null)? csr.getString(csr.getColumnIndex("MODIFIED_DATE")): "";
		actor.entryDate = (csr.getString(csr.getColumnIndex("ENTRY_DATE")) != null)? csr.getString(csr.getColumnIndex("ENTRY_DATE")): "";

		return actor;
	}

	private Singer readSinger(Cursor csr)
	{
		Singer singer = new Singer();

		singer.id = csr.getInt(csr.getColumnIndex("SINGER_ID"));
		// The singer table stores its type under ACTOR_TYPE, so this column name is intended.
		singer.type = (csr.getString(csr.getColumnIndex("ACTOR_TYPE")) != null)? csr.getString(csr.getColumnIndex("ACTOR_TYPE")): "";
		singer.name = (csr.getString(csr.getColumnIndex("SINGER_NAME")) != null)? csr.getString(csr.getColumnIndex("SINGER_NAME")): "";
		singer.gender = (csr.getString(csr.getColumnIndex("GENDER")) != null)? csr.getString(csr.getColumnIndex("GENDER")): "";
		singer.biography = (csr.getString(csr.getColumnIndex("BIOGRAPHY")) != null)? csr.getString(csr.getColumnIndex("BIOGRAPHY")): "";
		singer.wikiLink = (csr.getString(csr.getColumnIndex("WIKI_LINK")) != null)? csr.getString(csr.getColumnIndex("WIKI_LINK")): "";
		singer.birthName = (csr.getString(csr.getColumnIndex("BIRTH_NAME")) != null)? csr.getString(csr.getColumnIndex("BIRTH_NAME")): "";
		singer.nickName = (csr.getString(csr.getColumnIndex("NICK_NAME")) != null)? csr.getString(csr.getColumnIndex("NICK_NAME")): "";
		singer.dateOfBirth = (csr.getString(csr.getColumnIndex("DATE_OF_BIRTH")) != null)? csr.getString(csr.getColumnIndex("DATE_OF_BIRTH")): "";
		singer.placeOfBirth = (csr.getString(csr.getColumnIndex("PLACE_OF_BIRTH")) != null)? csr.getString(csr.getColumnIndex("PLACE_OF_BIRTH")): "";
		singer.height = (csr.getString(csr.getColumnIndex("HEIGHT")) != null)? csr.getString(csr.getColumnIndex("HEIGHT")): "";
		singer.weight = (csr.getString(csr.getColumnIndex("WEIGHT")) != null)? csr.getString(csr.getColumnIndex("WEIGHT")): "";
		singer.zodiacSign = (csr.getString(csr.getColumnIndex("ZODIAC_SIGN")) != null)? csr.getString(csr.getColumnIndex("ZODIAC_SIGN")): "";
		singer.fatherName = (csr.getString(csr.getColumnIndex("FATHER_NAME")) != null)? csr.getString(csr.getColumnIndex("FATHER_NAME")): "";
		singer.motherName = (csr.getString(csr.getColumnIndex("MOTHER_NAME")) != null)? csr.getString(csr.getColumnIndex("MOTHER_NAME")): "";
		singer.sisterName = (csr.getString(csr.getColumnIndex("SISTER_NAME")) != null)? csr.getString(csr.getColumnIndex("SISTER_NAME")): "";
		singer.brotherName = (csr.getString(csr.getColumnIndex("BROTHER_NAME")) != null)? csr.getString(csr.getColumnIndex("BROTHER_NAME")): "";
		singer.occupation = (csr.getString(csr.getColumnIndex("OCCUPATION")) != null)? csr.getString(csr.getColumnIndex("OCCUPATION")): "";
		singer.nationality = (csr.getString(csr.getColumnIndex("NATIONALITY")) != null)? csr.getString(csr.getColumnIndex("NATIONALITY")): "";
		singer.debutMovie = (csr.getString(csr.getColumnIndex("DEBUT_MOVIE")) != null)? csr.getString(csr.getColumnIndex("DEBUT_MOVIE")): "";
		singer.residence = (csr.getString(csr.getColumnIndex("RESIDENCE")) != null)? csr.getString(csr.getColumnIndex("RESIDENCE")): "";
		singer.hairColor = (csr.getString(csr.getColumnIndex("HAIR_COLOR")) != null)? csr.getString(csr.getColumnIndex("HAIR_COLOR")): "";
		singer.eyeColor = (csr.getString(csr.getColumnIndex("EYE_COLOR")) != null)? csr.getString(csr.getColumnIndex("EYE_COLOR")): "";
		singer.maritalStatus = (csr.getString(csr.getColumnIndex("MARITAL_STATUS")) != null)? csr.getString(csr.getColumnIndex("MARITAL_STATUS")): "";
		singer.religion = (csr.getString(csr.getColumnIndex("RELIGION")) != null)? csr.getString(csr.getColumnIndex("RELIGION")): "";
		singer.education = (csr.getString(csr.getColumnIndex("EDUCATION")) != null)? csr.getString(csr.getColumnIndex("EDUCATION")): "";
		singer.spouseName = (csr.getString(csr.getColumnIndex("SPOUSE_NAME")) != null)? csr.getString(csr.getColumnIndex("SPOUSE_NAME")): "";
		singer.children = (csr.getString(csr.getColumnIndex("CHILDREN")) != null)? csr.getString(csr.getColumnIndex("CHILDREN")): "";
		singer.other = (csr.getString(csr.getColumnIndex("OTHER")) != null)? csr.getString(csr.getColumnIndex("OTHER")): "";
		singer.image = (csr.getString(csr.getColumnIndex("SINGER_IMAGE")) != null)? csr.getString(csr.getColumnIndex("SINGER_IMAGE")): "";
		singer.description = (csr.getString(csr.getColumnIndex("DESCRIPTION")) != null)? csr.getString(csr.getColumnIndex("DESCRIPTION")): "";
		singer.deathDate = (csr.getString(csr.getColumnIndex("DEATH_DATE")) != null)? csr.getString(csr.getColumnIndex("DEATH_DATE")): "";
		singer.modifiedDate = (csr.getString(csr.getColumnIndex("MODIFIED_DATE")) != null)? csr.getString(csr.getColumnIndex("MODIFIED_DATE")): "";
		singer.entryDate = (csr.getString(csr.getColumnIndex("ENTRY_DATE")) != null)? csr.getString(csr.getColumnIndex("ENTRY_DATE")): "";

		return singer;
	}

	/**
	 * SINGER_ID is the row id, so the result is 1 only for a new, positive id. A repeated id
	 * returns 0.
	 */
	public int insertSinger(Singer singer)
	{
		int is_inserted = 0;
		try {

			db = this.getWritableDatabase();
			ContentValues ctv = new ContentValues();

			ctv.put("SINGER_ID", singer.id);
			ctv.put("ACTOR_TYPE", singer.type);
			ctv.put("SINGER_NAME", singer.name);
			ctv.put("GENDER", singer.gender);
			ctv.put("BIOGRAPHY", singer.biography);
			ctv.put("WIKI_LINK", singer.wikiLink);
			ctv.put("BIRTH_NAME", singer.birthName);
			ctv.put("NICK_NAME", singer.nickName);
			ctv.put("DATE_OF_BIRTH", singer.dateOfBirth);
			ctv.put("PLACE_OF_BIRTH", singer.placeOfBirth);
			ctv.put("HEIGHT", singer.height);
			ctv.put("WEIGHT", singer.weight);
			ctv.put("ZODIAC_SIGN", singer.zodiacSign);
			ctv.put("FATHER_NAME", singer.fatherName);
			ctv.put("MOTHER_NAME", singer.motherName);
			ctv.put("SISTER_NAME", singer.sisterName);
			ctv.put("BROTHER_NAME", singer.brotherName);
			ctv.put("OCCUPATION", singer.occupation);
			ctv.put("NATIONALITY", singer.nationality);
			ctv.put("DEBUT_MOVIE", singer.debutMovie);
			ctv.put("RESIDENCE" ,singer.residence);
			ctv.put("HAIR_COLOR" ,singer.hairColor);
			ctv.put("EYE_COLOR" ,singer.eyeColor);
			ctv.put("MARITAL_STATUS" ,singer.maritalStatus);
			ctv.put("RELIGION", singer.religion);
			ctv.put("EDUCATION", singer.education);
			ctv.put("SPOUSE_NAME", singer.spouseName);
			ctv.put("CHILDREN", singer.children);
			ctv.put("OTHER", singer.other);
			ctv.put("SINGER_IMAGE", singer.image);
			ctv.put("DESCRIPTION", singer.description);
			ctv.put("DEATH_DATE", singer.deathDate);
			ctv.put("MODIFIED_DATE", singer.modifiedDate);
			ctv.put("ENTRY_DATE", singer.entryDate);

			long n = db.insert("TBL_SINGER_PROFILE", null, ctv);
			if(n>0)
				is_inserted = 1;

		} catch (Exception e) {
			is_inserted = 0;
		}finally {
			db.close();
		}
		return is_inserted;
	}

	/**
	 * Stores the same columns as insertSinger from separate arguments. dob goes to DATE_OF_BIRTH,
	 * and image goes to SINGER_IMAGE. An existing SINGER_ID returns 0.
	 */
	public int insertSingerWithId(int id, String type, String name,
								  String gender, String biography,
								  String wiki_link, String birth_name,
								  String nick_name, String dob, String place_of_birth,
								  String height, String weight, String zodiac_sign,
								  String father_name, String mother_name,
								  String sister_name, String brother_name,
								  String occupation, String nationality,
								  String debut_movie, String residence,
								  String hair_color, String eye_color,
								  String marital_status, String religion,
								  String education, String spouse_name,
								  String children, String other, String image,
								  String description, String death_date,
								  String modified_date, String entry_date)
	{
		int is_inserted = 0;

		try {
			db = this.getWritableDatabase();
			ContentValues ctv = new ContentValues();

			ctv.put("SINGER_ID", id);
			ctv.put("ACTOR_TYPE", type);
			ctv.put("SINGER_NAME", name);
			ctv.put("GENDER", gender);
			ctv.put("BIOGRAPHY", biography);
			ctv.put("WIKI_LINK", wiki_link);
			ctv.put("BIRTH_NAME", birth_name);
			ctv.put("NICK_NAME", nick_name);
			ctv.put("DATE_OF_BIRTH", dob);
			ctv.put("PLACE_OF_BIRTH", place_of_birth);
			ctv.put("HEIGHT", height);
			ctv.put("WEIGHT", weight);
			ctv.put("ZODIAC_SIGN", zodiac_sign);
			ctv.put("FATHER_NAME", father_name);
			ctv.put("MOTHER_NAME", mother_name);
			ctv.put("SISTER_NAME", sister_name);
			ctv.put("BROTHER_NAME", brother_name);
			ctv.put("OCCUPATION", occupation);
			ctv.put("NATIONALITY", nationality);
			ctv.put("DEBUT_MOVIE", debut_movie);
			ctv.put("RESIDENCE", residence);
			ctv.put("HAIR_COLOR", hair_color);
			ctv.put("EYE_COLOR" ,eye_color);
			ctv.put("MARITAL_STATUS" ,marital_status);
			ctv.put("RELIGION", religion);
			ctv.put("EDUCATION", education);
			ctv.put("SPOUSE_NAME", spouse_name);
			ctv.put("CHILDREN", children);
			ctv.put("OTHER", other);
			ctv.put("SINGER_IMAGE", image);
			ctv.put("DESCRIPTION", description);
			ctv.put("DEATH_DATE", death_date);
			ctv.put("MODIFIED_DATE", modified_date);
			ctv.put("ENTRY_DATE", entry_date);

			long n = db.insert("TBL_SINGER_PROFILE", null, ctv);
			if(n>0)
				is_inserted = 1;

		} catch (Exception e) {
			is_inserted = 0;
		}finally {
			db.close();
		}
		return is_inserted;
	}

	/**
	 * ACTOR_ID is the row id. A new, positive id returns 1, and a repeated one makes insert return
	 * -1, so the method returns 0.
	 */
	public int insertActor(Actor actor)
	{
		int is_inserted = 0;
		try {

			db = this.getWritableDatabase();
			ContentValues ctv = new ContentValues();

			ctv.put("ACTOR_ID", actor.id);
			ctv.put("ACTOR_TYPE", actor.type);
			ctv.put("ACTOR_NAME", actor.name);
			ctv.put("GENDER", actor.gender);
			ctv.put("BIOGRAPHY", actor.biography);
			ctv.put("WIKI_LINK", actor.wikiLink);
			ctv.put("BIRTH_NAME", actor.birthName);
			ctv.put("NICK_NAME", actor.nickName);
			ctv.put("DATE_OF_BIRTH", actor.dateOfBirth);
			ctv.put("PLACE_OF_BIRTH", actor.placeOfBirth);
			ctv.put("HEIGHT", actor.height);
			ctv.put("WEIGHT", actor.weight);
			ctv.put("ZODIAC_SIGN", actor.zodiacSign);
			ctv.put("FATHER_NAME", actor.fatherName);
			ctv.put("MOTHER_NAME", actor.motherName);
			ctv.put("SISTER_NAME", actor.sisterName);
			ctv.put("BROTHER_NAME", actor.brotherName);
			ctv.put("OCCUPATION", actor.occupation);
			ctv.put("NATIONALITY", actor.nationality);
			ctv.put("DEBUT_MOVIE", actor.debutMovie);
			ctv.put("RESIDENCE" ,actor.residence);
			ctv.put("HAIR_COLOR" ,actor.hairColor);
			ctv.put("EYE_COLOR" , actor.eyeColor);
			ctv.put("MARITAL_STATUS" ,actor.maritalStatus);
			ctv.put("RELIGION", actor.religion);
			ctv.put("EDUCATION", actor.education);
			ctv.put("SPOUSE_NAME", actor.spouseName);
			ctv.put("CHILDREN", actor.children);
			ctv.put("OTHER", actor.other);
			ctv.put("ACTOR_IMAGE", actor.image);
			ctv.put("DESCRIPTION", actor.description);
			ctv.put("DEATH_DATE", actor.deathDate);
			ctv.put("MODIFIED_DATE", actor.modifiedDate);
			ctv.put("ENTRY_DATE", actor.entryDate);

			long n = db.insert("TBL_ACTOR_PROFILE", null, ctv);
			if(n>0)
				is_inserted = 1;

		} catch (Exception e) {
			is_inserted = 0;
		}finally {
			db.close();
		}
		return is_inserted;
	}

	/**
	 * Same column mapping as insertActor from separate arguments. image goes to ACTOR_IMAGE, and
	 * the return value follows the same rule.
	 */
	public int insertActorWithId(int id, String type, String name,
								 String gender, String biography,
								 String wiki_link, String birth_name,
								 String nick_name, String dob, String place_of_birth,
								 String height, String weight, String zodiac_sign,
								 String father_name, String mother_name,
								 String sister_name, String brother_name,
								 String occupation, String nationality,
								 String debut_movie, String residence,
								 String hair_color, String eye_color,
								 String marital_status, String religion,
								 String education, String spouse_name,
								 String children, String other, String image,
								 String description, String death_date,
								 String modified_date, String entry_date)
	{
		int is_inserted = 0;
		try {

			db = this.getWritableDatabase();
			ContentValues ctv = new ContentValues();

			ctv.put("ACTOR_ID", id);
			ctv.put("ACTOR_TYPE", type);
			ctv.put("ACTOR_NAME", name);
			ctv.put("GENDER", gender);
			ctv.put("BIOGRAPHY", biography);
			ctv.put("WIKI_LINK", wiki_link);
			ctv.put("BIRTH_NAME", birth_name);
			ctv.put("NICK_NAME", nick_name);
			ctv.put("DATE_OF_BIRTH", dob);
			ctv.put("PLACE_OF_BIRTH", place_of_birth);
			ctv.put("HEIGHT", height);
			ctv.put("WEIGHT", weight);
			ctv.put("ZODIAC_SIGN", zodiac_sign);
			ctv.put("FATHER_NAME", father_name);
			ctv.put("MOTHER_NAME", mother_name);
			ctv.put("SISTER_NAME", sister_name);
			ctv.put("BROTHER_NAME", brother_name);
			ctv.put("OCCUPATION", occupation);
			ctv.put("NATIONALITY", nationality);
			ctv.put("DEBUT_MOVIE", debut_movie);
			ctv.put("RESIDENCE" ,residence);
			ctv.put("HAIR_COLOR" ,hair_color);
			ctv.put("EYE_COLOR" , eye_color);
			ctv.put("MARITAL_STATUS" ,marital_status);
			ctv.put("RELIGION", religion);
			ctv.put("EDUCATION", education);
			ctv.put("SPOUSE_NAME", spouse_name);
			ctv.put("CHILDREN", children);
			ctv.put("OTHER", other);
			ctv.put("ACTOR_IMAGE", image);
			ctv.put("DESCRIPTION", description);
			ctv.put("DEATH_DATE", death_date);
			ctv.put("MODIFIED_DATE", modified_date);
			ctv.put("ENTRY_DATE", entry_date);


			long n = db.insert("TBL_ACTOR_PROFILE", null, ctv);
			if(n>0)
				is_inserted = 1;

		} catch (Exception e) {
			is_inserted = 0;
		}finally {
			db.close();
		}
		return is_inserted;
	}

	public ArrayList<Singer> getAllSingers(){

		ArrayList<Singer> singers = new ArrayList<Singer>();
		try {
			db = this.getWritableDatabase();
			singers.clear();
			// Text is ordered with the default binary collation, so uppercase letters sort before
			// lowercase. "Zed" comes before "adam".
			Cursor csr = db.rawQuery("select * from TBL_SINGER_PROFILE order by SINGER_NAME asc ", null);
			csr.moveToFirst();
			do
			{
				Singer singer = readSinger(csr);
				singers.add(singer);

			}
			while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.close();
		}
		return singers;
	}

	/**
	 * Returns every actor sorted by ACTOR_NAME with binary collation. An empty table gives an
	 * empty list.
	 */
	public ArrayList<Actor> getAllActors(){
		ArrayList<Actor> actors = new ArrayList<Actor>();
		actors.clear();

		try {
			db = this.getWritableDatabase();
			Cursor csr = db.rawQuery("select * from TBL_ACTOR_PROFILE order by ACTOR_NAME asc ", null);
			csr.moveToFirst();
			do
			{
				Actor actor = readActor(csr);
				actors.add(actor);

			}while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return actors;
	}

	public Actor findActorByName(String mactor_name)
	{
		Actor actor = new Actor();

		try {
			db = this.getWritableDatabase();
			Cursor csr = db.rawQuery("select * from TBL_ACTOR_PROFILE where ACTOR_NAME like ? ", new String[]{mactor_name});
			csr.moveToFirst();
			// The count check skips the loop when no name matches, so the empty Actor made above
			// is returned without going through the exception path.
			if(csr.getCount() > 0)
			{
				do
				{
					// Each matching row overwrites the previous one. When several names match
					// case-insensitively, the last row read is returned.
					actor = readActor(csr);
				}while(csr.moveToNext());
			}
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return actor;
	}

	public Singer findSingerByName(String singer_name)
	{
		Singer singer = new Singer();

		try
		{
			db = this.getWritableDatabase();
			Cursor csr = db.rawQuery("select * from TBL_SINGER_PROFILE where SINGER_NAME like ? ", new String[]{singer_name});
			csr.moveToFirst();

			// There is no count check here. An unknown name makes readSinger throw, and the fresh
			// empty Singer is returned. With several matches, the last one wins.
			do
			{
				singer = readSinger(csr);
			}while(csr.moveToNext());
			csr.close();
		}catch (Exception e)
		{
			e.printStackTrace();
		}finally
		{
			db.close();
		}

		return singer;
	}

	public String[] getSingerNames()
	{
		String[] singer_list = {};
		try {
			db = this.getWritableDatabase();
			Cursor csr = db.rawQuery("select * from TBL_SINGER_PROFILE order by SINGER_NAME asc ", null);
			// The array is sized from the row count before any read. Zero rows give a zero-length
			// array: the first read throws, and the caught exception leaves that empty array.
			singer_list = new String[csr.getCount()];
			csr.moveToFirst();
			int i = 0;
			do
			{
				singer_list[i] = csr.getString(csr.getColumnIndex("SINGER_NAME"));
				i++;
			}
			while(csr.moveToNext());
			csr.close();
		} catch (Exception e){
			e.printStackTrace();
		}finally{
			db.close();
		}

		return singer_list;
	}

	/**
	 * Fills the names in the same alphabetical order as getAllActors. A NULL name stays null in
	 * the array, because no null check is made.
	 */
	public String[] getActorNames()
	{
		String[] actor_list = {};
		try {
			db = this.getWritableDatabase();
			Cursor csr = db.rawQuery("select * from TBL_ACTOR_PROFILE order by ACTOR_NAME asc ", null);
			actor_list = new String[csr.getCount()];
			csr.moveToFirst();
			int i = 0;

			do
			{
				actor_list[i] = csr.getString(csr.getColumnIndex("ACTOR_NAME"));
				i++;
			}
			while(csr.moveToNext());
			csr.close();
		} catch (Exception e){
			e.printStackTrace();
		}finally{
			db.close();
		}
		return actor_list;

	}

	//fetch local date of movie
	public String getLocalDate(int mid)
	{
		String date = "";

		try {
			db = this.getWritableDatabase();

			Cursor csr = db.rawQuery("select mlocaldate from TBL_MOVIE where  mid = "+mid, null);
			csr.moveToFirst();

			// No matching movie makes getString throw, so "" is returned. A movie whose mlocaldate
			// is NULL returns null instead.
			date = csr.getString(csr.getColumnIndex("mlocaldate"));

			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return date;
	}

	//fetch dialogue update date of movie
	public String getDialogUpdateDate(int movieId)
	{
		// Returns mdialogupdatedate for the movie with this mid. The result is "" when no movie
		// matches, or null when the column is NULL.
		String date = "";

		try {
			db = this.getWritableDatabase();

			Cursor csr = db.rawQuery("select mdialogupdatedate from TBL_MOVIE where  mid = "+movieId, null);
			csr.moveToFirst();

			date = csr.getString(csr.getColumnIndex("mdialogupdatedate"));

			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return date;
	}

	//fetch update date of movie
	public String getUpdateDate(int movieId)
	{
		// Returns mupdatedate for this mid. The result is "" when the movie is missing, or null
		// when the stored value is NULL.
		String date = "";

		try {
			db = this.getWritableDatabase();

			Cursor csr = db.rawQuery("select mupdatedate from TBL_MOVIE where  mid = "+movieId, null);
			csr.moveToFirst();

			date = csr.getString(csr.getColumnIndex("mupdatedate"));

			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return date;
	}


	public void addColumn(String table, String column_name, String column_type) {

		try {

			db = this.getWritableDatabase();
			// For example, ("TBL_SONG", "sextra", "varchar") gives "alter table TBL_SONG add
			// column sextra varchar". Adding a column that already exists fails, and the error is
			// printed; columnExists can tell beforehand.
			String sql = "alter table "+table+" add column "+column_name+" "+column_type;
			db.execSQL(sql);
			Log.e("______", sql+"");
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
	}


	public boolean columnExists(String table, String column)
	{
		boolean exists = false;
		try
		{
			db = this.getWritableDatabase();
			Cursor csr = db.rawQuery("PRAGMA table_info("+table+")", null);
			if (csr.moveToFirst()) {
				do
				{
					int name_column_index = csr.getColumnIndex("name");
					if(name_column_index != -1)
					{
						String column_name = csr.getString(name_column_index);
						// String.equals makes the check case-sensitive, so "MNAME" does not match
						// the column mname.
						if(column_name.equals(column))
							exists = true;
					}
				}while(csr.moveToNext());
				csr.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}finally
		{
			db.close();

		}
		return exists;
	}

	public boolean tableExists(String table)
	{
		try
		{
			db = this.getWritableDatabase();
			// sqlite_master lists each table by exact name. Any row at all means the table exists;
			// no row falls through to return false.
			Cursor csr = db.rawQuery( "select name from sqlite_master  where type = 'table' and name = ?", new String[]{table} );
			if(csr != null && csr.getCount() > 0)
			{
				csr.close();
				return true;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}finally {
			db.close();
		}


		return false;
	}


	/**
	 * The argument order differs from the column order: dialogues_count comes before movie_count,
	 * and modified_date before type. Since the table has no key, every successful insert adds a
	 * new row and returns 1.
	 */
	public int insertAllName(int id, String name, int song_count, int dialogues_count, int movie_count, String first_movie, String last_movie, String entry_date, String modified_date, String type)
	{
		int is_inserted = 0;
		try {

			db = this.getWritableDatabase();
			ContentValues ctv = new ContentValues();

			ctv.put("ID", id);
			ctv.put("NAME", name);
			ctv.put("SONG_COUNT", song_count);
			ctv.put("DIALOGUES_COUNT", dialogues_count);
			ctv.put("MOVIE_COUNT", movie_count);
			ctv.put("FIRST_MOVIE", first_movie);
			ctv.put("LAST_MOVIE", last_movie);
			ctv.put("ENTRY_DATE", entry_date);
			ctv.put("MODIFIED_DATE", modified_date);
			ctv.put("TYPE", type);


			long n = db.insert("TBL_ALL_NAME", null, ctv);
			if(n>0)
				is_inserted = 1;

		} catch (Exception e) {
			e.printStackTrace();
			is_inserted = 0;
		}finally {
			db.close();
		}
		return is_inserted;
	}

	/**
	 * Deletes every row whose TYPE equals name_type exactly, including letter case.
	 */
	public void deleteNamesByType(String name_type)
	{
		try {
			db = this.getWritableDatabase();
			db.delete("TBL_ALL_NAME", "TYPE =?", new String[]{name_type});
		} catch (Exception e){
			e.printStackTrace();
		}finally{
			db.close();
		}

	}

	public ArrayList<NameEntry> findNamesByType (String type)
	{
		ArrayList<NameEntry> actors = new ArrayList<NameEntry>();
		actors.clear();
		try {
			db = this.getWritableDatabase();
			// LIKE without wildcards selects types that equal type, ignoring ASCII case. An empty
			// result gives an empty list.
			Cursor csr = db.rawQuery("select * from TBL_ALL_NAME where TYPE like ? " , new String[]{type});

			csr.moveToFirst();
			do
			{
				NameEntry actor = readAllName(csr);
				actors.add(actor);
			}while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return actors;
	}

	/**
	 * Both conditions must hold. Each one is an ASCII case-insensitive equality unless the caller
	 * includes % or _ in it.
	 */
	public ArrayList<NameEntry> findNamesByTypeAndName (String type, String name)
	{
		ArrayList<NameEntry> actors = new ArrayList<NameEntry>();
		actors.clear();
		try {
			db = this.getWritableDatabase();
			Cursor csr = db.rawQuery("select * from TBL_ALL_NAME where TYPE like ? And NAME like ? " , new String[]{type, name});
			csr.moveToFirst();
			do
			{
				NameEntry actor = readAllName(csr);
				actors.add(actor);
			}while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return actors;
	}

	/**
	 * Reads the three counts with getInt, which gives 0 for NULL. Text columns that are NULL
	 * become "".
	 */
	private NameEntry readAllName (Cursor csr)
	{
		NameEntry actor = new NameEntry();

		actor.id = csr.getInt(csr.getColumnIndex("ID"));
		actor.name = (csr.getString(csr.getColumnIndex("NAME")) != null)? csr.getString(csr.getColumnIndex("NAME")): "";
		actor.dialoguesCount = csr.getInt(csr.getColumnIndex("DIALOGUES_COUNT"));
		actor.songCount = csr.getInt(csr.getColumnIndex("SONG_COUNT"));
		actor.movieCount = csr.getInt(csr.getColumnIndex("MOVIE_COUNT"));
		actor.firstMovie = (csr.getString(csr.getColumnIndex("FIRST_MOVIE")) != null)? csr.getString(csr.getColumnIndex("FIRST_MOVIE")): "";
		actor.lastMovie = (csr.getString(csr.getColumnIndex("LAST_MOVIE")) != null)? csr.getString(csr.getColumnIndex("LAST_MOVIE")): "";
		actor.entryDate = (csr.getString(csr.getColumnIndex("ENTRY_DATE")) != null)? csr.getString(csr.getColumnIndex("ENTRY_DATE")): "";
		actor.modifiedDate = (csr.getString(csr.getColumnIndex("MODIFIED_DATE")) != null)? csr.getString(csr.getColumnIndex("MODIFIED_DATE")): "";
		actor.type = (csr.getString(csr.getColumnIndex("TYPE")) != null)? csr.getString(csr.getColumnIndex("TYPE")): "";
		return actor;
	}

	public ArrayList<Actor> findActorsByBirthDate(String day, String month)
	{
		ArrayList<Actor> actors = new ArrayList<Actor>();
		actors.clear();
		try {
			db = this.getWritableDatabase();
			// The pattern is month, a slash and day, followed by %, so it matches dates that start
			// that way. Month 03 and day 07 give "03/07%". Passing 3 and 7 gives "3/7%", which
			// does not match a value stored as 03/07.
			Cursor csr = db.rawQuery("select * from TBL_ACTOR_PROFILE where DATE_OF_BIRTH like ?" , new String[]{month+"/"+day+"%"});
			csr.moveToFirst();
			do
			{
				Actor actor = readActor(csr);
				actors.add(actor);
			}while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return actors;
	}

	/**
	 * Same prefix match on DATE_OF_BIRTH as findActorsByBirthDate, applied to TBL_SINGER_PROFILE.
	 */
	public ArrayList<Singer> findSingersByBirthDate(String day, String month)
	{
		ArrayList<Singer> singers = new ArrayList<Singer>();
		singers.clear();
		try {
			db = this.getWritableDatabase();
			Cursor csr = db.rawQuery("select * from TBL_SINGER_PROFILE where DATE_OF_BIRTH like ?" , new String[]{month+"/"+day+"%"});
			csr.moveToFirst();
			do
			{
				Singer singer = readSinger(csr);
				singers.add(singer);
			}while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return singers;
	}

	public void deleteActorsByName(String name)
	{
		try
		{
			db = this.getWritableDatabase();
			// Wraps the name in % on both sides, so every actor whose name contains it, ignoring
			// ASCII case, is deleted. For example, "an" deletes all names containing an.
			db.delete("TBL_ACTOR_PROFILE", "ACTOR_NAME like ?", new String[]{"%"+name+"%"});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}finally
		{
			db.close();
		}
	}

	/**
	 * Deletes every singer whose name contains name anywhere, ignoring ASCII case.
	 */
	public void deleteSingersByName(String name)
	{
		try
		{
			db = this.getWritableDatabase();
			db.delete("TBL_SINGER_PROFILE", "SINGER_NAME like ?", new String[]{"%"+name+"%"});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}finally
		{
			db.close();
		}
	}

	public ArrayList<Actor> findActorsSortedByBirth(String date)
	{
		ArrayList<Actor> actors = new ArrayList<Actor>();
		actors.clear();
		try {
			db = this.getWritableDatabase();
			// SUBSTR(x,0,5) yields the first four characters. The first sort key is 0 when a birth
			// date's prefix is at or after the given date's prefix and 1 when it is before, so
			// later dates come first and earlier ones wrap to the end. For example, date "06/15"
			// gives "06/1", so "07/02" (0) comes ahead of "03/20" (1).
			Cursor csr = db.rawQuery("select * from TBL_ACTOR_PROFILE order by SUBSTR(?,0,5)> SUBSTR(DATE_OF_BIRTH,0,5), SUBSTR(DATE_OF_BIRTH,0,5) ", new String[]{date});

			csr.moveToFirst();
			do
			{
				Actor actor = readActor(csr);
				actors.add(actor);
			}while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return actors;
	}

	/**
	 * Sorts singers the same way as findActorsSortedByBirth. Since only four characters are
	 * compared, "06/15" and "06/19" tie and may come in either order.
	 */
	public ArrayList<Singer> findSingersSortedByBirth(String date)
	{
		ArrayList<Singer> singers = new ArrayList<Singer>();
		singers.clear();
		try {
			db = this.getWritableDatabase();
			Cursor csr = db.rawQuery("select * from TBL_SINGER_PROFILE order by SUBSTR(?,0,5)> SUBSTR(DATE_OF_BIRTH,0,5), SUBSTR(DATE_OF_BIRTH,0,5) ", new String[]{date});

			csr.moveToFirst();
			do
			{
				Singer singer = readSinger(csr);
				singers.add(singer);
			}while(csr.moveToNext());
			csr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
		return singers;
	}

	public ArrayList<Movie> findMoviesByReleaseDate (String day, String month)
	{
		ArrayList<Movie> movies = new ArrayList<Movie>();
		try
		{
			db = this.getWritableDatabase();
			movies.clear();
			// Keeps movies whose release date ends with day, a hyphen and month. Day 25 and month
			// 12 give the pattern "%25-12".
			Cursor csr = db.rawQuery("select * from TBL_MOVIE where mrelesedate like ?", new String[]{"%"+day+"-"+month});
			csr.moveToFirst();

			do
			{
				Movie movie = readMovie(csr);
				movies.add(movie);
			}while(csr.moveToNext());
			csr.close();

		}catch(Exception e)
		{
			e.printStackTrace();
		}finally
		{
			db.close();
		}
		return movies;
	}

	/**
	 * PSID is unique, so the loop reads at most one row. The result is "" when there is no row, or
	 * null when PSNAME is NULL.
	 */
	public String getPlayerName(int id)
	{
		String name = "";
		try
		{
			db = this.getWritableDatabase();
			Cursor csr = db.rawQuery("select PSNAME from TBL_PLAYER where PSID = "+id, null);
			csr.moveToFirst();
			do
			{
				name = csr.getString(csr.getColumnIndex("PSNAME"));
			}while(csr.moveToNext());

		}catch (Exception e)
		{
			e.printStackTrace();
		}finally
		{
			db.close();
		}

		return name;
	}

	/**
	 * Returns PSPATH for this PSID. The result is "" when no row exists, or null when the stored
	 * path is NULL.
	 */
	public String getPlayerPath(int id)
	{
		String path = "";
		try
		{
			db = this.getWritableDatabase();
			Cursor csr = db.rawQuery("select PSPATH from TBL_PLAYER where PSID = "+id, null);
			csr.moveToFirst();
			do
			{
				path = csr.getString(csr.getColumnIndex("PSPATH"));
			}while(csr.moveToNext());

		}catch (Exception e)
		{
			e.printStackTrace();
		}finally
		{
			db.close();
		}

		return path;
	}
}
