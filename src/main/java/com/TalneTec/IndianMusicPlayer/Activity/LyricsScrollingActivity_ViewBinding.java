/*
 * Connects LyricsScrollingActivity to its layout. The constructor finds each view by id, checks
 * its type and assigns it to an activity field. It routes six clickable views to activity methods
 * through debouncing listeners. Several field names differ from their view ids, such as
 * cust_tv_lyrics filling tv_lyrics and iv_play_pause filling iv_play, so renaming either side must
 * be matched here. unbind clears every field and listener and throws if it is called again.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.CustomClass.Custom_font_textview;
import com.TalneTec.IndianMusicPlayer.R;

public class LyricsScrollingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind nulls it, and that null is how a repeated unbind is detected.
   */
  private LyricsScrollingActivity target;

  /**
   * Each of these six views carries one click listener and is kept only so unbind can remove it;
   * five also fill an activity field, while the list-back view does not.
   */
  private View viewBtnFavourite;

  private View viewBtnInfo;

  private View viewBtnWhatsapp;

  private View viewLlList;

  private View viewIvPlay;

  private View viewIvListBack;

  /**
   * Every lookup is required, so a missing id or a wrong view type stops binding with an error
   * that quotes the description string naming the field or method.
   */
  public LyricsScrollingActivity_ViewBinding(final LyricsScrollingActivity target, View source) {
    this.target = target;

    View view;
    // The view at cust_tv_lyrics must be a Custom_font_textview; any other view type at this id
    // fails the type check.
    target.tv_lyrics = Utils.findRequiredViewAsType(source, R.id.cust_tv_lyrics, "field 'tv_lyrics'", Custom_font_textview.class);
    target.tv_header_movie_name = Utils.findRequiredViewAsType(source, R.id.tv_header_movie_name, "field 'tv_header_movie_name'", TextView.class);
    target. collaps_toolbar= Utils.findRequiredViewAsType(source, R.id.collaps_toolbar_layout, "field 'collaps_toolbar'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_scroll_activity, "field 'toolbar'", Toolbar.class);
    target.llSongList = Utils.findRequiredViewAsType(source, R.id.llSongList, "field 'llSongList'", LinearLayout.class);
    // One lookup serves both the btn_favourite field and the SetFavourite click handler, and the
    // same view is stored for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_floating_favourite, "field 'btn_favourite' and method 'SetFavourite'");
    target.btn_favourite = Utils.castView(view, R.id.btn_floating_favourite, "field 'btn_favourite'", FloatingActionButton.class);
    viewBtnFavourite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetFavourite();
      }
    });
    // The info button fills btn_floating_info and routes taps to SetInfoDialog.
    view = Utils.findRequiredView(source, R.id.btn_floating_info, "field 'btn_floating_info' and method 'SetInfoDialog'");
    target.btn_floating_info = Utils.castView(view, R.id.btn_floating_info, "field 'btn_floating_info'", FloatingActionButton.class);
    viewBtnInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetInfoDialog();
      }
    });
    // This button fills btn_floating_whatsapp and routes taps to whatsappShare.
    view = Utils.findRequiredView(source, R.id.btn_floating_whatsapp, "field 'btn_floating_whatsapp' and method 'whatsappShare'");
    target.btn_floating_whatsapp = Utils.castView(view, R.id.btn_floating_whatsapp, "field 'btn_floating_whatsapp'", FloatingActionButton.class);
    viewBtnWhatsapp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whatsappShare();
      }
    });
    // A LinearLayout used as a clickable row; it fills ll_list and routes taps to SetAudioList.
    view = Utils.findRequiredView(source, R.id.ll_list, "field 'll_list' and method 'SetAudioList'");
    target.ll_list = Utils.castView(view, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    viewLlList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetAudioList();
      }
    });
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
    // The id iv_play_pause fills the field iv_play, and taps call PlayPauseMusic.
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'iv_play' and method 'PlayPauseMusic'");
    target.iv_play = Utils.castView(view, R.id.iv_play_pause, "field 'iv_play'", ImageView.class);
    viewIvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PlayPauseMusic();
      }
    });
    target.tv_songname = Utils.findRequiredViewAsType(source, R.id.tv_songname, "field 'tv_songname'", TextView.class);
    // The id "seekbar" fills the field seekBar.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.tvArtist = Utils.findRequiredViewAsType(source, R.id.tvArtist, "field 'tvArtist'", TextView.class);
    target.tvActorActress = Utils.findRequiredViewAsType(source, R.id.tvActorActress, "field 'tvActorActress'", TextView.class);
    // The id iv_filemanager fills the field iv_file_manager.
    target.iv_file_manager = Utils.findRequiredViewAsType(source, R.id.iv_filemanager, "field 'iv_file_manager'", ImageView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    // The id lv_file_list fills the field file_ListView.
    target.file_ListView = Utils.findRequiredViewAsType(source, R.id.lv_file_list, "field 'file_ListView'", ListView.class);
    target.llUpLayout = Utils.findRequiredViewAsType(source, R.id.llUpLayout, "field 'llUpLayout'", LinearLayout.class);
    // The id ll_tab_view fills the field llTabLayout.
    target.llTabLayout = Utils.findRequiredViewAsType(source, R.id.ll_tab_view, "field 'llTabLayout'", LinearLayout.class);
    target.iv_back_dir = Utils.findRequiredViewAsType(source, R.id.iv_back_dir, "field 'iv_back_dir'", ImageView.class);
    target.tv_total_duration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'tv_total_duration'", TextView.class);
    target.tv_current_duration = Utils.findRequiredViewAsType(source, R.id.tv_current_duration, "field 'tv_current_duration'", TextView.class);
    // This view is only a click target for SetAudioBack; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_list_back, "method 'SetAudioBack'");
    viewIvListBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetAudioBack();
      }
    });
  }

  @Override
  public void unbind() {
    LyricsScrollingActivity target = this.target;
    // A second unbind fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 24 fields the constructor assigned, so the activity keeps no view references
    // from this binding.
    target.tv_lyrics = null;
    target.tv_header_movie_name = null;
    target.collaps_toolbar = null;
    target.toolbar = null;
    target.llSongList = null;
    target.btn_favourite = null;
    target.btn_floating_info = null;
    target.btn_floating_whatsapp = null;
    target.ll_list = null;
    target.ll_empty_view = null;
    target.iv_play = null;
    target.tv_songname = null;
    target.seekBar = null;
    target.tvArtist = null;
    target.tvActorActress = null;
    target.iv_file_manager = null;
    target.tab_layout = null;
    target.view_pager = null;
    target.file_ListView = null;
    target.llUpLayout = null;
    target.llTabLayout = null;
    target.iv_back_dir = null;
    target.tv_total_duration = null;
    target.tv_current_duration = null;

    // Each stored view loses its listener, since every listener captures the activity as target.
    viewBtnFavourite.setOnClickListener(null);
    viewBtnFavourite = null;
    viewBtnInfo.setOnClickListener(null);
    viewBtnInfo = null;
    viewBtnWhatsapp.setOnClickListener(null);
    viewBtnWhatsapp = null;
    viewLlList.setOnClickListener(null);
    viewLlList = null;
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewIvListBack.setOnClickListener(null);
    viewIvListBack = null;
  }
}
