package com.TalneTec.IndianMusicPlayer.Utility.CropUtills;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.R;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the picture at the "image-path" extra to the centred "aspectX":"aspectY" part and, on
 * Crop, writes it back to the same file as a JPEG and answers RESULT_OK; Cancel leaves the file.
 */
public class CropImage extends BaseActivity implements View.OnClickListener {
    String imagePath;
    Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        imagePath = getIntent().getStringExtra("image-path");
        Bitmap source = BitmapFactory.decodeFile(imagePath);
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Without extras the crop is a square.
        int aspectX = getIntent().getIntExtra("aspectX", 1);
        int aspectY = getIntent().getIntExtra("aspectY", 1);
        // The widest part of the picture that has the asked shape, centred.
        int width = Math.min(source.getWidth(), source.getHeight() * aspectX / aspectY);
        int height = width * aspectY / aspectX;
        cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        ((ImageView) findViewById(R.id.iv_crop_preview)).setImageBitmap(cropped);
        findViewById(R.id.btn_crop).setOnClickListener(this);
        findViewById(R.id.btn_cancel_crop).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_crop) {
            try {
                // The original file is overwritten in place.
                FileOutputStream out = new FileOutputStream(imagePath);
                // JPEG quality is 90 out of 100.
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                setResult(RESULT_OK);
            } catch (IOException e) {
                e.printStackTrace();
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
