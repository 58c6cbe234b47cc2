/*
 * Shows actors grouped under collapsible headers. Each header is a birthday group title, and each
 * child row is an actor with name, age, birth date and a cake icon. ExpandableAdapter calls the
 * create and bind hooks below. Group rows cast the group to ActorBirthdayGroup and child rows cast
 * the child to Actor, so the groups passed in must hold those types. One AppUtils instance, built
 * from the context, supplies age, date formatting and today's month and day to every child row.
 * Tapping a child row opens the actor profile, and tapping its icon opens the birthday card
 * screen.
 */
package com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.Actor;

import com.TalneTec.IndianMusicPlayer.Activity.ActorProfileActivity;
import com.TalneTec.IndianMusicPlayer.Activity.BirthdayCardActivity;
import com.TalneTec.IndianMusicPlayer.CustomClass.birthday.ActorBirthdayGroup;
import com.TalneTec.IndianMusicPlayer.CustomClass.expandable.ChildViewHolder;
import com.TalneTec.IndianMusicPlayer.CustomClass.expandable.ExpandableAdapter;
import com.TalneTec.IndianMusicPlayer.CustomClass.expandable.ExpandableGroup;
import com.TalneTec.IndianMusicPlayer.CustomClass.expandable.GroupViewHolder;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;

import java.util.List;

public class ActorListAdapter extends ExpandableAdapter<ActorListAdapter.HeaderViewHolder, ActorListAdapter.ActorViewHolder> {
    /**
     * Kept so child rows can start activities and resolve colors; it is also the source of the
     * inflater and of AppUtils.
     */
    private Context context;
    private LayoutInflater inflater;
    AppUtils utils;

    /**
     * The groups go to the superclass; the inflater is created once here and reused by both create
     * methods.
     */
    public ActorListAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(groups);
        this.context = context;
        inflater = LayoutInflater.from(context);
        utils = new AppUtils(context);
    }

    @Override
    public HeaderViewHolder createGroupViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.single_raw_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public ActorViewHolder createChildViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.single_raw_hint, parent, false);
        return new ActorViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(HeaderViewHolder holder, int flatPosition, ExpandableGroup group) {
        // The cast throws ClassCastException if a group is not an ActorBirthdayGroup.
        holder.bindTitle((ActorBirthdayGroup) group);
    }

    @Override
    public void onBindChildViewHolder(ActorViewHolder holder, int flatPosition, Object child) {
        // The context is passed through so the row's click listeners can start activities with it.
        holder.bind((Actor) child, context);
    }

    /**
     * Header row with the group title and an arrow that reflects the expanded or collapsed state.
     */
    public class HeaderViewHolder extends GroupViewHolder {

        TextView titleText;
        ImageView arrowImage;

        private HeaderViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_header);
            arrowImage = (ImageView) itemView.findViewById(R.id.iv_arrow_expand);
        }

        public void bindTitle(ActorBirthdayGroup group) {
            titleText.setText(group.getTitle());
        }

        @Override
        public void animateArrow(boolean shouldExpand) {
            super.animateArrow(shouldExpand);
            RotateAnimation rotateAnimation;
            if (shouldExpand) {
                rotateAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            } else {
                rotateAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            }
            rotateAnimation.setDuration(200L);
            rotateAnimation.setFillAfter(true);
            arrowImage.startAnimation(rotateAnimation);
        }

        @Override
        public void setArrowRotation(boolean shouldExpand) {
            super.setArrowRotation(shouldExpand);
            if (shouldExpand) {
                // expand arrow
                arrowImage.setRotation(180f);
            } else {
                // reset arrow
                arrowImage.setRotation(0);
            }
        }
    }

    /**
     * Child row for one actor; its click targets and icon colour are reset on every bind.
     */
    public class ActorViewHolder extends ChildViewHolder {

        ImageView actorImage;
        TextView nameText, ageText, countText;
        View rootView;
        FrameLayout pinHeader;

        private ActorViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            actorImage = (ImageView) itemView.findViewById(R.id.iv_actor);
            nameText = (TextView) itemView.findViewById(R.id.tv_single_raw);
            ageText = (TextView) itemView.findViewById(R.id.tv_age);
            countText = (TextView) itemView.findViewById(R.id.tv_count);
            pinHeader = (FrameLayout) itemView.findViewById(R.id.fl_pin_header);
            // Gives the pin header a fixed width, read from name_padding, and the full height of
            // its parent.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemView.getResources().getDimensionPixelSize(R.dimen.name_padding), LinearLayout.LayoutParams.MATCH_PARENT);
            pinHeader.setLayoutParams(params);
        }

        public void bind(final Actor actor, final Context context) {
            nameText.setText(actor.getName());
            // The age is wrapped in parentheses, e.g. "(42)". The text view below shows the birth
            // date as formatted by formatDateDmy.
            ageText.setText("(" + utils.getAgeFromBirthDate(actor.getBirthDate()) + ")");
            countText.setText(utils.formatDateDmy(actor.getBirthDate()));
            /**
             * Redirect to Actor profile screen page when root view is clicked
             */
            rootView.setOnClickListener(new View.OnClickListener() {
                // The listener captures this bind's actor and context. Rebinding replaces it, so a
                // recycled row opens the actor it now shows.
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ActorProfileActivity.class);
                    // The profile screen receives only the name, under the key Actor_name.
                    intent.putExtra("Actor_name", actor.getName());
                    context.startActivity(intent);
                }
            });
            /**
             * Open Send Birthday card page when the actor image is clicked
             */
            actorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BirthdayCardActivity.class);
                    // The birthday card screen gets the name under the key "name", which differs
                    // from the profile screen's key.
                    intent.putExtra("name", actor.getName());
                    context.startActivity(intent);
                }
            });
            // Parsing expects the birth date to begin with a two-digit month, one separator and a
            // two-digit day; "07/15/1980" gives month 7 and day 15. A shorter or non-numeric
            // string throws. The exception is printed, and the icon keeps whatever it showed from
            // an earlier bind.
            try {
                /**
                 * Cake icon is red on the actor's birthday, gray otherwise
                 */
                if (actor.getBirthDate() != null) {
                    int month = Integer.valueOf(actor.getBirthDate().substring(0, 2));
                    // The index gets 1 added before comparing, so a July birthday (07) matches
                    // when getCurrentMonthIndex returns 6.
                    if (month == utils.getCurrentMonthIndex() + 1) {
                        int day = Integer.valueOf(actor.getBirthDate().substring(3, 5));
                        // The cake is red only when both month and day equal today. Every other
                        // branch, including a null birth date, sets the same cake in gray.
                        if (day == utils.getDayOfMonth()) {
                            actorImage.setImageDrawable(itemView.getResources().getDrawable(R.drawable.vac_cake));
                            // SRC_IN paints the colour only over the drawable's opaque pixels, so
                            // the cake keeps its shape.
                            actorImage.setColorFilter(ContextCompat.getColor(context, R.color.red), PorterDuff.Mode.SRC_IN);
                        } else {
                            actorImage.setImageDrawable(itemView.getResources().getDrawable(R.drawable.vac_cake));
                            actorImage.setColorFilter(ContextCompat.getColor(context, R.color.gray), PorterDuff.Mode.SRC_IN);
                        }
                    } else {
                        actorImage.setImageDrawable(itemView.getResources().getDrawable(R.drawable.vac_cake));
                        actorImage.setColorFilter(ContextCompat.getColor(context, R.color.gray), PorterDuff.Mode.SRC_IN);
                    }
                } else {
                    actorImage.setImageDrawable(itemView.getResources().getDrawable(R.drawable.vac_cake));
                    actorImage.setColorFilter(ContextCompat.getColor(context, R.color.gray), PorterDuff.Mode.SRC_IN);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
