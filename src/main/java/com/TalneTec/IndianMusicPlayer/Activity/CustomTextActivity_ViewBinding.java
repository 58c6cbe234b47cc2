/*
 * Finds the custom-text screen's views inside a source view, stores them in the fields of a
 * CustomTextActivity, and connects six clickable views to that activity's handler methods through
 * debouncing click listeners. The constructor does all the binding in one pass. The clickable
 * views are also kept in this object's own fields so that unbind can remove their listeners later.
 * unbind clears both sets of references and works only once, because a second call finds target
 * already null and throws.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;

public class CustomTextActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this object fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private CustomTextActivity target;

  /**
   * Held only so unbind can detach the listener; the same View is also stored in
   * target.et_custom_text.
   */
  private View viewCustomText;

  private View viewClearAll;

  private View viewDone;

  private View viewFont;

  private View viewTextColor;

  private View viewBackHome;

  /**
   * Every lookup here is a required one: Utils.findRequiredView and findRequiredViewAsType throw
   * when the id is absent from source or the view has another type, and the quoted text names the
   * field or method in that error. So source must contain every id used below.
   */
  public CustomTextActivity_ViewBinding(final CustomTextActivity target, View source) {
    this.target = target;

    View view;
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    // et_custom_text is both a field and a click target, so it is found once, then cast for the
    // field, and the same View gets the listener; the description names both uses.
    view = Utils.findRequiredView(source, R.id.et_custom_text, "field 'et_custom_text' and method 'SetFontlistClose'");
    target.et_custom_text = Utils.castView(view, R.id.et_custom_text, "field 'et_custom_text'", EditText.class);
    viewCustomText = view;
    // The anonymous listener captures target, so the view keeps a reference to the activity until
    // unbind replaces the listener with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetFontlistClose();
      }
    });
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.radioGroup_style = Utils.findRequiredViewAsType(source, R.id.radioGroup_style, "field 'radioGroup_style'", RadioGroup.class);
    target.radioGroup_gravity = Utils.findRequiredViewAsType(source, R.id.radioGroup_gravity, "field 'radioGroup_gravity'", RadioGroup.class);
    target.radioBold = Utils.findRequiredViewAsType(source, R.id.radioBold, "field 'radioBold'", RadioButton.class);
    target.radioItalic = Utils.findRequiredViewAsType(source, R.id.radioItalic, "field 'radioItalic'", RadioButton.class);
    target.radioNormal = Utils.findRequiredViewAsType(source, R.id.radioNormal, "field 'radioNormal'", RadioButton.class);
    target.radio_left = Utils.findRequiredViewAsType(source, R.id.radio_left, "field 'radio_left'", RadioButton.class);
    target.radio_center = Utils.findRequiredViewAsType(source, R.id.radio_center, "field 'radio_center'", RadioButton.class);
    target.radio_right = Utils.findRequiredViewAsType(source, R.id.radio_right, "field 'radio_right'", RadioButton.class);
    target.sb_line_space = Utils.findRequiredViewAsType(source, R.id.sb_line_space, "field 'sb_line_space'", SeekBar.class);
    target.ll_font_list = Utils.findRequiredViewAsType(source, R.id.ll_font_list, "field 'll_font_list'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_fontList, "field 'gridView'", GridView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    // tv_clear_all has only a click binding and no activity field, so this object's viewClearAll
    // is the only place that holds it.
    view = Utils.findRequiredView(source, R.id.tv_clear_all, "method 'ClearAllText'");
    viewClearAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClearAllText();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_done, "method 'SetDone'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_font, "method 'SetFontPress'");
    viewFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetFontPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_text_color, "method 'SetColorPress'");
    viewTextColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetColorPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetBack();
      }
    });
  }

  /**
   * The activity is read into a local and the field is nulled before anything else, so a second
   * call throws before it touches any view.
   */
  @Override
  public void unbind() {
    CustomTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_search = null;
    target.tv_header_name = null;
    target.et_custom_text = null;
    target.linearlayout = null;
    target.radioGroup_style = null;
    target.radioGroup_gravity = null;
    target.radioBold = null;
    target.radioItalic = null;
    target.radioNormal = null;
    target.radio_left = null;
    target.radio_center = null;
    target.radio_right = null;
    target.sb_line_space = null;
    target.ll_font_list = null;
    target.gridView = null;
    target.scrollview = null;
    target.iv_background = null;

    // Each retained clickable view has its listener set to null, which drops the listener's
    // captured reference to the activity before the view reference itself is released.
    viewCustomText.setOnClickListener(null);
    viewCustomText = null;
    viewClearAll.setOnClickListener(null);
    viewClearAll = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewFont.setOnClickListener(null);
    viewFont = null;
    viewTextColor.setOnClickListener(null);
    viewTextColor = null;
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
  }
}
