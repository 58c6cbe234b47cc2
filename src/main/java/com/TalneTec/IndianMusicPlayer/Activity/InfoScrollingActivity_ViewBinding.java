/*
 * Connects InfoScrollingActivity to its layout. The constructor looks up each annotated view by id
 * in the source view, stores it in the matching activity field, and attaches click listeners that
 * call the activity's handlers. The share button is both a field and a click target, while the
 * okay and back-home views only get listeners, so their references are kept here solely for
 * clearing. unbind reverses all of this and can succeed only once per instance.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;
import com.google.android.gms.ads.AdView;

public class InfoScrollingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null so that a second call can be detected.
   */
  private InfoScrollingActivity target;

  /**
   * These three views are kept only so unbind can remove the listeners attached in the
   * constructor.
   */
  private View viewFabShare;

  private View viewBtnOkay;

  private View viewIvBackHome;

  /**
   * Every lookup is required: its description string names the field or method it serves and
   * appears in the error raised when the id is missing or the view has the wrong type.
   */
  public InfoScrollingActivity_ViewBinding(final InfoScrollingActivity target, View source) {
    this.target = target;

    View view;
    target.tv_header_year = Utils.findRequiredViewAsType(source, R.id.tv_header_year, "field 'tv_header_year'", TextView.class);
    target.tv_header_date = Utils.findRequiredViewAsType(source, R.id.tv_header_date, "field 'tv_header_date'", TextView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collaps_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_scroll_activity, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_info_scrolling, "field 'tabLayout'", TabLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.ll_no_view = Utils.findRequiredViewAsType(source, R.id.ll_no_view, "field 'll_no_view'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content_scrolling, "field 'viewPager'", ViewPager.class);
    target.tv_wikipedia = Utils.findRequiredViewAsType(source, R.id.tv_wikipedia, "field 'tv_wikipedia'", TextView.class);
    target.tv_genre = Utils.findRequiredViewAsType(source, R.id.tv_genre, "field 'tv_genre'", TextView.class);
    target.ll_imdb_rating = Utils.findRequiredViewAsType(source, R.id.ll_imdb_rating, "field 'll_imdb_rating'", LinearLayout.class);
    target.ll_wikipedia = Utils.findRequiredViewAsType(source, R.id.ll_wikipedia, "field 'll_wikipedia'", LinearLayout.class);
    target.tv_imdb_rating = Utils.findRequiredViewAsType(source, R.id.tv_imdb_rating, "field 'tv_imdb_rating'", TextView.class);
    // Found once as a plain View so the same instance can be cast into the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.fab_share, "field 'fab_share' and method 'ShareMovieInfo'");
    target.fab_share = Utils.castView(view, R.id.fab_share, "field 'fab_share'", FloatingActionButton.class);
    viewFabShare = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open two share
    // choosers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ShareMovieInfo();
      }
    });
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    // btn_okay and iv_back_home both route to onBackClick, and neither fills a field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'onBackClick'");
    viewBtnOkay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'onBackClick'");
    viewIvBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    InfoScrollingActivity target = this.target;
    // A second unbind fails here because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that, afterwards, the binding holds no reference to the activity.
    this.target = null;

    target.tv_header_year = null;
    target.tv_header_date = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.coordinatorLayout = null;
    target.ll_no_view = null;
    target.viewPager = null;
    target.tv_wikipedia = null;
    target.tv_genre = null;
    target.ll_imdb_rating = null;
    target.ll_wikipedia = null;
    target.tv_imdb_rating = null;
    target.fab_share = null;
    target.mAdView = null;

    // Removing the listeners releases the anonymous handlers, each of which captures the activity
    // as target.
    viewFabShare.setOnClickListener(null);
    viewFabShare = null;
    viewBtnOkay.setOnClickListener(null);
    viewBtnOkay = null;
    viewIvBackHome.setOnClickListener(null);
    viewIvBackHome = null;
  }
}
