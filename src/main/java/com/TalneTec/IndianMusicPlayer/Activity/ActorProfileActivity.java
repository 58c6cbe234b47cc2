/*
 * Shows an actor's profile screen: it reads the actor name from the launching intent, fills the
 * cards from a locally cached Actor record, and refreshes that cache from the network through
 * ActorRequest. onCreate applies a random theme, binds the views, prepares three interstitial ads
 * and then calls setupViews before loadActorData, because the latter uses the helpers, dialog and
 * name the former sets up. When the request returns, onSuccess replaces the cached rows for the
 * name, stores each parsed actor and calls populateActorDetails again, which toggles card and row
 * visibility by which fields are non-empty. Taps on songs, movies and dialogues show the matching
 * interstitial if one is loaded, and otherwise open the list screen directly.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import app.database.ServiceDatabase;
import app.model.Actor;
import app.model.NameEntry;
import app.model.RequestLog;
import app.network.ActorRequest;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ActorRequest.ResultListener so that the network lookup started in loadActorData
 * reports back through onSuccess and onError on this activity.
 */
public class ActorProfileActivity extends BaseActivity implements ActorRequest.ResultListener {

    /**
     * One interstitial per destination, so each close listener knows which screen to open after
     * its ad is dismissed; all three are created and first loaded in onCreate.
     */
    public InterstitialAd interstitialAdSongs;
    public InterstitialAd interstitialAdDialogues;
    public InterstitialAd interstitialAdMovies;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.cv_biography)
    CardView cv_biography;
    @BindView(R.id.cv_body_info)
    CardView cv_body_info;
    @BindView(R.id.cv_description)
    CardView cv_description;
    @BindView(R.id.cv_family_info)
    CardView cv_family_info;
    @BindView(R.id.cv_other)
    CardView cv_other;
    @BindView(R.id.cv_personal_info)
    CardView cv_personal_info;
    @BindView(R.id.ll_diaogues)
    LinearLayout ll_diaogues;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.ll_movies)
    LinearLayout ll_movies;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_songs)
    LinearLayout ll_songs;
    @BindView(R.id.ll_wiki)
    LinearLayout ll_wiki;
    // ADS
    @BindView(R.id.adView)
    AdView mAdView;
    /**
     * Set in setupViews; loadActorData, onError and onSuccess read the IP address from it for the
     * request and for error reports.
     */
    MyApplication app;
    AppUtils utils;
    ServiceDatabase database;
    Typeface typeface;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tr_birth_name)
    TableRow tr_birth_name;
    @BindView(R.id.tr_birth_name_header)
    TableRow tr_birth_name_header;
    @BindView(R.id.tr_birth_place_header)
    TableRow tr_birth_place_header;
    @BindView(R.id.tr_born_header)
    TableRow tr_born_header;
    @BindView(R.id.tr_brother)
    TableRow tr_brother;
    @BindView(R.id.tr_child)
    TableRow tr_child;
    @BindView(R.id.tr_death_date)
    TableRow tr_death_date;
    @BindView(R.id.tr_debut_movie)
    TableRow tr_debut_movie;
    @BindView(R.id.tr_education)
    TableRow tr_education;
    @BindView(R.id.tr_eye_color)
    TableRow tr_eye_color;
    @BindView(R.id.tr_father)
    TableRow tr_father;
    @BindView(R.id.tr_hair_color)
    TableRow tr_hair_color;
    @BindView(R.id.tr_height)
    TableRow tr_height;
    @BindView(R.id.tr_height_header)
    TableRow tr_height_header;
    @BindView(R.id.tr_marital_status)
    TableRow tr_marital_status;
    @BindView(R.id.tr_mother)
    TableRow tr_mother;
    @BindView(R.id.tr_nationality)
    TableRow tr_nationality;
    @BindView(R.id.tr_nick_name)
    TableRow tr_nick_name;
    @BindView(R.id.tr_occupation)
    TableRow tr_occupation;
    @BindView(R.id.tr_religion)
    TableRow tr_religion;
    @BindView(R.id.tr_residence)
    TableRow tr_residence;
    @BindView(R.id.tr_sister)
    TableRow tr_sister;
    @BindView(R.id.tr_spouse)
    TableRow tr_spouse;
    @BindView(R.id.tr_weight)
    TableRow tr_weight;
    @BindView(R.id.tr_weight_header)
    TableRow tr_weight_header;
    @BindView(R.id.tr_zodiac_sign)
    TableRow tr_zodiac_sign;
    @BindView(R.id.tv_biography)
    TextView tv_biography;
    @BindView(R.id.tv_birth_name)
    TextView tv_birth_name;
    @BindView(R.id.tv_birth_name_header)
    TextView tv_birth_name_header;
    @BindView(R.id.tv_birth_place_header)
    TextView tv_birth_place_header;
    @BindView(R.id.tv_born)
    TextView tv_born;
    @BindView(R.id.tv_born_header)
    TextView tv_born_header;
    @BindView(R.id.tv_brother)
    TextView tv_brother;
    @BindView(R.id.tv_children)
    TextView tv_children;
    @BindView(R.id.tv_death_date)
    TextView tv_death_date;
    @BindView(R.id.tv_debut_movie)
    TextView tv_debut_movie;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_dialogue_count)
    TextView tv_dialogue_count;
    @BindView(R.id.tv_dialogues)
    TextView tv_dialogues;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.tv_eye_color)
    TextView tv_eye_color;
    @BindView(R.id.tv_father)
    TextView tv_father;
    @BindView(R.id.tv_hair_color)
    TextView tv_hair_color;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_height_header)
    TextView tv_height_header;
    @BindView(R.id.tv_marital_status)
    TextView tv_marital_status;
    @BindView(R.id.tv_mother)
    TextView tv_mother;
    @BindView(R.id.tv_movie_count)
    TextView tv_movie_count;
    @BindView(R.id.tv_movies)
    TextView tv_movies;
    @BindView(R.id.tv_nationality)
    TextView tv_nationality;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.tv_occupation)
    TextView tv_occupation;
    @BindView(R.id.tv_other)
    TextView tv_other;
    @BindView(R.id.tv_religion)
    TextView tv_religion;
    @BindView(R.id.tv_residence)
    TextView tv_residence;
    @BindView(R.id.tv_sister)
    TextView tv_sister;
    @BindView(R.id.tv_song_count)
    TextView tv_song_count;
    @BindView(R.id.tv_songs)
    TextView tv_songs;
    @BindView(R.id.tv_spouse)
    TextView tv_spouse;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_weight_header)
    TextView tv_weight_header;
    @BindView(R.id.tv_wiki)
    TextView tv_wiki;
    @BindView(R.id.tv_zodiac_sign)
    TextView tv_zodiac_sign;
    Context context;
    ProgressDialog progressDialog;
    /**
     * Working holders for the parsed response; after onSuccess they refer to the last array and
     * the last element read.
     */
    JSONArray actorsArray;
    JSONObject actorObject;
    /**
     * The record currently on screen: loaded from the database in loadActorData and replaced by
     * each object parsed in onSuccess, so after a response it holds the last element of the array.
     * It is null, or has a null name, when nothing is cached.
     */
    Actor actor;
    /**
     * Key for the database lookups, the network request and the extra passed to the songs, movies,
     * dialogues and birthday screens.
     */
    String actorName = "";
    /**
     * When true, the back action rebuilds the main screen instead of returning to a previous
     * activity; see onBackPressed.
     */
    boolean fromNotification = false;

    /**
     * Initialises helpers, intent extras, the progress dialog and toolbar; must run after
     * ButterKnife.bind because it touches bound views, and before loadActorData, which uses
     * everything set here.
     */
    private void setupViews() {
        app = (MyApplication) getApplication();
        context = ActorProfileActivity.this;
        utils = new AppUtils(context);

        // The extras "Actor_name" and "isFromNotification" are the inputs this screen needs; a
        // missing boolean extra defaults to false.
        Intent intent = getIntent();
        actorName = intent.getStringExtra("Actor_name");
        fromNotification = intent.getBooleanExtra("isFromNotification", false);

        database = new ServiceDatabase(this);
        // Cancelable, so the user can dismiss it; onSuccess and onError dismiss it as well whether
        // or not it was shown.
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        // Applies the asset font to both the collapsed and expanded toolbar titles.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Medium.ttf");

        toolbar.setTitle(actorName);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        collapsingToolbarLayout.setCollapsedTitleTypeface(typeface);
        collapsingToolbarLayout.setExpandedTitleTypeface(typeface);

        // Replaces a missing name with two spaces so later string calls get a non-null value; that
        // string has length 2, which passes the length > 1 check in loadActorData.
        if (actorName == null) actorName = "  ";
    }

    /**
     * Copies the fields of actor into the views; it is called from loadActorData with a cached
     * record and from onSuccess with the freshly parsed one. Each card is shown when at least one
     * of its fields is non-blank after trimming, while each row is made visible only when its own
     * field is non-empty; rows are never hidden again here. The last step decides between the
     * no-record panel and the info panel.
     */
    private void populateActorDetails() {
        ll_info.setVisibility(View.VISIBLE);
        toolbar.setTitle(actor.getName());
        // Description and biography each have their own card, so an empty value hides the whole
        // card rather than a row.
        if (actor.getDescription().length() > 0) {
            tv_description.setText(actor.getDescription());
            cv_description.setVisibility(View.VISIBLE);
        } else {
            cv_description.setVisibility(View.GONE);
        }
        if (actor.getBiography().length() > 0) {
            tv_biography.setText(actor.getBiography());
            cv_biography.setVisibility(View.VISIBLE);
        } else {
            cv_biography.setVisibility(View.GONE);
        }
        // The wiki entry is hidden for an empty link; GotoWikiLink repeats this check before
        // opening anything.
        if (actor.getWikiLink().length() < 1) {
            tv_wiki.setVisibility(View.GONE);
            ll_wiki.setVisibility(View.GONE);
        } else {
            tv_wiki.setVisibility(View.VISIBLE);
            ll_wiki.setVisibility(View.VISIBLE);
        }
        // With a death date the parenthesised figure comes from getYearsBetween(birth, death);
        // otherwise it is the age from getAgeFromBirthDate, so the header reads as the formatted
        // birth date followed by that figure in brackets.
        if (actor.getDeathDate().length() > 0) {
            tv_born_header.setText(utils.formatDateDmy(actor.getBirthDate()) + " (" + utils.getYearsBetween(actor.getBirthDate(), actor.getDeathDate()) + ")");
        } else {
            tv_born_header.setText(utils.formatDateDmy(actor.getBirthDate()) + " (" + utils.getAgeFromBirthDate(actor.getBirthDate()) + ")");
        }
        tr_born_header.setVisibility(View.VISIBLE);
        tv_born.setText(utils.formatDateDmy(actor.getBirthDate()));

        // The personal card checks ten fields with trim, so a value of only spaces does not make
        // the card appear, although such a value still passes the untrimmed length check for its
        // row below.
        if (actor.getBirthName().trim().length() > 0 || actor.getNickName().trim().length() > 0 || actor.getZodiacSign().trim().length() > 0 || actor.getEducation().trim().length() > 0 || actor.getNationality().trim().length() > 0 || actor.getOccupation().trim().length() > 0 || actor.getMaritalStatus().trim().length() > 0 || actor.getReligion().trim().length() > 0 || actor.getResidence().trim().length() > 0 || actor.getDebutMovie().trim().length() > 0) {
            cv_personal_info.setVisibility(View.VISIBLE);
        } else {
            cv_personal_info.setVisibility(View.GONE);
        }

        // Birth name fills both the header row and the personal-info row.
        if (actor.getBirthName().length() > 0) {
            tv_birth_name.setText(actor.getBirthName());
            tv_birth_name_header.setText(actor.getBirthName());
            tr_birth_name.setVisibility(View.VISIBLE);
            tr_birth_name_header.setVisibility(View.VISIBLE);
        }
        if (actor.getNickName().length() > 0) {
            tv_nick_name.setText(actor.getNickName());
            tr_nick_name.setVisibility(View.VISIBLE);
        }
        if (actor.getZodiacSign().length() > 0) {
            tv_zodiac_sign.setText(actor.getZodiacSign());
            tr_zodiac_sign.setVisibility(View.VISIBLE);
        }
        if (actor.getEducation().length() > 0) {
            tv_education.setText(actor.getEducation());
            tr_education.setVisibility(View.VISIBLE);
        }
        if (actor.getNationality().length() > 0) {
            tv_nationality.setText(actor.getNationality());
            tr_nationality.setVisibility(View.VISIBLE);
        }
        if (actor.getOccupation().length() > 0) {
            tv_occupation.setText(actor.getOccupation());
            tr_occupation.setVisibility(View.VISIBLE);
        }
        // The debut movie row prefixes the text with the info icon string and becomes tappable,
        // opening DebutMovieActivity with the movie title as "Movie_name".
        if (actor.getDebutMovie().length() > 0) {
            String infoIcon = getResources().getString(R.string.ic_info_round);
            SpannableString infoIconSpannable = new SpannableString(infoIcon);
            infoIconSpannable.setSpan(new ForegroundColorSpan(Color.GREEN), 0, infoIcon.length(), 0);
            tv_debut_movie.setText(infoIconSpannable.toString() + " " + actor.getDebutMovie());

            tr_debut_movie.setVisibility(View.VISIBLE);
            tr_debut_movie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(ActorProfileActivity.this, DebutMovieActivity.class);
                    intent.putExtra("Movie_name", actor.getDebutMovie());
                    startActivity(intent);
                }
            });
        }
        if (actor.getMaritalStatus().length() > 0) {
            tv_marital_status.setText(actor.getMaritalStatus());
            tr_marital_status.setVisibility(View.VISIBLE);
        }
        if (actor.getReligion().length() > 0) {
            tv_religion.setText(actor.getReligion());
            tr_religion.setVisibility(View.VISIBLE);
        }
        if (actor.getResidence().length() > 0) {
            tv_residence.setText(actor.getResidence());
            tr_residence.setVisibility(View.VISIBLE);
        }
        // The family card appears when any of the six family fields has non-blank content.
        if (actor.getFatherName().trim().length() > 0 || actor.getMotherName().trim().length() > 0 || actor.getBrotherName().trim().length() > 0 || actor.getSisterName().trim().length() > 0 || actor.getSpouseName().trim().length() > 0 || actor.getChildren().trim().length() > 0) {
            cv_family_info.setVisibility(View.VISIBLE);
        } else {
            cv_family_info.setVisibility(View.GONE);
        }
        if (actor.getFatherName().length() > 0) {
            tv_father.setText(actor.getFatherName());
            tr_father.setVisibility(View.VISIBLE);
        }
        if (actor.getMotherName().length() > 0) {
            tv_mother.setText(actor.getMotherName());
            tr_mother.setVisibility(View.VISIBLE);
        }
        if (actor.getBrotherName().length() > 0) {
            tv_brother.setText(actor.getBrotherName());
            tr_brother.setVisibility(View.VISIBLE);
        }
        if (actor.getSisterName().length() > 0) {
            tv_sister.setText(actor.getSisterName());
            tr_sister.setVisibility(View.VISIBLE);
        }
        if (actor.getSpouseName().length() > 0) {
            // Multiple spouses arrive comma-separated; "A, B" becomes "A" and "B" on two lines.
            tv_spouse.setText(actor.getSpouseName().replace(", ", "\n"));
            tr_spouse.setVisibility(View.VISIBLE);
        }
        if (actor.getChildren().length() > 0) {
            tv_children.setText(actor.getChildren());
            tr_child.setVisibility(View.VISIBLE);
        }

        // The body card also covers death date and the "other" text, so any of those six fields
        // keeps it visible.
        if (actor.getHeight().trim().length() > 0 || actor.getWeight().trim().length() > 0 || actor.getHairColor().trim().length() > 0 || actor.getEyeColor().trim().length() > 0 || actor.getDeathDate().trim().length() > 0 || actor.getOther().trim().length() > 0) {
            cv_body_info.setVisibility(View.VISIBLE);
        } else {
            cv_body_info.setVisibility(View.GONE);
        }
        if (actor.getHeight().length() > 0) {
            tv_height.setText(actor.getHeight());
            tv_height_header.setText(actor.getHeight());
            tr_height.setVisibility(View.VISIBLE);
            tr_height_header.setVisibility(View.VISIBLE);
        }
        if (actor.getWeight().length() > 0) {
            tv_weight.setText(actor.getWeight());
            tv_weight_header.setText(actor.getWeight());
            tr_weight.setVisibility(View.VISIBLE);
            tr_weight_header.setVisibility(View.VISIBLE);
        }
        if (actor.getHairColor().length() > 0) {
            tv_hair_color.setText(actor.getHairColor());
            tr_hair_color.setVisibility(View.VISIBLE);
        }
        if (actor.getEyeColor().length() > 0) {
            tv_eye_color.setText(actor.getEyeColor());
            tr_eye_color.setVisibility(View.VISIBLE);
        }
        if (actor.getDeathDate().length() > 0) {
            tv_death_date.setText(actor.getDeathDate());
            tr_death_date.setVisibility(View.VISIBLE);
        }
        // The "other" text has its own card, which is only turned visible here; its hidden state
        // comes from elsewhere.
        if (actor.getOther().length() > 0) {
            cv_other.setVisibility(View.VISIBLE);
            tv_other.setText(actor.getOther());
        }
        if (actor.getPlaceOfBirth().length() > 0) {
            tv_birth_place_header.setText(actor.getPlaceOfBirth());
            tr_birth_place_header.setVisibility(View.VISIBLE);
        }

        // When none of the six cards ended up visible, the no-record panel replaces the info
        // panel; the header rows alone do not count.
        if (cv_personal_info.getVisibility() == View.GONE && cv_family_info.getVisibility() == View.GONE && cv_other.getVisibility() == View.GONE && cv_description.getVisibility() == View.GONE && cv_biography.getVisibility() == View.GONE && cv_body_info.getVisibility() == View.GONE) {
            ll_no_record.setVisibility(View.VISIBLE);
            ll_info.setVisibility(View.GONE);
        } else {
            ll_no_record.setVisibility(View.GONE);
            ll_info.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows any cached record first, then starts a network refresh when online, and finally fills
     * the song, movie and dialogue counters from the name tables.
     */
    private void loadActorData() {
        // A cached record with a null name is treated the same as no record throughout this
        // method.
        actor = database.findActorByName(actorName);

        if (actor != null && actor.getName() != null) {
            populateActorDetails();
        } else {
            tv_wiki.setVisibility(View.GONE);
            ll_wiki.setVisibility(View.GONE);
        }

        // The request is sent only when connected and the name is longer than one character; the
        // result arrives in onSuccess or onError because this activity is set as the listener.
        if (utils.isNetworkConnected() && actorName.length() > 1) {
            new ActorRequest(Constant.GetAppPackage(context), app.getIpAddress(), actorName).resultListener = this;
            // Only show the progress dialog when nothing is cached yet
            if (actor == null || actor.getName() == null) {
                progressDialog.show();
            }
        } else if (actor == null || actor.getName() == null) {
            // Offline with no cached record: nothing can be shown, so a short toast explains why.
            // Offline with a cache shows the cached data silently.
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

        // Movie and song counts come from the first "Actor" entry for this name; a count of 12 is
        // shown as "(12)", and a zero count leaves the label untouched.
        final ArrayList<NameEntry> actorMovieNamesList = database.findNamesByTypeAndName("Actor", actorName);
        if (actorMovieNamesList.size() > 0) {
            if (actorMovieNamesList.get(0).getMovieCount() > 0) {
                try {
                    tv_movie_count.setText("(" + actorMovieNamesList.get(0).getMovieCount() + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (actorMovieNamesList.size() > 0) {
            if (actorMovieNamesList.get(0).getCount() > 0) {
                try {
                    tv_song_count.setText("(" + actorMovieNamesList.get(0).getCount() + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Dialogue counts use a separate "ActorByDialogues" lookup; an empty list or a zero count
        // leaves the label as it is.
        final ArrayList<NameEntry> actorNamesByDialoguesList = database.findNamesByTypeAndName("ActorByDialogues", actorName);
        if (actorNamesByDialoguesList.size() > 0) {
            if (actorNamesByDialoguesList.get(0).getDialogueCount() > 0) {
                try {
                    tv_dialogue_count.setText("(" + actorNamesByDialoguesList.get(0).getDialogueCount() + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads the banner ad; onCreate calls this after MobileAds.initialize.
     */
    private void loadAdView() {
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Must be called before setContentView so the chosen style applies to the inflated layout.
     */
    private void applyRandomTheme() {
        // nextInt(5) returns 0 to 4, so the result is 1 to 5 and the default branch is never
        // taken; e.g. 2 picks theme_two, or theme_two_dark when the saved mode is 1.
        int randomTheme = new Random().nextInt(5) + 1; // Randomly choose between 1 to 5
        int themeId;
        switch (randomTheme) {
            case 1:
                themeId = AppPreferences.getCurrentMode(this) == 1 ? R.style.theme_one_dark : R.style.theme_one;
                break;
            case 2:
                themeId = AppPreferences.getCurrentMode(this) == 1 ? R.style.theme_two_dark : R.style.theme_two;
                break;
            case 3:
                themeId = AppPreferences.getCurrentMode(this) == 1 ? R.style.theme_three_dark : R.style.theme_three;
                break;
            case 4:
                themeId = AppPreferences.getCurrentMode(this) == 1 ? R.style.theme_four_dark : R.style.theme_four;
                break;
            case 5:
                themeId = AppPreferences.getCurrentMode(this) == 1 ? R.style.theme_five_dark : R.style.theme_five;
                break;
            default:
                return;
        }
        setTheme(themeId);
    }

    /**
     * If the ad is loaded it is shown and navigation is left to its onAdClosed listener, which
     * opens the same screen; otherwise the screen opens at once with the actor name as
     * "Actor_name". GoToMovies and GoToSongs follow the same pattern.
     */
    @OnClick(R.id.tv_dialogues)
    public void GoToDialogues() {
        if (interstitialAdDialogues.isLoaded()) {
            interstitialAdDialogues.show();
        } else {
            Intent in = new Intent(ActorProfileActivity.this, ActorDialoguesActivity.class);
            in.putExtra("Actor_name", actorName);
            startActivity(in);
        }
    }

    @OnClick(R.id.tv_movies)
    public void GoToMovies() {
        if (interstitialAdMovies.isLoaded()) {
            interstitialAdMovies.show();
        } else {
            Intent in = new Intent(ActorProfileActivity.this, ActorMoviesActivity.class);
            in.putExtra("Actor_name", actorName);
            startActivity(in);
        }
    }

    @OnClick(R.id.tv_songs)
    public void GoToSongs() {
        if (interstitialAdSongs.isLoaded()) {
            interstitialAdSongs.show();
        } else {
            Intent in = new Intent(ActorProfileActivity.this, ActorSongsActivity.class);
            in.putExtra("Actor_name", actorName);
            startActivity(in);
        }
    }

    /**
     * The container layouts delegate to the text handlers so that a tap on either view behaves the
     * same way.
     */
    @OnClick(R.id.ll_diaogues)
    public void GoTo_Dialogues() {
        GoToDialogues();
    }

    @OnClick(R.id.ll_movies)
    public void GoTo_Movies() {
        GoToMovies();
    }

    @OnClick(R.id.ll_songs)
    public void GoTo_Songs() {
        GoToSongs();
    }

    /**
     * Opens WikiLinkActivity with the link under "WikiLinkKey" and the actor name under
     * "MovieWikiLinkKey".
     */
    @OnClick(R.id.tv_wiki)
    public void GotoWikiLink() {
        Intent i = new Intent(ActorProfileActivity.this, WikiLinkActivity.class);
        Bundle bundle = new Bundle();
        // A missing record or empty link hides the wiki views instead of opening a blank page, so
        // a stale visible entry disappears on tap.
        if (actor != null && actor.getWikiLink() != null && actor.getWikiLink().length() > 0) {
            bundle.putString("WikiLinkKey", actor.getWikiLink());
            bundle.putString("MovieWikiLinkKey", actor.getName());
            i.putExtras(bundle);
            startActivity(i);
        } else {
            tv_wiki.setVisibility(View.GONE);
            ll_wiki.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_wiki)
    public void GotoWiki_Link() {
        GotoWikiLink();
    }

    /**
     * Network failure: the dialog is closed and the error is reported under the tag "OnErrorFind";
     * the screen keeps whatever the cache showed.
     */
    @Override
    public void onError(String error, int requestCode, RequestLog log) {
        progressDialog.dismiss();
        utils.reportError(app.getIpAddress(), error, "OnErrorFind", log);
    }

    /**
     * Parses the JSON array, replaces the cached rows for the requested name with the parsed ones
     * and redraws the profile. A null response only dismisses the dialog.
     */
    @Override
    public void onSuccess(String response, int requestCode, RequestLog log) {
        progressDialog.dismiss();
        if (response != null) {
            try {
                actorsArray = new JSONArray(response);
                // An empty array leaves the database untouched and shows the no-record panel.
                if (actorsArray.length() > 0) {
                    // Clean old data for this actor
                    database.deleteActorsByName(actorName);
                    // Deletion is keyed on the requested name before inserting, so repeated visits
                    // do not pile up duplicate rows for that name.
                    for (int j = 0; j < actorsArray.length(); j++) {
                        actorObject = actorsArray.getJSONObject(j);
                        if (actorObject != null) {
                            actor = new Actor();
                            actor.id = actorObject.optInt("ActorID");
                            actor.type = actorObject.optString("ActorType");
                            // Text fields that may carry HTML entities or tags are passed through
                            // Html.fromHtml and flattened to plain text; optString yields an empty
                            // string for a missing key and optInt yields 0, so the length checks
                            // in populateActorDetails see empty values rather than null.
                            actor.name = Html.fromHtml(actorObject.optString("ActorName")).toString();
                            actor.gender = actorObject.optString("Gender");
                            actor.biography = Html.fromHtml(actorObject.optString("Biography")).toString();
                            actor.wikiLink = actorObject.optString("Wiki_Link");
                            actor.birthName = Html.fromHtml(actorObject.optString("BirthName")).toString();
                            actor.nickName = Html.fromHtml(actorObject.optString("NickName")).toString();
                            actor.dateOfBirth = actorObject.optString("DateOfBirth");
                            actor.placeOfBirth = Html.fromHtml(actorObject.optString("PlaceOfBirth")).toString();
                            actor.height = actorObject.optString("Height");
                            actor.weight = actorObject.optString("Weight");
                            actor.zodiacSign = actorObject.optString("ZodiacSign");
                            actor.fatherName = Html.fromHtml(actorObject.optString("FatherName")).toString();
                            actor.motherName = Html.fromHtml(actorObject.optString("MotherName")).toString();
                            actor.sisterName = Html.fromHtml(actorObject.optString("SisterName")).toString();
                            actor.brotherName = Html.fromHtml(actorObject.optString("BrotherName")).toString();
                            actor.occupation = Html.fromHtml(actorObject.optString("Occupation")).toString();
                            actor.nationality = actorObject.optString("Nationality");
                            actor.debutMovie = Html.fromHtml(actorObject.optString("DebutMovie")).toString();
                            actor.residence = Html.fromHtml(actorObject.optString("Residance")).toString();
                            actor.hairColor = actorObject.optString("HairColor");
                            actor.eyeColor = actorObject.optString("EyeColor");
                            actor.maritalStatus = Html.fromHtml(actorObject.optString("MaritalStatus")).toString();
                            actor.religion = actorObject.optString("Religion");
                            actor.education = actorObject.optString("Education");
                            actor.spouseName = actorObject.optString("SpouseName");
                            actor.children = actorObject.optString("Children");
                            actor.other = actorObject.optString("Other");
                            actor.image = actorObject.optString("ActorImage");
                            actor.description = Html.fromHtml(actorObject.optString("Description")).toString();
                            actor.deathDate = actorObject.optString("DeathDate");
                            actor.modifiedDate = actorObject.optString("ModifyDate");
                            actor.entryDate = actorObject.optString("EntryDate");

                            // Each parsed object is stored with its server ID, so the next visit
                            // can draw it from the cache.
                            database.insertActorWithId(actor.id, actor.type, actor.name, actor.gender, actor.biography, actor.wikiLink, actor.birthName, actor.nickName, actor.dateOfBirth, actor.placeOfBirth, actor.height, actor.weight, actor.zodiacSign, actor.fatherName, actor.motherName, actor.sisterName,
                                    actor.brotherName, actor.occupation, actor.nationality, actor.debutMovie, actor.residence, actor.hairColor, actor.eyeColor, actor.maritalStatus, actor.religion, actor.education, actor.spouseName, actor.children, actor.other, actor.image, actor.description, actor.deathDate, actor.modifiedDate,
                                    actor.entryDate);
                        }
                    }
                    // Redraws from actor, which now holds the last object in the array.
                    populateActorDetails();
                } else {
                    ll_no_record.setVisibility(View.VISIBLE);
                    ll_info.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Malformed JSON or a database failure switches to the no-record panel and reports
                // the exception under "OnResultOut".
                e.printStackTrace();
                ll_no_record.setVisibility(View.VISIBLE);
                ll_info.setVisibility(View.GONE);
                utils.reportError(app.getIpAddress(), e.toString(), "OnResultOut", log);
            }
        }
    }

    /**
     * Each reload builds a fresh request; these run from the close listeners so the next tap can
     * show an ad again.
     */
    public void loadDialoguesAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAdDialogues.loadAd(adRequest);
    }

    public void loadMoviesAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAdMovies.loadAd(adRequest);
    }

    public void loadSongsAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAdSongs.loadAd(adRequest);
    }

    /**
     * When opened from a notification there is no previous screen of the app to return to, so back
     * opens NavigationDrawerActivity and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        if (fromNotification) {
            Intent intent = new Intent(ActorProfileActivity.this, NavigationDrawerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The order matters: theme before setContentView, binding before any bound view is used, the
     * interstitials before the click handlers can reach them, and setupViews before loadActorData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyRandomTheme(); // Apply random theme before setting content view
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);

        // Each close listener reloads its own ad and then opens the screen whose navigation was
        // deferred when the ad was shown.
        interstitialAdSongs = new InterstitialAd(this);
        interstitialAdSongs.setAdUnitId(getString(R.string.interstitial_ad_id));
        interstitialAdSongs.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadSongsAd();
                // Code to be executed when when the interstitial ad is closed.
                Intent in = new Intent(ActorProfileActivity.this, ActorSongsActivity.class);
                in.putExtra("Actor_name", actorName);
                startActivity(in);
            }
        });

        interstitialAdMovies = new InterstitialAd(this);
        interstitialAdMovies.setAdUnitId(getString(R.string.interstitial_ad_id));
        interstitialAdMovies.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadMoviesAd();
                // Code to be executed when when the interstitial ad is closed.
                Intent in = new Intent(ActorProfileActivity.this, ActorMoviesActivity.class);
                in.putExtra("Actor_name", actorName);
                startActivity(in);
            }
        });

        interstitialAdDialogues = new InterstitialAd(this);
        interstitialAdDialogues.setAdUnitId(getString(R.string.interstitial_ad_id));
        interstitialAdDialogues.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The ad is reloaded on close, and then the navigation deferred in GoToDialogues
                // is completed.
                loadDialoguesAd();
                // Code to be executed when when the interstitial ad is closed.
                Intent in = new Intent(ActorProfileActivity.this, ActorDialoguesActivity.class);
                in.putExtra("Actor_name", actorName);
                startActivity(in);
            }
        });

        // One request object is shared by the three initial loads.
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAdSongs.loadAd(adRequest);
        interstitialAdMovies.loadAd(adRequest);
        interstitialAdDialogues.loadAd(adRequest);

        setupViews();
        loadActorData();
        MobileAds.initialize(this);
        loadAdView();
    }

    /**
     * Inflates the menu that holds the birthday card action.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.birthday_card, menu);
        return true;
    }

    /**
     * Home goes through onBackPressed so the notification case is handled too; the birthday card
     * item opens BirthdayCardActivity with the actor name as "name". The superclass result is
     * returned in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        if (item.getItemId() == R.id.birthday_card) {
            Intent intent = new Intent(context, BirthdayCardActivity.class);
            intent.putExtra("name", actorName);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
}
