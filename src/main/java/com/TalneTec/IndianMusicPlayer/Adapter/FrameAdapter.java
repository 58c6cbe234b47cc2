/*
 * Builds frame preview tiles. Each tile stacks one shared thumbnail of the picture and, above it,
 * the frame drawable chosen by the tile's position.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.TalneTec.IndianMusicPlayer.Utility.Constant;

/**
 * A preview of the picture in each frame of Constant.borderDrawableIds; the first item is the
 * picture without a frame.
 */
public class FrameAdapter extends BaseAdapter {
    private Context context;
    private Bitmap thumbnail;

    public FrameAdapter(Context context, Bitmap bitmap) {
        this.context = context;
        // Scaled to 96×96 px once, without keeping the aspect ratio, and every tile shows this
        // same bitmap; bitmap must not be null.
        this.thumbnail = Bitmap.createScaledBitmap(bitmap, 96, 96, true);
    }

    @Override
    public int getCount() {
        // The count and the items follow the constant list, including its first entry, which
        // getView never draws.
        return Constant.borderDrawableIds.size();
    }

    @Override
    public Object getItem(int position) {
        return Constant.borderDrawableIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FrameLayout item = new FrameLayout(context);
        // Tiles are 64 dp square, for example 128 px at a density of 2.0. FIT_XY stretches the 96
        // px thumbnail to fill the tile.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        item.setLayoutParams(new AbsListView.LayoutParams(size, size));
        ImageView picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.FIT_XY);
        picture.setImageBitmap(thumbnail);
        item.addView(picture);
        // Position 0 gets no overlay, which gives the unframed option. The frame is added after
        // the picture so it is drawn on top.
        if (position != 0) {
            ImageView frame = new ImageView(context);
            frame.setScaleType(ImageView.ScaleType.FIT_XY);
            frame.setImageResource(Constant.borderDrawableIds.get(position));
            item.addView(frame);
        }
        return item;
    }
}
