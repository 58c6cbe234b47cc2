/*
 * Lets the user preview and save one of six themes. onCreate binds the views, reads the saved
 * theme index and highlights it. ThemeSelect turns a tapped row into an index, and highlightTheme
 * borders the matching circle and previews the colours. ApplyTheme saves the index and calls
 * reloadTheme.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.CustomClass.CircularImageView;
import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import java.util.List;

public class ThemeSelectActivity extends BaseActivity {
    Context context;
    /**
     * Index into both bound lists; 0 is the first entry, civ_six and rl_six.
     */
    int selectedTheme = 0;
    @BindView(R.id.rl_header)
    RelativeLayout rl_header;
    @BindView(R.id.tv_apply_theme)
    TextView tv_apply_theme;
    /**
     * List order sets each index: civ_six is 0, civ_one is 1, and so on, matching the mapping in
     * ThemeSelect.
     */
    @BindViews({R.id.civ_six, R.id.civ_one, R.id.civ_two, R.id.civ_three, R.id.civ_four, R.id.civ_five})
    List<CircularImageView> list_circular_imageview;
    @BindViews({R.id.rl_six, R.id.rl_one, R.id.rl_two, R.id.rl_three, R.id.rl_four, R.id.rl_five})
    List<RelativeLayout> list_relative_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_select);
        ButterKnife.bind(this);
        context = this;
        loadSavedTheme();
        applyCurrentTheme();
    }

    private void applyCurrentTheme() {
        highlightTheme(selectedTheme);
    }

    private void loadSavedTheme() {
        // Used directly as a list index in highlightTheme, so it has to be between 0 and 5.
        selectedTheme = AppPreferences.getThemeValue(context);
    }

    private void highlightTheme(int selected) {
        selectedTheme = selected;
        // Clearing every border first means only the selected circle ends up with the 8-wide
        // border.
        for (int i = 0; i < list_circular_imageview.size(); i++) {
            list_circular_imageview.get(i).setBorderWidth(0);
        }
        list_circular_imageview.get(selected).setBorderWidth(8);

        // Preview the theme colours on the header and status bar
        if (selected > 0 && selected <= Constant.primaryColorIds.size()) {
            // Index 0 skips the preview, so the header and status bar keep their colours. Tapping
            // rl_three gives 3, which reads entry 3 of both colour lists.
            rl_header.setBackgroundColor(getResources().getColor(Constant.primaryColorIds.get(selected)));
            // setStatusBarColor exists only from Lollipop (API 21).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(Constant.primaryDarkColorIds.get(selected)));
            }
        }
    }

    /**
     * Maps the tapped row's id to its list index; any other id leaves the selection unchanged.
     */
    public void ThemeSelect(View view) {
        switch (view.getId()) {
            case R.id.rl_six:
                highlightTheme(0);
                break;
            case R.id.rl_one:
                highlightTheme(1);
                break;
            case R.id.rl_two:
                highlightTheme(2);
                break;
            case R.id.rl_three:
                highlightTheme(3);
                break;
            case R.id.rl_four:
                highlightTheme(4);
                break;
            case R.id.rl_five:
                highlightTheme(5);
                break;
        }
    }

    @OnClick(R.id.tv_apply_theme)
    public void ApplyTheme() {
        // Only this click stores the choice; highlighting alone is just a preview.
        AppPreferences.setThemeValue(context, selectedTheme);
        reloadTheme();
    }


    @OnClick(R.id.iv_back)
    public void SetBack() {
        onBackPressed();
    }
}
