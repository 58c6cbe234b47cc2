/*
 * Shows one singer's profile screen. onCreate picks a random colour theme, binds the views, and
 * reads the singer name and a notification flag from the launching intent. loadSingerData first
 * renders any Singer row already stored in ServiceDatabase. When the device is online it also
 * starts a SingerTask, which calls back into onSuccess or onError. onSuccess parses the returned
 * JSON array, replaces the stored rows for that name and renders again through showSingerInfo,
 * which reveals each card and table row only when its data is non-empty. Taps on the songs, wiki,
 * debut movie and menu items open other activities, passing the singer or movie name as an extra.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import app.database.ServiceDatabase;
import app.model.NameEntry;
import app.model.RequestLog;
import app.model.Singer;
import app.network.SingerTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the SingerTask callback, so network results arrive in onSuccess or onError and are
 * rendered directly on this activity's views.
 */
public class SingerProfileActivity extends BaseActivity implements SingerTask.SingerCallback
{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Created in setupToolbar and shown only while a network load runs with nothing cached. Both
     * callbacks dismiss it.
     */
    ProgressDialog progressDialog;
    AppUtils utility;
    ServiceDatabase dbHelper;
    @BindView(R.id.ll_wiki)
    LinearLayout ll_wiki;
    @BindView(R.id.tv_song_count)
    TextView tv_song_count;
    @BindView(R.id.tv_songs)
    TextView tv_songs;
    @BindView(R.id.tv_brother)
    TextView tv_brother;
    @BindView(R.id.tr_brother)
    TableRow tr_brother;
    @BindView(R.id.tv_sister)
    TextView tv_sister;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_weight_header)
    TextView tv_weight_header;
    @BindView(R.id.tv_height_header)
    TextView tv_height_header;
    @BindView(R.id.cv_biography)
    CardView cv_biography;
    @BindView(R.id.cv_description)
    CardView cv_description;
    @BindView(R.id.cv_body_info)
    CardView cv_body_info;
    @BindView(R.id.cv_family_info)
    CardView cv_family_info;
    @BindView(R.id.cv_other)
    CardView cv_other;
    @BindView(R.id.cv_personal_info)
    CardView cv_personal_info;
    @BindView(R.id.tr_death_date)
    TableRow tr_death_date;
    @BindView(R.id.tr_eye_color)
    TableRow tr_eye_color;
    @BindView(R.id.tr_hair_color)
    TableRow tr_hair_color;
    @BindView(R.id.tr_weight)
    TableRow tr_weight;
    @BindView(R.id.tr_weight_header)
    TableRow tr_weight_header;
    @BindView(R.id.tr_height)
    TableRow tr_height;
    @BindView(R.id.tr_height_header)
    TableRow tr_height_header;
    @BindView(R.id.tr_birth_place_header)
    TableRow tr_birth_place_header;
    @BindView(R.id.tr_sister)
    TableRow tr_sister;
    @BindView(R.id.tr_child)
    TableRow tr_child;
    @BindView(R.id.tr_spouse)
    TableRow tr_spouse;
    @BindView(R.id.tr_father)
    TableRow tr_father;
    @BindView(R.id.tr_mother)
    TableRow tr_mother;
    @BindView(R.id.tr_residence)
    TableRow tr_residence;
    @BindView(R.id.tr_religion)
    TableRow tr_religion;
    @BindView(R.id.tr_marital_status)
    TableRow tr_marital_status;
    @BindView(R.id.tr_debut_movie)
    TableRow tr_debut_movie;
    @BindView(R.id.tr_occupation)
    TableRow tr_occupation;
    @BindView(R.id.tr_nationality)
    TableRow tr_nationality;
    @BindView(R.id.tr_education)
    TableRow tr_education;
    @BindView(R.id.tr_zodiac_sign)
    TableRow tr_zodiac_sign;
    @BindView(R.id.tr_nick_name)
    TableRow tr_nick_name;
    @BindView(R.id.tr_birth_name)
    TableRow tr_birth_name;
    @BindView(R.id.tr_birth_name_header)
    TableRow tr_birth_name_header;
    @BindView(R.id.tr_born_header)
    TableRow tr_born_header;
    @BindView(R.id.tv_wiki)
    TextView tv_wiki;
    @BindView(R.id.tv_dialogues)
    TextView tv_dialogues;
    @BindView(R.id.tv_dialogue_count)
    TextView tv_dialogue_count;
    @BindView(R.id.tv_movies)
    TextView tv_movies;
    @BindView(R.id.tv_movie_count)
    TextView tv_movie_count;
    @BindView(R.id.ll_diaogues)
    LinearLayout ll_diaogues;
    @BindView(R.id.ll_movies)
    LinearLayout ll_movies;
    @BindView(R.id.ll_songs)
    LinearLayout ll_songs;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;

    Typeface montserratFont;
    /**
     * Holds the last parsed response. The array and current element are kept as fields but only
     * used inside onSuccess.
     */
    JSONArray singerArray;
    JSONObject singerJson;
    /**
     * The profile currently on screen. It comes from the database in loadSingerData and is
     * overwritten by each parsed element in onSuccess; the wiki click handler reads it.
     */
    Singer singerInfo;
    @BindView(R.id.adView)
    AdView mAdView;
    Context context;
    MyApplication app;
    @BindView(R.id.tv_other)
    TextView tv_other;
    /**
     * Key used for the database lookup, the network request, the toolbar title and every extra
     * passed to the next activity.
     */
    String singerName="";
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_biography)
    TextView tv_biography;
    @BindView(R.id.tv_death_date)
    TextView tv_death_date;
    @BindView(R.id.tv_eye_color)
    TextView tv_eye_color;
    @BindView(R.id.tv_hair_color)
    TextView tv_hair_color;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_birth_place_header)
    TextView tv_birth_place_header;
    @BindView(R.id.tv_birth_name_header)
    TextView tv_birth_name_header;
    @BindView(R.id.tv_children)
    TextView tv_children;
    @BindView(R.id.tv_spouse)
    TextView tv_spouse;
    @BindView(R.id.tv_mother)
    TextView tv_mother;
    @BindView(R.id.tv_father)
    TextView tv_father;
    @BindView(R.id.tv_residence)
    TextView tv_residence;
    @BindView(R.id.tv_religion)
    TextView tv_religion;
    @BindView(R.id.tv_marital_status)
    TextView tv_marital_status;
    @BindView(R.id.tv_debut_movie)
    TextView tv_debut_movie;
    @BindView(R.id.tv_occupation)
    TextView tv_occupation;
    @BindView(R.id.tv_nationality)
    TextView tv_nationality;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.tv_zodiac_sign)
    TextView tv_zodiac_sign;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.tv_birth_name)
    TextView tv_birth_name;
    @BindView(R.id.tv_born_header)
    TextView tv_born_header;
    @BindView(R.id.tv_born)
    TextView tv_born;
    /**
     * Set from the "isFromNotification" extra. onBackPressed checks it to decide whether to
     * rebuild the main screen instead of just closing.
     */
    boolean fromNotification=false;

    /**
     * Besides configuring the toolbar, this creates the shared helpers (app, utility, dbHelper,
     * progressDialog) that loadSingerData and the callbacks use. It must therefore run after
     * ButterKnife.bind and before loadSingerData.
     */
    private void setupToolbar()
    {

        app = (MyApplication) getApplication();
        context=this;
        utility = new AppUtils(this);
        // May be null when the extra is absent. The fallback below is applied only after the
        // toolbar title has been set from this value.
        singerName = getIntent().getStringExtra("Singer_name");
        fromNotification = getIntent().getBooleanExtra("isFromNotification", false);
        dbHelper = new ServiceDatabase(this);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        toolbar.setTitle(singerName);
        setSupportActionBar(toolbar);
        // Loads the font from the APK assets. Both the collapsed and expanded toolbar titles use
        // it, so the title keeps the same typeface while the header scrolls.
        montserratFont = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Medium.ttf");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        collapsingToolbarLayout.setCollapsedTitleTypeface(montserratFont);
        collapsingToolbarLayout.setExpandedTitleTypeface(montserratFont);
        // Replaces a missing name with two spaces, so later calls such as length(), the "Songs by
        // " text and the database queries get a string instead of null.
        if (singerName == null) {
            singerName = "  ";
        }
    }
    /**
     * Renders singerInfo onto the screen and expects it to be non-null. Each optional row is only
     * ever switched to VISIBLE here, never back to GONE. When this runs twice (cached data, then
     * fresh network data), rows revealed by the first call stay visible. Rows the first call
     * revealed keep their old text if the new value is empty.
     */
    private void showSingerInfo()
    {
        ll_info.setVisibility(View.VISIBLE);
        toolbar.setTitle(singerInfo.getSingerName());
        if(singerInfo.getDescription().length()>0){
            tv_description.setText(singerInfo.getDescription());
            cv_description.setVisibility(View.VISIBLE);

        }
        else{
            cv_description.setVisibility(View.GONE);
        }
        if(singerInfo.getBiography().length()>0){
            tv_biography.setText(singerInfo.getBiography());
            cv_biography.setVisibility(View.VISIBLE);
        }
        else {
            cv_biography.setVisibility(View.GONE);
        }
        // The wiki entry points are hidden when the link is empty. GotoWikiLink repeats the check
        // at tap time.
        if(singerInfo.getWikiLink().length()<1){
            tv_wiki.setVisibility(View.GONE);
            ll_wiki.setVisibility(View.GONE);
        }
        else {
            tv_wiki.setVisibility(View.VISIBLE);
            ll_wiki.setVisibility(View.VISIBLE);

        }
        // With a death date, the parenthesised number comes from getYearsBetween(birth, death);
        // otherwise it is the current age from the birth date. In both cases the text is the
        // formatted birth date followed by that number in brackets.
        if (singerInfo.getDeathDate().length()>0)
        {
            tv_born_header.setText(utility.formatDateDmy(singerInfo.getBirthDate())+" ("+utility.getYearsBetween(singerInfo.getBirthDate()
                    ,singerInfo.getDeathDate())+")");
        }
        else {
            tv_born_header.setText(utility.formatDateDmy(singerInfo.getBirthDate())+" ("+utility.getAgeFromBirthDate(singerInfo.getBirthDate())+")");
        }

        // The header row appears only for a birth date longer than one character. The text above
        // is set whatever the length.
        if(singerInfo.getBirthDate().length()>1)
        {
            tr_born_header.setVisibility(View.VISIBLE);
        }

        tv_born.setText(utility.formatDateDmy(singerInfo.getBirthDate()));
        // The personal-info card is hidden only when all ten of these fields are blank after
        // trimming. The per-row checks below use the untrimmed length. A value made only of spaces
        // therefore counts as blank here, but still reveals its row inside the hidden card.
        if(singerInfo.getBirthName().trim().length()<=0&&singerInfo.getNickName().trim().length()<=0&&singerInfo.getZodiacSign().trim().length()<=0&&singerInfo.getEducation().trim().length()<=0&&
                singerInfo.getNationality().trim().length()<=0&&singerInfo.getOccupation().trim().length()<=0&& singerInfo.getMaritalStatus().trim().length()<=0&&singerInfo.getReligion().trim().length()<=0
                &&singerInfo.getResidence().trim().length()<=0&&singerInfo.getDebutMovie().trim().length()<=0)
        {
            cv_personal_info.setVisibility(View.GONE);
        }
        else{
            cv_personal_info.setVisibility(View.VISIBLE);
        }

        // Birth name fills both the detail row and the header row, so the header summary and the
        // personal card show the same value.
        if (singerInfo.getBirthName().length() > 0) {
            tv_birth_name.setText(singerInfo.getBirthName());
            tv_birth_name_header.setText(singerInfo.getBirthName());
            tr_birth_name.setVisibility(View.VISIBLE);
            tr_birth_name_header.setVisibility(View.VISIBLE);
        }
        if (singerInfo.getNickName().length() > 0) {
            tv_nick_name.setText(singerInfo.getNickName());
            tr_nick_name.setVisibility(View.VISIBLE);
        }
        if (singerInfo.getZodiacSign().length() > 0) {
            tv_zodiac_sign.setText(singerInfo.getZodiacSign());
            tr_zodiac_sign.setVisibility(View.VISIBLE);
        }
        if (singerInfo.getEducation().length() > 0) {
            tv_education.setText(singerInfo.getEducation());
            tr_education.setVisibility(View.VISIBLE);
        }
        if (singerInfo.getNationality().length() > 0) {
            tv_nationality.setText(singerInfo.getNationality());
            tr_nationality.setVisibility(View.VISIBLE);
        }
        if (singerInfo.getOccupation().length() > 0) {
            tv_occupation.setText(singerInfo.getOccupation());
            tr_occupation.setVisibility(View.VISIBLE);
        }
        // Only the debut movie row is interactive. It gets an end icon and a click listener that
        // passes the movie name under "Movie_name" to DebutMovieActivity.
        if (singerInfo.getDebutMovie().length() > 0) {
            tv_debut_movie.setText(singerInfo.getDebutMovie());
            tr_debut_movie.setVisibility(View.VISIBLE);
            tv_debut_movie.setCompoundDrawablesWithIntrinsicBounds (0, 0, R.drawable.vec_success, 0);
            // Captures singerInfo by reference from the field. A tap after onSuccess has replaced
            // singerInfo sends the newer debut movie name.
            tr_debut_movie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    Intent i=new Intent(SingerProfileActivity.this,DebutMovieActivity.class);
                    i.putExtra("Movie_name",singerInfo.getDebutMovie());
                    startActivity(i);
                }
            });
        }
        if (singerInfo.getMaritalStatus().length() > 0) {
            tv_marital_status.setText(singerInfo.getMaritalStatus());
            tr_marital_status.setVisibility(View.VISIBLE);
        }
        if (singerInfo.getReligion().length() > 0) {
            tv_religion.setText(singerInfo.getReligion());
            tr_religion.setVisibility(View.VISIBLE);
        }
        if (singerInfo.getResidence().length() > 0) {
            tv_residence.setText(singerInfo.getResidence());
            tr_residence.setVisibility(View.VISIBLE);
        }
        // The family card follows the same all-blank-after-trim rule, across the six relative
        // fields.
        if(singerInfo.getFatherName().trim().length()<=0&&singerInfo.getMotherName().trim().length()<=0&&singerInfo.getBrotherName().trim().length()<=0&&singerInfo.getSisterName().trim().length()<=0&&
                singerInfo.getSpouseName().trim().length()<=0&&singerInfo.getChildren().trim().length()<=0)
        {
            cv_family_info.setVisibility(View.GONE);
        }
        else{
            cv_family_info.setVisibility(View.VISIBLE);
        }
        if (singerInfo.getFatherName().length() > 0) {
            tv_father.setText(singerInfo.getFatherName());
            tr_father.setVisibility(View.VISIBLE);
        }
        if (singerInfo.getMotherName().length() > 0) {
            tv_mother.setText(singerInfo.getMotherName());
            tr_mother.setVisibility(View.VISIBLE);
        }
        if (singerInfo.getBrotherName().length() > 0) {
            tv_brother.setText(singerInfo.getBrotherName());
            tr_brother.setVisibility(View.VISIBLE);
        }
        if (singerInfo.getSisterName().length() > 0) {
            tv_sister.setText(singerInfo.getSisterName());
            tr_sister.setVisibility(View.VISIBLE);
        }
        if (singerInfo.getSpouseName().length() > 0) {
            // Comma-space separators become line breaks, so "A, B" displays as "A" and "B" on two
            // lines.
            tv_spouse.setText(singerInfo.getSpouseName().replace(", ","\n"));
            tr_spouse.setVisibility(View.VISIBLE);
        }
        if (singerInfo.getChildren().length() > 0) {
            tv_children.setText(singerInfo.getChildren());
            tr_child.setVisibility(View.VISIBLE);
        }
        // Birth place only feeds the header row. It does not affect any card's visibility.
        if (singerInfo.getBirthPlace().length() > 0) {
            tv_birth_place_header.setText(singerInfo.getBirthPlace());
            tr_birth_place_header.setVisibility(View.VISIBLE);
        }
        // The body card also counts the death date and "other" text. A singer with only a death
        // date still gets this card, and the death date row inside it.
        if(singerInfo.getHeight().trim().length()<=0&&singerInfo.getWeight().trim().length()<=0&&singerInfo.getHairColor().trim().length()<=0&&singerInfo.getEyeColor().trim().length()<=0&&
                singerInfo.getDeathDate().trim().length()<=0&&singerInfo.getOther().trim().length()<=0){
            cv_body_info.setVisibility(View.GONE);
        }
        else{
            cv_body_info.setVisibility(View.VISIBLE);
        }
        // Height and weight are each written to both a detail row and a header row. The header
        // rows are not tied to any card's visibility check.
        if (singerInfo.getHeight().length() > 0) {
            tv_height.setText(singerInfo.getHeight());
            tv_height_header.setText(singerInfo.getHeight());
            tr_height.setVisibility(View.VISIBLE);
            tr_height_header.setVisibility(View.VISIBLE);
        }
        if (singerInfo.getWeight().length() > 0) {
            tv_weight.setText(singerInfo.getWeight());
            tv_weight_header.setText(singerInfo.getWeight());
            tr_weight.setVisibility(View.VISIBLE);
            tr_weight_header.setVisibility(View.VISIBLE);
        }
        if (singerInfo.getHairColor().length() > 0) {
            tv_hair_color.setText(singerInfo.getHairColor());
            tr_hair_color.setVisibility(View.VISIBLE);
        }
        if (singerInfo.getEyeColor().length() > 0) {
            tv_eye_color.setText(singerInfo.getEyeColor());
            tr_eye_color.setVisibility(View.VISIBLE);
        }
        if (singerInfo.getDeathDate().length() > 0) {
            tv_death_date.setText(singerInfo.getDeathDate());
            tr_death_date.setVisibility(View.VISIBLE);
        }
        // The "other" card is only ever made visible here. If the text is empty, it keeps whatever
        // visibility the layout or an earlier call gave it, and the final check reads that state.
        if (singerInfo.getOther().length() > 0)
        {
            cv_other.setVisibility(View.VISIBLE);
            tv_other.setText(singerInfo.getOther());
        }
        // When all six cards end up GONE, the no-record panel replaces the info container.
        // Otherwise the info container is shown, undoing the GONE that an empty response may have
        // set.
        if(cv_personal_info.getVisibility()==View.GONE&&cv_family_info.getVisibility()==View.GONE&&cv_other.getVisibility()==View.GONE&&cv_description.getVisibility()==View.GONE&&
                cv_biography.getVisibility()==View.GONE&&cv_body_info.getVisibility()==View.GONE){
            ll_no_record.setVisibility(View.VISIBLE);
            ll_info.setVisibility(View.GONE);
        }
        else {
            ll_no_record.setVisibility(View.GONE);
            ll_info.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Shows cached data first and refreshes from the network when possible. It needs dbHelper,
     * utility, app and progressDialog from setupToolbar.
     */
    private void loadSingerData()
    {

        singerInfo=dbHelper.findSingerByName(singerName);
        // A stored row counts only if it has a name. A Singer object with a null name falls into
        // the no-data branch.
        if(singerInfo!=null&&singerInfo.getSingerName()!=null)
        {
            showSingerInfo();
        }
        else{
            tv_wiki.setVisibility(View.GONE);
            ll_wiki.setVisibility(View.GONE);
        }
        // The dialogue and movie sections are hidden on every load. Nothing in this activity shows
        // them again.
        tv_dialogues.setVisibility(View.GONE);
        tv_movies.setVisibility(View.GONE);
        ll_diaogues.setVisibility(View.GONE);
        ll_movies.setVisibility(View.GONE);
        tv_songs.setText("Songs by " + singerName);

        // The request is sent only when online and the name is longer than one character. A
        // one-letter name never reaches the network and relies on the cache alone.
        if(utility.isNetworkConnected()&&singerName.length()>1) {
            SingerTask task = new SingerTask(Constant.GetAppPackage(context), app.getIpAddress(), singerName);
            // The callback is attached before execute() so the result can reach onSuccess or
            // onError.
            task.callback = this;
            task.execute();
            // Only show progress when nothing is cached locally yet
            if (singerInfo==null||singerInfo.getSingerName() == null) {
                progressDialog.show();
            }
        }
        else if(singerInfo==null||singerInfo.getSingerName()==null)
        {
            Toast.makeText(this, getResources().getString(R.string.no_internet),
                    Toast.LENGTH_SHORT).show();
        }
        // The song count comes from the first NameEntry of type "Singer" matching the name. A
        // count of 12 shows as "(12)". An empty list or a zero count leaves the view's existing
        // text unchanged.
        ArrayList<NameEntry> singerList=dbHelper.findNamesByTypeAndName("Singer",singerName);
        if(singerList.size()>0&&singerList.get(0).getCount()>0) {
            try {
                tv_song_count.setText("(" + singerList.get(0).getCount() + ")");
            }
            catch (Exception c){
                c.printStackTrace();
            }

        }

    }
    /**
     * Looks the ad view up again by the same id ButterKnife already bound, then requests a banner.
     * onCreate runs MobileAds.initialize just before this.
     */
    private void loadBannerAd()
    {
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }
    /**
     * nextInt(5) returns 0 to 4, so adding 1 gives a case from 1 to 5. A draw of 2, for example,
     * selects theme_three or theme_three_dark. Mode value 1 picks each theme's dark variant. The
     * theme must be set before setContentView, so onCreate calls this first.
     */
    private void applyTheme() {
        Random rand = new Random();
        int theme = rand.nextInt(5) + 1;
        switch (theme) {
            case 1:
                setTheme((AppPreferences.getCurrentMode(SingerProfileActivity.this) == 1)
                        ? R.style.theme_one_dark : R.style.theme_one);
                break;
            case 2:
                setTheme((AppPreferences.getCurrentMode(SingerProfileActivity.this) == 1)
                        ? R.style.theme_two_dark : R.style.theme_two);
                break;
            case 3:
                setTheme((AppPreferences.getCurrentMode(SingerProfileActivity.this) == 1)
                        ? R.style.theme_three_dark : R.style.theme_three);
                break;
            case 4:
                setTheme((AppPreferences.getCurrentMode(SingerProfileActivity.this) == 1)
                        ? R.style.theme_four_dark : R.style.theme_four);
                break;
            case 5:
                setTheme((AppPreferences.getCurrentMode(SingerProfileActivity.this) == 1)
                        ? R.style.theme_five_dark : R.style.theme_five);
                break;

        }
    }

    /**
     * Opens the song list for the current singer, passing the name under the same "Singer_name"
     * key this activity reads.
     */
    @OnClick(R.id.tv_songs)
    public void GoToSongs()
    {
        Intent goToSongs=new Intent(this,SingerSongsActivity.class);
        goToSongs.putExtra("Singer_name",singerName);
        startActivity(goToSongs);
    }
    /**
     * Makes the whole songs row act like tapping its label.
     */
    @OnClick(R.id.ll_songs)
    public void GoTO_songs()
    {
        GoToSongs();
    }
    /**
     * Makes the wiki container act like tapping its label.
     */
    @OnClick(R.id.ll_wiki)
    public void GoTO_wikiLink()
    {
        GotoWikiLink();
    }
    /**
     * Opens the wiki screen only when the current profile has a non-empty link. It passes the link
     * under "WikiLinkKey" and the singer name under "MovieWikiLinkKey". Otherwise it hides both
     * wiki views, so a tap on a profile without a link removes the entry point.
     */
    @OnClick(R.id.tv_wiki)
    public void GotoWikiLink()
    {
        Intent goTowiki = new Intent(this, WikiLinkActivity.class);
        Bundle wikiBundle = new Bundle();
        if(singerInfo!=null&&singerInfo.getWikiLink()!=null&&singerInfo.getWikiLink().length()>0) {

            wikiBundle.putString("WikiLinkKey", singerInfo.getWikiLink());
            wikiBundle.putString("MovieWikiLinkKey", singerInfo.getSingerName());
            goTowiki.putExtras(wikiBundle);
            startActivity(goTowiki);
        }
        else{
            tv_wiki.setVisibility(View.GONE);
            ll_wiki.setVisibility(View.GONE);
        }

    }
    /**
     * Dismisses the progress dialog, whether or not it was shown, and forwards the message and
     * request log under the "OnErrorFind" tag. The cached profile, if any, stays on screen.
     */
    @Override
    public void onError(String message, int loadType, RequestLog request)
    {
        progressDialog.dismiss();
        utility.reportError(app.getIpAddress(),message,"OnErrorFind",request);

    }

    /**
     * A null result only dismisses the dialog and leaves the screen as loadSingerData left it.
     */
    @Override
    public void onSuccess(String result, int loadType, RequestLog request)
    {
        progressDialog.dismiss();
        if(result!=null)
        {
            try {
                singerArray = new JSONArray(result);

                // An empty array shows the no-record panel and hides the info container, even when
                // a cached profile had been displayed.
                if(singerArray.length()>0)
                {
                    // Stored rows for this name are deleted before the loop, so a refresh replaces
                    // them rather than adding duplicates.
                    dbHelper.deleteSingersByName(singerName);
                    for (int a = 0; a < singerArray.length(); a++)
                    {
                        singerJson =singerArray.getJSONObject(a);
                        if (singerJson != null)
                        {
                            // Each array element overwrites singerInfo, so after the loop only the
                            // last element is rendered. Every element is still inserted into the
                            // database.
                            singerInfo=new Singer();
                            singerInfo.id = singerJson.optInt("SingerID");
                            singerInfo.type = singerJson.optString("ActorType");
                            // Html.fromHtml turns markup and entities into plain text before
                            // display and storage; "&amp;" becomes "&", for example. optString
                            // yields an empty string for absent keys, so missing fields are stored
                            // as "" rather than null.
                            singerInfo.name = Html.fromHtml(singerJson.optString("SingerName")).toString();
                            singerInfo.gender = singerJson.optString("Gender");
                            singerInfo.biography = Html.fromHtml(singerJson.optString("Biography")).toString();
                            singerInfo.wikiLink = singerJson.optString("Wiki_Link");
                            singerInfo.birthName = Html.fromHtml(singerJson.optString("BirthName")).toString();
                            singerInfo.nickName = Html.fromHtml(singerJson.optString("NickName")).toString();
                            singerInfo.dateOfBirth = singerJson.optString("DateOfBirth");
                            singerInfo.placeOfBirth = singerJson.optString("PlaceOfBirth");
                            singerInfo.height = singerJson.optString("Height");
                            singerInfo.weight = singerJson.optString("Weight");
                            singerInfo.zodiacSign = singerJson.optString("ZodiacSign");
                            singerInfo.fatherName = Html.fromHtml(singerJson.optString("FatherName")).toString();
                            singerInfo.motherName = Html.fromHtml(singerJson.optString("MotherName")).toString();
                            singerInfo.sisterName = Html.fromHtml(singerJson.optString("SisterName")).toString();
                            singerInfo.brotherName = Html.fromHtml(singerJson.optString("BrotherName")).toString();
                            singerInfo.occupation = singerJson.optString("Occupation");
                            singerInfo.nationality = singerJson.optString("Nationality");
                            singerInfo.debutMovie = Html.fromHtml(singerJson.optString("DebutMovie")).toString();
                            singerInfo.residence = Html.fromHtml(singerJson.optString("Residance")).toString();
                            singerInfo.hairColor = singerJson.optString("HairColor");
                            singerInfo.eyeColor = singerJson.optString("EyeColor");
                            singerInfo.maritalStatus = singerJson.optString("MaritalStatus");
                            singerInfo.religion = singerJson.optString("Religion");
                            singerInfo.education = Html.fromHtml(singerJson.optString("Education")).toString();
                            singerInfo.spouseName = Html.fromHtml(singerJson.optString("SpouseName")).toString();
                            singerInfo.children = Html.fromHtml(singerJson.optString("Children")).toString();
                            singerInfo.other = singerJson.optString("Other");
                            singerInfo.image = singerJson.optString("SingerImage");
                            singerInfo.description = Html.fromHtml(singerJson.optString("Description")).toString();
                            singerInfo.deathDate = singerJson.optString("DeathDate");
                            singerInfo.modifiedDate = singerJson.optString("ModifyDate");
                            singerInfo.entryDate = singerJson.optString("EntryDate");
                            dbHelper.insertSingerWithId(singerInfo.id,singerInfo.type,singerInfo.name,singerInfo.gender,singerInfo.biography,singerInfo.wikiLink,
                                    singerInfo.birthName,singerInfo.nickName,singerInfo.dateOfBirth,singerInfo.placeOfBirth,singerInfo.height,singerInfo.weight,
                                    singerInfo.zodiacSign,singerInfo.fatherName,singerInfo.motherName,singerInfo.sisterName,singerInfo.brotherName,
                                    singerInfo.occupation,singerInfo.nationality,singerInfo.debutMovie,singerInfo.residence,singerInfo.hairColor,
                                    singerInfo.eyeColor,singerInfo.maritalStatus,singerInfo.religion,singerInfo.education,singerInfo.spouseName,singerInfo.children,
                                    singerInfo.other,singerInfo.image,singerInfo.description,singerInfo.deathDate,
                                    singerInfo.modifiedDate,singerInfo.entryDate);
                        }
                    }
                    // Rendering happens after all inserts. A later loadSingerData finds these rows
                    // through findSingerByName.
                    showSingerInfo();

                }
                else{
                    ll_no_record.setVisibility(View.VISIBLE);
                    ll_info.setVisibility(View.GONE);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                ll_no_record.setVisibility(View.VISIBLE);
                utility.reportError(app.getIpAddress(),e.toString(),"OnResultOut",request);
                ll_info.setVisibility(View.GONE);
                Toast.makeText(SingerProfileActivity.this, "Error"+e.toString(), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * When opened from a notification, this starts NavigationDrawerActivity with
     * FLAG_ACTIVITY_CLEAR_TASK and finishes this screen, instead of using the default back
     * behaviour.
     */
    @Override
    public void onBackPressed()
    {
        if (fromNotification)
        {
            Intent intent = new Intent(this, NavigationDrawerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        else {
            super.onBackPressed();
        }
    }
    /**
     * Order matters here. The theme goes before setContentView so inflated views pick it up. bind
     * comes before setupToolbar because setupToolbar uses bound views. setupToolbar comes before
     * loadSingerData because it creates the helpers and reads the name.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        applyTheme();
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        setupToolbar();
        loadSingerData();
        MobileAds.initialize(this);
        loadBannerAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.birthday_card, menu);
        return true;
    }

    /**
     * The toolbar's up arrow goes through onBackPressed, so the notification case applies to it
     * too. The birthday card item passes the singer name under "name". Both branches then fall
     * through to the superclass call instead of returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id== android.R.id.home)
        {
            onBackPressed();
        }
        if (id== R.id.birthday_card)
        {
            Intent birthdayCard = new Intent(this,BirthdayCardActivity.class);
            birthdayCard.putExtra("name",singerName);
            startActivity(birthdayCard);
        }


        return super.onOptionsItemSelected(item);
    }
}
