/*
 * Decodes the image file named by the "SavePath" intent extra and shows it. The same bitmap goes
 * to AppUtils to share or set as wallpaper, and a back button leaves the screen.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;

/**
 * The picture the editor saved at the "SavePath" extra, to share or set as the wallpaper.
 */
public class SaveImageActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout ll_save_image;
    /**
     * Decoded once in onCreate and reused by share and wallpaper, so both act on the picture shown
     * on screen.
     */
    Bitmap savedImage;
    AppUtils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_image);
        utils = new AppUtils(this);
        ll_save_image = (LinearLayout) findViewById(R.id.ll_save_image);
        // decodeFile returns null when the file cannot be decoded. savedImage then stays null and
        // is handed on as null to both share and wallpaper.
        savedImage = BitmapFactory.decodeFile(getIntent().getStringExtra("SavePath"));
        ((ImageView) findViewById(R.id.iv_saved_image)).setImageBitmap(savedImage);
        findViewById(R.id.iv_back_home).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_wallpaper).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only three views register this listener, so any click that is neither back nor share is
        // taken as the wallpaper button.
        if (v.getId() == R.id.iv_back_home) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_share) {
            utils.shareBitmap(savedImage, ll_save_image);
        } else {
            utils.setWallpaper(this, savedImage, v);
        }
    }
}
