package com.TalneTec.IndianMusicPlayer.Application;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;

import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.R;

/**
 * Base of the app's screens: applies the stored day/night mode and the chosen colour theme
 * (ThemeSelectActivity; 0 keeps the manifest's theme) before the screen is built.
 */
public class BaseActivity extends AppCompatActivity {
    private static final int[] dayThemes = {0, R.style.theme_one, R.style.theme_two, R.style.theme_three,
            R.style.theme_four, R.style.theme_five};
    /**
     * Index 0 of both arrays is a placeholder. Theme values 1 to 5 pick a style; any value above 5
     * throws.
     */
    private static final int[] nightThemes = {0, R.style.theme_one_dark, R.style.theme_two_dark,
            R.style.theme_three_dark, R.style.theme_four_dark, R.style.theme_five_dark};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored mode 1 means night; any other value means day.
        boolean night = AppPreferences.getCurrentMode(this) == 1;
        AppCompatDelegate.setDefaultNightMode(night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        int theme = AppPreferences.getThemeValue(this);
        // Values of 0 or below skip setTheme.
        if (theme > 0) {
            setTheme(night ? nightThemes[theme] : dayThemes[theme]);
        }
        // Night mode and theme must be set before super.onCreate so they apply to the views built
        // from here on.
        super.onCreate(savedInstanceState);
    }

    /**
     * Rebuilds this screen with the stored day/night mode.
     */
    public void applyThemeMode() {
        // recreate reruns onCreate, which reads the stored values again, so store the new mode
        // before calling this.
        recreate();
    }

    /**
     * Rebuilds this screen with the stored colour theme.
     */
    public void reloadTheme() {
        // Works like applyThemeMode: store the theme first, then rebuild.
        recreate();
    }
}
