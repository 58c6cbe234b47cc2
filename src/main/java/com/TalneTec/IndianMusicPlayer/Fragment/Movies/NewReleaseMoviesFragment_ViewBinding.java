/*
 * Connects a NewReleaseMoviesFragment to the views of its inflated layout and later disconnects
 * them. The constructor looks up eight required views by id and stores them in the fragment's
 * fields. It then attaches click handlers to two retry buttons and a search-cancel icon, and these
 * call back into the fragment. unbind reverses all of this and may run only once per binding.
 */
package com.TalneTec.IndianMusicPlayer.Fragment.Movies;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;

public class NewReleaseMoviesFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear this fragment's fields. It is set to null during unbind, which
     * marks the binding as spent.
     */
    private NewReleaseMoviesFragment target;

    /**
     * Kept so unbind can remove the click listener added to it. The same holds for the two views
     * below.
     */
    private View retryView;

    private View retryInternetView;

    private View searchCancelView;

    public NewReleaseMoviesFragment_ViewBinding(final NewReleaseMoviesFragment target, View source) {
        this.target = target;

      // findRequiredViewAsType throws if the id is absent from source or the view has another
      // type, and the message names the quoted field. So the fragment never receives a null or
      // wrongly typed view here.
      target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_new_release_movies, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_new_release_movies, "field 'recyclerView'", RecyclerView.class);
      target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
      target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
      target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
      target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
      target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
      target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    // Both retry buttons call the same SetRetry on the fragment. DebouncingOnClickListener drops
    // rapid repeat clicks, so a burst of taps starts one retry.
    retryView = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
    retryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.SetRetry();
      }
    });
    retryInternetView = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
    retryInternetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.SetRetry();
      }
    });
    searchCancelView = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'SetSearchClear'");
    searchCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.SetSearchClear();
      }
    });
  }

  @Override
  public void unbind() {
    NewReleaseMoviesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.frameLayout = null;
    target.ll_search = null;
    target.et_search = null;
    target.ll_no_record = null;
    target.ll_no_data = null;
    target.ll_no_internet = null;

    // Listeners are removed as well as references, so a view that outlives the binding no longer
    // calls into the fragment.
    retryView.setOnClickListener(null);
    retryView = null;
    retryInternetView.setOnClickListener(null);
    retryInternetView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
  }
}
