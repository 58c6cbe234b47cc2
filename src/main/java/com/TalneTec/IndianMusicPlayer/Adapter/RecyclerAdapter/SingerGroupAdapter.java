/*
 * Builds an expandable birthday list of singers. Each SingerBirthdayGroup becomes a header row,
 * and its Singer children become rows showing name, age and formatted birth date. Both holders are
 * inner classes, so they share the adapter's context for starting screens and its AppUtils for
 * formatting. ExpandableAdapter asks for holders through the two create methods and fills them
 * through the two bind methods.
 */
package com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Singer;

import butterknife.ButterKnife;

import com.TalneTec.IndianMusicPlayer.Activity.BirthdayCardActivity;
import com.TalneTec.IndianMusicPlayer.Activity.SingerProfileActivity;
import com.TalneTec.IndianMusicPlayer.Adapter.BirthdayRowHolder;
import com.TalneTec.IndianMusicPlayer.CustomClass.birthday.SingerBirthdayGroup;
import com.TalneTec.IndianMusicPlayer.CustomClass.expandable.ChildViewHolder;
import com.TalneTec.IndianMusicPlayer.CustomClass.expandable.ExpandableAdapter;
import com.TalneTec.IndianMusicPlayer.CustomClass.expandable.ExpandableGroup;
import com.TalneTec.IndianMusicPlayer.CustomClass.expandable.GroupViewHolder;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;

import java.util.List;

/**
 * The singers' twin of ActorListAdapter: one header row per birth month and one row per singer.
 * A row opens the singer's profile, the cake the birthday card.
 */
public class SingerGroupAdapter extends ExpandableAdapter<SingerGroupAdapter.HeaderViewHolder, SingerGroupAdapter.SingerViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * A single AppUtils serves every row for age, date formatting and today's month and day.
     */
    AppUtils utils;

    public SingerGroupAdapter(Context context, List<SingerBirthdayGroup> groups) {
        super(groups);
        this.context = context;
        inflater = LayoutInflater.from(context);
        utils = new AppUtils(context);
    }

    @Override
    public HeaderViewHolder createGroupViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(inflater.inflate(R.layout.single_raw_header, parent, false));
    }

    @Override
    public SingerViewHolder createChildViewHolder(ViewGroup parent) {
        return new SingerViewHolder(inflater.inflate(R.layout.single_raw_hint, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(HeaderViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.titleText.setText(group.getTitle());
    }

    @Override
    public void onBindChildViewHolder(SingerViewHolder holder, int flatPosition, Object child) {
        // Children are cast straight to Singer, so every group given to the constructor must hold
        // Singer objects, or binding throws ClassCastException.
        holder.bind((Singer) child);
    }

    public class HeaderViewHolder extends GroupViewHolder {
        TextView titleText;
        ImageView arrowImage;

        private HeaderViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_header);
            arrowImage = (ImageView) itemView.findViewById(R.id.iv_arrow_expand);
        }

        @Override
        public void setArrowRotation(boolean shouldExpand) {
            // The header arrow turns to 180 degrees when expanding and back to 0 otherwise. This
            // method jumps straight to the angle; animateArrow turns the same way over 200 ms.
            arrowImage.setRotation(shouldExpand ? 180f : 0);
        }

        @Override
        public void animateArrow(boolean shouldExpand) {
            arrowImage.animate().rotation(shouldExpand ? 180f : 0).setDuration(200L);
        }
    }

    public class SingerViewHolder extends ChildViewHolder {
        BirthdayRowHolder row = new BirthdayRowHolder();
        ImageView cakeImage;
        TextView ageText;

        private SingerViewHolder(View itemView) {
            super(itemView);
            // Fills the BirthdayRowHolder's bound views (name and birth date) from this row's
            // layout. The cake and age views are looked up by hand below, and the cake reuses the
            // iv_actor id.
            ButterKnife.bind(row, itemView);
            cakeImage = (ImageView) itemView.findViewById(R.id.iv_actor);
            ageText = (TextView) itemView.findViewById(R.id.tv_age);
        }

        void bind(final Singer singer) {
            row.tv_name.setText(singer.getSingerName());
            // The age is shown in parentheses around whatever getAgeFromBirthDate returns for the
            // raw birth date string.
            ageText.setText("(" + utils.getAgeFromBirthDate(singer.getBirthDate()) + ")");
            row.tv_birth_date.setText(utils.formatDateDmy(singer.getBirthDate()));
            // Red cake on the singer's birthday ("MM/dd/..." equal to today), gray otherwise.
            String date = singer.getBirthDate();
            // Compares the first five characters with today's zero-padded month and day, adding 1
            // to the month index; for example, index 2 on day 7 gives "03/07". A null date or one
            // shorter than five characters never counts as today.
            boolean today = date != null && date.length() >= 5
                    && date.substring(0, 5).equals(String.format("%02d/%02d", utils.getCurrentMonthIndex() + 1, utils.getDayOfMonth()));
            cakeImage.setImageResource(R.drawable.vac_cake);
            cakeImage.setColorFilter(ContextCompat.getColor(context, today ? R.color.red : R.color.gray));
            // Listeners are set on every bind because holders are recycled; each call replaces the
            // listeners left from the singer shown before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, SingerProfileActivity.class).putExtra("Singer_name", singer.getSingerName()));
                }
            });
            // Clicks on the cake reach this listener, not the row's, and open the card. The extra
            // key here is "name", not "Singer_name".
            cakeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, BirthdayCardActivity.class).putExtra("name", singer.getSingerName()));
                }
            });
        }
    }
}
