/*
 * Wires PhotoActivity to its inflated layout. The constructor looks up each required view under
 * source and stores most of them in the activity's fields. It also gives every button a debounced
 * click listener that calls one no-argument handler on the activity. Views that only carry a
 * listener are held in private fields here, because unbind() needs them to detach those listeners.
 * The constructor must run once the layout exists, since a missing id or a wrong view type throws
 * at once. unbind() then nulls the activity's fields and clears every listener, and it works only
 * once per binding.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.CustomClass.HorizontalListView;
import com.TalneTec.IndianMusicPlayer.Utility.MultiTouchController.PhotoSorterView;

/**
 * Binds the canvas, panels and tool strip of PhotoActivity and routes the panel buttons, the tools
 * and the save button to their handlers.
 */
public class PhotoActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and the clicks. It is set in the constructor and nulled by
   * unbind(), and that null is how a repeated unbind() is caught.
   */
  private PhotoActivity target;

  /**
   * Each view* field keeps one click source so unbind() can remove its listener. In this class
   * none of them is read anywhere else, and each is assigned once in the constructor.
   */
  private View viewIvCancelBlur;

  private View viewIvCancelBlurContain;

  private View viewLl1;

  private View viewIvCancelSelect;

  private View viewIvCancelEffect;

  private View viewIvCancelFontSelect;

  private View viewIvCancelFrameSelect;

  /**
   * Second view wired to CancelFrameLayout, alongside viewIvCancelFrameSelect, so two different
   * views run the same handler.
   */
  private View viewLl6;

  private View viewIvGallery;

  private View viewIvOpenBlur;

  private View viewLlColor;

  private View viewIvOpenSelectFont;

  private View viewTvAdd;

  private View viewIvFrame;

  private View viewLlTint;

  /**
   * Same view as target.iv_search. It is both a bound field and the save button's click source, so
   * it is held here as well.
   */
  private View viewIvSearch;

  private View viewTvBack;

  /**
   * Every id below must exist under source with a matching view type. Lookups run in the written
   * order and the first failure throws IllegalStateException, leaving any fields assigned before
   * it already set on the activity.
   */
  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    // Holds each click source between lookup, optional cast and listener setup. The next lookup
    // overwrites it, which is why each one is copied into its own view* field first.
    View view;
    // findRequiredViewAsType finds the id and casts it to the given class in one step. The quoted
    // text appears only in the error message, when the view is absent or of another type.
    target.photoSorterView = Utils.findRequiredViewAsType(source, R.id.photoSorterView, "field 'photoSorterView'", PhotoSorterView.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.llEffect = Utils.findRequiredViewAsType(source, R.id.llEffect, "field 'llEffect'", LinearLayout.class);
    target.ll_menu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'll_menu'", LinearLayout.class);
    target.ll_font_select = Utils.findRequiredViewAsType(source, R.id.ll_font_select, "field 'll_font_select'", LinearLayout.class);
    target.llColorSelect = Utils.findRequiredViewAsType(source, R.id.llColorSelect, "field 'llColorSelect'", LinearLayout.class);
    target.llFrameSelect = Utils.findRequiredViewAsType(source, R.id.llFrameSelect, "field 'llFrameSelect'", LinearLayout.class);
    target.llBlurChange = Utils.findRequiredViewAsType(source, R.id.llBlurChange, "field 'llBlurChange'", LinearLayout.class);
    target.radioGroupStyle = Utils.findRequiredViewAsType(source, R.id.radioGroupStyle, "field 'radioGroupStyle'", RadioGroup.class);
    target.radioGroupGravity = Utils.findRequiredViewAsType(source, R.id.radioGroupGravity, "field 'radioGroupGravity'", RadioGroup.class);
    target.gvFontList = Utils.findRequiredViewAsType(source, R.id.gvFontList, "field 'gvFontList'", GridView.class);
    target.hlv_frame_list = Utils.findRequiredViewAsType(source, R.id.hlv_frame_list, "field 'hlv_frame_list'", HorizontalListView.class);
    target.hlv_color_list = Utils.findRequiredViewAsType(source, R.id.hlv_color_list, "field 'hlv_color_list'", HorizontalListView.class);
    target.hlv_tint_effect = Utils.findRequiredViewAsType(source, R.id.hlv_tint_effect, "field 'hlv_tint_effect'", HorizontalListView.class);
    target.iv_display_image = Utils.findRequiredViewAsType(source, R.id.iv_display_image, "field 'iv_display_image'", ImageView.class);
    target.iv_frame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'iv_frame'", ImageView.class);
    target.tv_extra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'tv_extra'", TextView.class);
    target.sbBlur = Utils.findRequiredViewAsType(source, R.id.sbBlur, "field 'sbBlur'", SeekBar.class);
    target.seekbar_line_spacing = Utils.findRequiredViewAsType(source, R.id.seekbar_line_spacing, "field 'seekbar_line_spacing'", SeekBar.class);
    target.tvBlur = Utils.findRequiredViewAsType(source, R.id.tvBlur, "field 'tvBlur'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.radio_center = Utils.findRequiredViewAsType(source, R.id.radio_center, "field 'radio_center'", RadioButton.class);
    target.radio_left = Utils.findRequiredViewAsType(source, R.id.radio_left, "field 'radio_left'", RadioButton.class);
    target.radio_right = Utils.findRequiredViewAsType(source, R.id.radio_right, "field 'radio_right'", RadioButton.class);
    target.radio_normal = Utils.findRequiredViewAsType(source, R.id.radio_normal, "field 'radio_normal'", RadioButton.class);
    target.radio_bold = Utils.findRequiredViewAsType(source, R.id.radio_bold, "field 'radio_bold'", RadioButton.class);
    target.radio_italic = Utils.findRequiredViewAsType(source, R.id.radio_italic, "field 'radio_italic'", RadioButton.class);
    // Field and id names differ here: horizontalScrollView is bound from R.id.horizontal_scroll,
    // so renaming one does not rename the other.
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    // iv_search is both a field and a click source. It is found as a plain View first and cast
    // separately, so one lookup serves the field, the listener and unbind().
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'SaveImagePress'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    viewIvSearch = view;
    // The debouncing listener ignores further clicks on this and the other debounced views until a
    // re-enable posted to the main thread has run. A quick double tap therefore calls
    // SaveImagePress once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SaveImagePress();
      }
    });
    // From here on each view is bound only for its click. No activity field receives it, so the
    // private view* field is the only reference this class has for unbinding.
    view = Utils.findRequiredView(source, R.id.ivCancelBlur, "method 'CancelBlur'");
    viewIvCancelBlur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CancelBlur();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCancelBlurContain, "method 'CancelBlurLayout'");
    viewIvCancelBlurContain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CancelBlurLayout();
      }
    });
    // ll1 calls CancelColor1Layout, which is a different handler from the CancelColorLayout bound
    // to iv_cancel_select just below.
    view = Utils.findRequiredView(source, R.id.ll1, "method 'CancelColor1Layout'");
    viewLl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CancelColor1Layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_select, "method 'CancelColorLayout'");
    viewIvCancelSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CancelColorLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCancelEffect, "method 'CancelEffectLayout'");
    viewIvCancelEffect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CancelEffectLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_font_select, "method 'CancelFontLayout'");
    viewIvCancelFontSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CancelFontLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_frame_select, "method 'CancelFrameLayout'");
    viewIvCancelFrameSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CancelFrameLayout();
      }
    });
    // ll6 calls the same handler as iv_cancel_frame_select. Both views end in CancelFrameLayout,
    // so any change to that method affects both.
    view = Utils.findRequiredView(source, R.id.ll6, "method 'CancelFrameLayout'");
    viewLl6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CancelFrameLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGallery, "method 'ChangeImage'");
    viewIvGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ChangeImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_blur, "method 'OpenBlurLayout'");
    viewIvOpenBlur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OpenBlurLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.llColor, "method 'OpenChangeColorLayout'");
    viewLlColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OpenChangeColorLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_select_font, "method 'OpenChangeFontLayout'");
    viewIvOpenSelectFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OpenChangeFontLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'OpenCustomText'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OpenCustomText();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFrame, "method 'OpenFrameLayout'");
    viewIvFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OpenFrameLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.llTint, "method 'OpenTintLayout'");
    viewLlTint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OpenTintLayout();
      }
    });
    // tvBack routes to the activity's setBack method rather than the system back action, so its
    // behaviour is whatever setBack does.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'setBack'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBack();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so a repeated call fails the check above instead of
    // running the clean-up twice.
    this.target = null;

    // After this block the activity's bound fields read as null, so any activity code that touches
    // them after unbind() must expect null.
    target.photoSorterView = null;
    target.linearlayout = null;
    target.llEffect = null;
    target.ll_menu = null;
    target.ll_font_select = null;
    target.llColorSelect = null;
    target.llFrameSelect = null;
    target.llBlurChange = null;
    target.radioGroupStyle = null;
    target.radioGroupGravity = null;
    target.gvFontList = null;
    target.hlv_frame_list = null;
    target.hlv_color_list = null;
    target.hlv_tint_effect = null;
    target.iv_display_image = null;
    target.iv_frame = null;
    target.tv_extra = null;
    target.sbBlur = null;
    target.seekbar_line_spacing = null;
    target.tvBlur = null;
    target.frameLayout = null;
    target.radio_center = null;
    target.radio_left = null;
    target.radio_right = null;
    target.radio_normal = null;
    target.radio_bold = null;
    target.radio_italic = null;
    target.horizontalScrollView = null;
    target.tv_header_name = null;
    target.iv_search = null;

    // Each anonymous listener captured target, so removing it from its view drops the view's path
    // back to the activity. The view* reference is nulled only after its listener is gone.
    viewIvCancelBlur.setOnClickListener(null);
    viewIvCancelBlur = null;
    viewIvCancelBlurContain.setOnClickListener(null);
    viewIvCancelBlurContain = null;
    viewLl1.setOnClickListener(null);
    viewLl1 = null;
    viewIvCancelSelect.setOnClickListener(null);
    viewIvCancelSelect = null;
    viewIvCancelEffect.setOnClickListener(null);
    viewIvCancelEffect = null;
    viewIvCancelFontSelect.setOnClickListener(null);
    viewIvCancelFontSelect = null;
    viewIvCancelFrameSelect.setOnClickListener(null);
    viewIvCancelFrameSelect = null;
    viewLl6.setOnClickListener(null);
    viewLl6 = null;
    viewIvGallery.setOnClickListener(null);
    viewIvGallery = null;
    viewIvOpenBlur.setOnClickListener(null);
    viewIvOpenBlur = null;
    viewLlColor.setOnClickListener(null);
    viewLlColor = null;
    viewIvOpenSelectFont.setOnClickListener(null);
    viewIvOpenSelectFont = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewIvFrame.setOnClickListener(null);
    viewIvFrame = null;
    viewLlTint.setOnClickListener(null);
    viewLlTint = null;
    // The iv_search field was nulled above, but its view still held the save listener until this
    // line, so both steps are needed.
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
