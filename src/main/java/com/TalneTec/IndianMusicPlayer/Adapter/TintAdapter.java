/*
 * Supplies the tint choices as small square previews of one picture. Position 0 shows the picture
 * unchanged, position 1 shows it in grey, and each later position multiplies it by one colour from
 * TINTS.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.TalneTec.IndianMusicPlayer.R;

/**
 * A preview of the picture under each tint, in the order PhotoActivity applies them: none,
 * grey, then the colours below multiplied in.
 */
public class TintAdapter extends BaseAdapter {
    /**
     * Position p from 2 up uses TINTS[p - 2], so the 14 colours give 16 items; for example,
     * position 5 takes colmir_red.
     */
    private static final int[] TINTS = {R.color.colmir_purple_pressed, R.color.collage_green,
            R.color.yellow_layout_pressed, R.color.colmir_red, R.color.com_facebook_blue, R.color.lime,
            R.color.gray, R.color.cyan, R.color.tree, R.color.purple, R.color.blue, R.color.amber,
            R.color.brown, R.color.teal};
    private Context context;
    private Bitmap thumbnail;

    public TintAdapter(Context context, Bitmap bitmap) {
        this.context = context;
        // The picture is scaled once to 96 by 96 pixels, so every preview draws the same small
        // bitmap instead of the full picture.
        this.thumbnail = Bitmap.createScaledBitmap(bitmap, 96, 96, true);
    }

    @Override
    public int getCount() {
        return TINTS.length + 2;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView preview = new ImageView(context);
        // Converts 64 dp to pixels; for example, a density of 2 gives 128 pixels per side.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        preview.setLayoutParams(new AbsListView.LayoutParams(size, size));
        preview.setScaleType(ImageView.ScaleType.FIT_XY);
        preview.setImageBitmap(thumbnail);
        if (position == 1) {
            ColorMatrix grey = new ColorMatrix();
            // Saturation 0 removes all colour, leaving a greyscale preview.
            grey.setSaturation(0);
            preview.setColorFilter(new ColorMatrixColorFilter(grey));
        } else if (position > 1) {
            preview.setColorFilter(context.getResources().getColor(TINTS[position - 2]), PorterDuff.Mode.MULTIPLY);
        }
        return preview;
    }
}
