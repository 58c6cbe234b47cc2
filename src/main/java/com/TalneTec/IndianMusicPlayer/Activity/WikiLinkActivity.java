/*
 * Loads a web page into the activity from a base link plus a path taken from the launching intent,
 * under a header built from a second extra. onCreate sets the layout, binds the views, reads the
 * extras into fields and then loads the page. The loader needs those fields to be filled, so these
 * calls must stay in this order. Back presses, from the system or from the header's back icon,
 * step back through the WebView's history before the activity closes.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

public class WikiLinkActivity extends BaseActivity {
    @BindView(R.id.web_view_wiki_link)
    WebView webView;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;

    /**
     * Both fields are overwritten from the intent extras, and either becomes null if its extra is
     * absent.
     */
    String wikiLinkUrl="";
    String movieName="";
    AppUtils appUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki_link);
        // Binding has to come after setContentView, because the views it looks up live in that
        // layout. It must also come before loadIntentData, which writes to them.
        ButterKnife.bind(this);
        loadIntentData();
        loadWikiPage();
    }

    private void loadIntentData() {
        appUtils = new AppUtils(this);
        wikiLinkUrl = getIntent().getStringExtra("WikiLinkKey");
        movieName = getIntent().getStringExtra("MovieWikiLinkKey");
        tv_header_name.setText(movieName+" Global Info");
        iv_search.setVisibility(View.GONE);
    }

    private void loadWikiPage() {
        if (appUtils.isNetworkConnected())
        {
            // Only a null path shows the error snackbar; an empty path passes both checks and
            // loads nothing, with no message.
            if(wikiLinkUrl != null)
            {
                if(!wikiLinkUrl.equals("")) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                    // The extra is appended directly to Constant.wikipediaLink, with no separator
                    // or encoding added here.
                    webView.loadUrl(Constant.wikipediaLink + wikiLinkUrl);
                    // A plain WebViewClient keeps pages the user navigates to inside this WebView
                    // instead of handing them to another app.
                    webView.setWebViewClient(new WebViewClient());
                }
            }
            else
            {
                appUtils.showSnackbar(linearLayout,getResources().getString(R.string.something_went_wrong));
            }
        }
        else
        {
            appUtils.showSnackbar(linearLayout,getResources().getString(R.string.no_internet));
        }
    }

    @OnClick(R.id.iv_back_home)
    public void setBackHome()
    {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()){
            webView.goBack();
        }
        else {
            super.onBackPressed();
        }
    }
}
