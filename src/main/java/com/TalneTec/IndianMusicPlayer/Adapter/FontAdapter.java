/*
 * Offers font choices as "Abc" samples, one row per asset path, each drawn in the typeface loaded
 * from that path.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * A sample word per font of the asset path list, drawn in that font.
 */
public class FontAdapter extends BaseAdapter {
    private Context context;
    private String[] fontPaths;

    public FontAdapter(Context context, String[] fontPaths) {
        this.context = context;
        this.fontPaths = fontPaths;
    }

    @Override
    public int getCount() {
        return fontPaths.length;
    }

    @Override
    public Object getItem(int position) {
        return fontPaths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast to TextView, which holds because this method only ever returns
        // TextViews.
        TextView sample = convertView != null ? (TextView) convertView : new TextView(context);
        // Rows fill the width and stand 48 dp tall, for example 144 px at a density of 3.0.
        sample.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) (48 * context.getResources().getDisplayMetrics().density)));
        sample.setGravity(Gravity.CENTER);
        sample.setTextSize(18);
        sample.setText("Abc");
        // The typeface is loaded from the assets on every bind, with no caching. A path that is
        // not in the assets makes createFromAsset throw.
        sample.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths[position]));
        return sample;
    }
}
