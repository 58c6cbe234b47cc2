/*
 * Shows a birthday greeting for the name passed in the intent inside a frame the user can change,
 * and turns the card on screen into a bitmap to share or save. onCreate sets the header, the
 * greeting and the first frame, then routes all four buttons to onClick. onClick steps the shared
 * frame index, or, once write storage permission is granted, captures fl_card and either shares it
 * or saves it to the gallery.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

/**
 * A birthday card for the name in the "name" extra, drawn over one of the frames of
 * Constant.borderDrawableIds. The frame button steps to the next frame; the card can be shared
 * or saved to the gallery as an image.
 */
public class BirthdayCardActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout ll_birthday_card;
    FrameLayout fl_card;
    ImageView iv_frame;
    AppUtils utils;
    /**
     * Index into Constant.borderDrawableIds. It starts at the first frame and is only changed by
     * the frame button.
     */
    int frame = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_card);
        utils = new AppUtils(this);
        String name = getIntent().getStringExtra("name");
        ll_birthday_card = (LinearLayout) findViewById(R.id.ll_birthday_card);
        fl_card = (FrameLayout) findViewById(R.id.fl_card);
        iv_frame = (ImageView) findViewById(R.id.iv_frame);
        ((TextView) findViewById(R.id.tv_header_name)).setText(getResources().getString(R.string.profile_birthday_card));
        ((TextView) findViewById(R.id.tv_card_name)).setText(getResources().getString(R.string.profile_happy_birthday) + "\n" + name);
        iv_frame.setImageResource(Constant.borderDrawableIds.get(frame));
        findViewById(R.id.iv_back_home).setOnClickListener(this);
        findViewById(R.id.btn_change_frame).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_home) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_change_frame) {
            // The index wraps around: with three frames, index 2 becomes (2 + 1) % 3 = 0. An empty
            // frame list would make the modulo throw ArithmeticException.
            frame = (frame + 1) % Constant.borderDrawableIds.size();
            iv_frame.setImageResource(Constant.borderDrawableIds.get(frame));
        } else if (AppUtils.requestWriteStoragePermission(this, 23)) {
            // The card is drawn as it is on screen, frame and name included.
            Bitmap card = Bitmap.createBitmap(fl_card.getWidth(), fl_card.getHeight(), Bitmap.Config.ARGB_8888);
            // The bitmap takes the laid-out size of fl_card, and createBitmap rejects a zero width
            // or height. When requestWriteStoragePermission returns false, nothing is captured on
            // this tap; 23 is the request code passed to it.
            fl_card.draw(new Canvas(card));
            // Any button that reaches this point and is not share is treated as save.
            if (v.getId() == R.id.btn_share) {
                utils.shareBitmap(card, ll_birthday_card);
            } else if (MediaStore.Images.Media.insertImage(getContentResolver(), card, "Birthday card", null) != null) {
                utils.showLongToast("Image Saved");
            } else {
                utils.showLongToast(getResources().getString(R.string.something_went_wrong));
            }
        }
    }
}
