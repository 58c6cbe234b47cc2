/*
 * Connects ActorProfileActivity to its inflated layout with Butter Knife. The constructor looks up
 * every view by id, stores it in the activity's matching field and attaches click listeners that
 * call the activity's navigation methods, and unbind reverses all of it. Each of the four sections
 * (dialogues, movies, songs, wiki) has two clickable views, a LinearLayout row and a TextView
 * label, and each is routed to its own activity method. The eight clickable views are also kept in
 * this object, because unbind needs them after the activity's fields are nulled. The constructor
 * must run on an inflated layout, and unbind at most once.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;
import com.google.android.gms.ads.AdView;

/**
 * Binds the profile views of ActorProfileActivity and routes the songs, movies, dialogues and wiki
 * rows and labels to their handlers.
 */
public class ActorProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and its null value is
   * how a second unbind is detected.
   */
  private ActorProfileActivity target;

  /**
   * These eight fields keep only the views that got a click listener, so that unbind can detach
   * each listener. Views bound without a listener are not kept here.
   */
  private View viewTvDialogues;

  private View viewTvMovies;

  private View viewTvSongs;

  private View viewLlDiaogues;

  private View viewLlMovies;

  private View viewLlSongs;

  private View viewTvWiki;

  private View viewLlWiki;

  /**
   * Every lookup is a required one. If an id is missing from source, or its view has a different
   * type, Butter Knife throws an IllegalStateException whose message includes the quoted
   * description. A layout change therefore fails here when the screen is built, not as a later
   * null pointer.
   */
  public ActorProfileActivity_ViewBinding(final ActorProfileActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same object can be cast into the activity field,
    // remembered for unbind and given its listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call and is used for every view
    // that has no click handler.
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // The six cards are bound as plain containers; no listener is attached to any of them.
    target.cv_biography = Utils.findRequiredViewAsType(source, R.id.cv_biography, "field 'cv_biography'", CardView.class);
    target.cv_body_info = Utils.findRequiredViewAsType(source, R.id.cv_body_info, "field 'cv_body_info'", CardView.class);
    target.cv_description = Utils.findRequiredViewAsType(source, R.id.cv_description, "field 'cv_description'", CardView.class);
    target.cv_family_info = Utils.findRequiredViewAsType(source, R.id.cv_family_info, "field 'cv_family_info'", CardView.class);
    target.cv_other = Utils.findRequiredViewAsType(source, R.id.cv_other, "field 'cv_other'", CardView.class);
    target.cv_personal_info = Utils.findRequiredViewAsType(source, R.id.cv_personal_info, "field 'cv_personal_info'", CardView.class);
    // The description names both the field and the handler method, so an error message points at
    // everything that depends on this id.
    view = Utils.findRequiredView(source, R.id.ll_diaogues, "field 'll_diaogues' and method 'GoTo_Dialogues'");
    // castView does the checked cast to LinearLayout apart from the lookup, because the untyped
    // view is still needed for the listener below.
    target.ll_diaogues = Utils.castView(view, R.id.ll_diaogues, "field 'll_diaogues'", LinearLayout.class);
    // Kept for unbind, because by then target.ll_diaogues has already been set to null.
    viewLlDiaogues = view;
    // DebouncingOnClickListener ignores clicks until a re-enable it posts to the main thread has
    // run, so a fast double tap calls GoTo_Dialogues once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter captured by this listener, so the listener
        // keeps the activity reachable until unbind removes it.
        target.GoTo_Dialogues();
      }
    });
    // Views without a click handler are only looked up and cast; they need no entry in this
    // object.
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    // Movies follow the same pattern: the row calls GoTo_Movies, while the tv_movies label further
    // down calls the separate method GoToMovies.
    view = Utils.findRequiredView(source, R.id.ll_movies, "field 'll_movies' and method 'GoTo_Movies'");
    target.ll_movies = Utils.castView(view, R.id.ll_movies, "field 'll_movies'", LinearLayout.class);
    viewLlMovies = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GoTo_Movies();
      }
    });
    // ll_no_record is bound unconditionally like every other view, so the layout must contain it
    // even when records exist.
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    // The songs row calls GoTo_Songs; the tv_songs label calls GoToSongs.
    view = Utils.findRequiredView(source, R.id.ll_songs, "field 'll_songs' and method 'GoTo_Songs'");
    target.ll_songs = Utils.castView(view, R.id.ll_songs, "field 'll_songs'", LinearLayout.class);
    viewLlSongs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GoTo_Songs();
      }
    });
    // The wiki row calls GotoWiki_Link, whereas tv_wiki is wired to GotoWikiLink, a different
    // method on the activity.
    view = Utils.findRequiredView(source, R.id.ll_wiki, "field 'll_wiki' and method 'GotoWiki_Link'");
    target.ll_wiki = Utils.castView(view, R.id.ll_wiki, "field 'll_wiki'", LinearLayout.class);
    viewLlWiki = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GotoWiki_Link();
      }
    });
    // Bound as a Google Mobile Ads AdView; a view of another class under this id fails the cast.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    // The field is the support-library android.support.v7.widget.Toolbar, so the layout must use
    // that class here, not the platform Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each profile item gets both its TableRow and its TextView bound separately, giving the
    // activity the row and its text view.
    target.tr_birth_name = Utils.findRequiredViewAsType(source, R.id.tr_birth_name, "field 'tr_birth_name'", TableRow.class);
    target.tr_birth_name_header = Utils.findRequiredViewAsType(source, R.id.tr_birth_name_header, "field 'tr_birth_name_header'", TableRow.class);
    target.tr_birth_place_header = Utils.findRequiredViewAsType(source, R.id.tr_birth_place_header, "field 'tr_birth_place_header'", TableRow.class);
    target.tr_born_header = Utils.findRequiredViewAsType(source, R.id.tr_born_header, "field 'tr_born_header'", TableRow.class);
    target.tr_brother = Utils.findRequiredViewAsType(source, R.id.tr_brother, "field 'tr_brother'", TableRow.class);
    target.tr_child = Utils.findRequiredViewAsType(source, R.id.tr_child, "field 'tr_child'", TableRow.class);
    target.tr_death_date = Utils.findRequiredViewAsType(source, R.id.tr_death_date, "field 'tr_death_date'", TableRow.class);
    target.tr_debut_movie = Utils.findRequiredViewAsType(source, R.id.tr_debut_movie, "field 'tr_debut_movie'", TableRow.class);
    target.tr_education = Utils.findRequiredViewAsType(source, R.id.tr_education, "field 'tr_education'", TableRow.class);
    target.tr_eye_color = Utils.findRequiredViewAsType(source, R.id.tr_eye_color, "field 'tr_eye_color'", TableRow.class);
    target.tr_father = Utils.findRequiredViewAsType(source, R.id.tr_father, "field 'tr_father'", TableRow.class);
    target.tr_hair_color = Utils.findRequiredViewAsType(source, R.id.tr_hair_color, "field 'tr_hair_color'", TableRow.class);
    target.tr_height = Utils.findRequiredViewAsType(source, R.id.tr_height, "field 'tr_height'", TableRow.class);
    target.tr_height_header = Utils.findRequiredViewAsType(source, R.id.tr_height_header, "field 'tr_height_header'", TableRow.class);
    target.tr_marital_status = Utils.findRequiredViewAsType(source, R.id.tr_marital_status, "field 'tr_marital_status'", TableRow.class);
    target.tr_mother = Utils.findRequiredViewAsType(source, R.id.tr_mother, "field 'tr_mother'", TableRow.class);
    target.tr_nationality = Utils.findRequiredViewAsType(source, R.id.tr_nationality, "field 'tr_nationality'", TableRow.class);
    target.tr_nick_name = Utils.findRequiredViewAsType(source, R.id.tr_nick_name, "field 'tr_nick_name'", TableRow.class);
    target.tr_occupation = Utils.findRequiredViewAsType(source, R.id.tr_occupation, "field 'tr_occupation'", TableRow.class);
    target.tr_religion = Utils.findRequiredViewAsType(source, R.id.tr_religion, "field 'tr_religion'", TableRow.class);
    target.tr_residence = Utils.findRequiredViewAsType(source, R.id.tr_residence, "field 'tr_residence'", TableRow.class);
    target.tr_sister = Utils.findRequiredViewAsType(source, R.id.tr_sister, "field 'tr_sister'", TableRow.class);
    target.tr_spouse = Utils.findRequiredViewAsType(source, R.id.tr_spouse, "field 'tr_spouse'", TableRow.class);
    target.tr_weight = Utils.findRequiredViewAsType(source, R.id.tr_weight, "field 'tr_weight'", TableRow.class);
    target.tr_weight_header = Utils.findRequiredViewAsType(source, R.id.tr_weight_header, "field 'tr_weight_header'", TableRow.class);
    target.tr_zodiac_sign = Utils.findRequiredViewAsType(source, R.id.tr_zodiac_sign, "field 'tr_zodiac_sign'", TableRow.class);
    target.tv_biography = Utils.findRequiredViewAsType(source, R.id.tv_biography, "field 'tv_biography'", TextView.class);
    target.tv_birth_name = Utils.findRequiredViewAsType(source, R.id.tv_birth_name, "field 'tv_birth_name'", TextView.class);
    target.tv_birth_name_header = Utils.findRequiredViewAsType(source, R.id.tv_birth_name_header, "field 'tv_birth_name_header'", TextView.class);
    target.tv_birth_place_header = Utils.findRequiredViewAsType(source, R.id.tv_birth_place_header, "field 'tv_birth_place_header'", TextView.class);
    target.tv_born = Utils.findRequiredViewAsType(source, R.id.tv_born, "field 'tv_born'", TextView.class);
    target.tv_born_header = Utils.findRequiredViewAsType(source, R.id.tv_born_header, "field 'tv_born_header'", TextView.class);
    target.tv_brother = Utils.findRequiredViewAsType(source, R.id.tv_brother, "field 'tv_brother'", TextView.class);
    target.tv_children = Utils.findRequiredViewAsType(source, R.id.tv_children, "field 'tv_children'", TextView.class);
    target.tv_death_date = Utils.findRequiredViewAsType(source, R.id.tv_death_date, "field 'tv_death_date'", TextView.class);
    target.tv_debut_movie = Utils.findRequiredViewAsType(source, R.id.tv_debut_movie, "field 'tv_debut_movie'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    // tv_dialogue_count, tv_movie_count and tv_song_count are plain text fields; only the
    // tv_dialogues, tv_movies and tv_songs labels are clickable.
    target.tv_dialogue_count = Utils.findRequiredViewAsType(source, R.id.tv_dialogue_count, "field 'tv_dialogue_count'", TextView.class);
    // A second route into the dialogues screen: this label calls GoToDialogues, not the
    // GoTo_Dialogues method used by the row.
    view = Utils.findRequiredView(source, R.id.tv_dialogues, "field 'tv_dialogues' and method 'GoToDialogues'");
    target.tv_dialogues = Utils.castView(view, R.id.tv_dialogues, "field 'tv_dialogues'", TextView.class);
    viewTvDialogues = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GoToDialogues();
      }
    });
    target.tv_education = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tv_education'", TextView.class);
    target.tv_eye_color = Utils.findRequiredViewAsType(source, R.id.tv_eye_color, "field 'tv_eye_color'", TextView.class);
    target.tv_father = Utils.findRequiredViewAsType(source, R.id.tv_father, "field 'tv_father'", TextView.class);
    target.tv_hair_color = Utils.findRequiredViewAsType(source, R.id.tv_hair_color, "field 'tv_hair_color'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_height_header = Utils.findRequiredViewAsType(source, R.id.tv_height_header, "field 'tv_height_header'", TextView.class);
    target.tv_marital_status = Utils.findRequiredViewAsType(source, R.id.tv_marital_status, "field 'tv_marital_status'", TextView.class);
    target.tv_mother = Utils.findRequiredViewAsType(source, R.id.tv_mother, "field 'tv_mother'", TextView.class);
    target.tv_movie_count = Utils.findRequiredViewAsType(source, R.id.tv_movie_count, "field 'tv_movie_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_movies, "field 'tv_movies' and method 'GoToMovies'");
    target.tv_movies = Utils.castView(view, R.id.tv_movies, "field 'tv_movies'", TextView.class);
    viewTvMovies = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GoToMovies();
      }
    });
    target.tv_nationality = Utils.findRequiredViewAsType(source, R.id.tv_nationality, "field 'tv_nationality'", TextView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.tv_occupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'tv_occupation'", TextView.class);
    target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
    target.tv_religion = Utils.findRequiredViewAsType(source, R.id.tv_religion, "field 'tv_religion'", TextView.class);
    target.tv_residence = Utils.findRequiredViewAsType(source, R.id.tv_residence, "field 'tv_residence'", TextView.class);
    target.tv_sister = Utils.findRequiredViewAsType(source, R.id.tv_sister, "field 'tv_sister'", TextView.class);
    target.tv_song_count = Utils.findRequiredViewAsType(source, R.id.tv_song_count, "field 'tv_song_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_songs, "field 'tv_songs' and method 'GoToSongs'");
    target.tv_songs = Utils.castView(view, R.id.tv_songs, "field 'tv_songs'", TextView.class);
    viewTvSongs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GoToSongs();
      }
    });
    target.tv_spouse = Utils.findRequiredViewAsType(source, R.id.tv_spouse, "field 'tv_spouse'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_weight_header = Utils.findRequiredViewAsType(source, R.id.tv_weight_header, "field 'tv_weight_header'", TextView.class);
    // The description names the field and GotoWikiLink, and it appears in the error message if
    // tv_wiki is missing.
    view = Utils.findRequiredView(source, R.id.tv_wiki, "field 'tv_wiki' and method 'GotoWikiLink'");
    target.tv_wiki = Utils.castView(view, R.id.tv_wiki, "field 'tv_wiki'", TextView.class);
    viewTvWiki = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GotoWikiLink();
      }
    });
    // Last lookup. Since every required lookup throws instead of returning null, each field
    // cleared in unbind now holds a non-null view.
    target.tv_zodiac_sign = Utils.findRequiredViewAsType(source, R.id.tv_zodiac_sign, "field 'tv_zodiac_sign'", TextView.class);
  }

  /**
   * Clears every reference this binding created, so neither the activity fields nor the views'
   * listeners keep the old views and activity.
   */
  @Override
  public void unbind() {
    // A local copy is taken so the field can be nulled first while the old activity is still
    // reachable for clearing its fields.
    ActorProfileActivity target = this.target;
    // A second call fails loudly instead of dereferencing the already-nulled listener fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any clearing starts, so a repeated unbind is reported as already cleared even
    // if a later step throws.
    this.target = null;

    // The activity's fields become null, so any activity code that reads them after unbind must
    // check for null.
    target.collapsingToolbarLayout = null;
    target.cv_biography = null;
    target.cv_body_info = null;
    target.cv_description = null;
    target.cv_family_info = null;
    target.cv_other = null;
    target.cv_personal_info = null;
    target.ll_diaogues = null;
    target.ll_info = null;
    target.ll_movies = null;
    target.ll_no_record = null;
    target.ll_songs = null;
    target.ll_wiki = null;
    target.mAdView = null;
    target.toolbar = null;
    target.tr_birth_name = null;
    target.tr_birth_name_header = null;
    target.tr_birth_place_header = null;
    target.tr_born_header = null;
    target.tr_brother = null;
    target.tr_child = null;
    target.tr_death_date = null;
    target.tr_debut_movie = null;
    target.tr_education = null;
    target.tr_eye_color = null;
    target.tr_father = null;
    target.tr_hair_color = null;
    target.tr_height = null;
    target.tr_height_header = null;
    target.tr_marital_status = null;
    target.tr_mother = null;
    target.tr_nationality = null;
    target.tr_nick_name = null;
    target.tr_occupation = null;
    target.tr_religion = null;
    target.tr_residence = null;
    target.tr_sister = null;
    target.tr_spouse = null;
    target.tr_weight = null;
    target.tr_weight_header = null;
    target.tr_zodiac_sign = null;
    target.tv_biography = null;
    target.tv_birth_name = null;
    target.tv_birth_name_header = null;
    target.tv_birth_place_header = null;
    target.tv_born = null;
    target.tv_born_header = null;
    target.tv_brother = null;
    target.tv_children = null;
    target.tv_death_date = null;
    target.tv_debut_movie = null;
    target.tv_description = null;
    target.tv_dialogue_count = null;
    target.tv_dialogues = null;
    target.tv_education = null;
    target.tv_eye_color = null;
    target.tv_father = null;
    target.tv_hair_color = null;
    target.tv_height = null;
    target.tv_height_header = null;
    target.tv_marital_status = null;
    target.tv_mother = null;
    target.tv_movie_count = null;
    target.tv_movies = null;
    target.tv_nationality = null;
    target.tv_nick_name = null;
    target.tv_occupation = null;
    target.tv_other = null;
    target.tv_religion = null;
    target.tv_residence = null;
    target.tv_sister = null;
    target.tv_song_count = null;
    target.tv_songs = null;
    target.tv_spouse = null;
    target.tv_weight = null;
    target.tv_weight_header = null;
    target.tv_wiki = null;
    target.tv_zodiac_sign = null;

    // Removing the listener drops the anonymous DebouncingOnClickListener, and with it the
    // captured activity, from the view; the view field is then nulled too.
    viewTvDialogues.setOnClickListener(null);
    viewTvDialogues = null;
    viewTvMovies.setOnClickListener(null);
    viewTvMovies = null;
    viewTvSongs.setOnClickListener(null);
    viewTvSongs = null;
    viewLlDiaogues.setOnClickListener(null);
    viewLlDiaogues = null;
    viewLlMovies.setOnClickListener(null);
    viewLlMovies = null;
    viewLlSongs.setOnClickListener(null);
    viewLlSongs = null;
    viewTvWiki.setOnClickListener(null);
    viewTvWiki = null;
    viewLlWiki.setOnClickListener(null);
    viewLlWiki = null;
  }
}
