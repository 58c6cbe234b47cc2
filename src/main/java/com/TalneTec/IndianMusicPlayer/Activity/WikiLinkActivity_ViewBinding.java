/*
 * Connects WikiLinkActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field's type, stores it in the activity and wires the back icon's click to
 * setBackHome. unbind reverses this once, nulling the fields and the listener. It keeps its own
 * reference to the back icon because the activity has no field for it.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;

public class WikiLinkActivity_ViewBinding implements Unbinder {
  private WikiLinkActivity target;

  private View backHomeView;

  public WikiLinkActivity_ViewBinding(final WikiLinkActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view_wiki_link, "field 'webView'", WebView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBackHome'");
    backHomeView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a quick double tap
    // cannot call setBackHome twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBackHome();
      }
    });
  }

  @Override
  public void unbind() {
    WikiLinkActivity target = this.target;
    // Nulling target first makes a second unbind fail with this exception instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.linearLayout = null;

    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
