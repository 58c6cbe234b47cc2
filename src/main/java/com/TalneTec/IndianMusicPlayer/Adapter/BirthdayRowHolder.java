/*
 * Holds a row's name text, date text and pin-header frame, all bound by ButterKnife; the date
 * field takes the view with id tv_count.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.TalneTec.IndianMusicPlayer.R;

public class BirthdayRowHolder {
    @BindView(R.id.tv_single_raw)
    public TextView tv_name;
    @BindView(R.id.tv_count)
    public TextView tv_birth_date;
    @BindView(R.id.fl_pin_header)
    public FrameLayout fl_pin_header;
    public BirthdayRowHolder() {
    }
}
