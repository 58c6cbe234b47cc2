/*
 * Pages through dialogues in a ViewPager, inflating one page per position, filling its texts and
 * setting a tap handler that starts PhotoActivity. Each page is keyed by its own view:
 * instantiateItem adds the page to the container and returns it, destroyItem removes it, and
 * isViewFromObject compares the two by identity.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TalneTec.IndianMusicPlayer.Activity.PhotoActivity;
import com.TalneTec.IndianMusicPlayer.R;
import app.model.Dialogue;

import java.util.ArrayList;

/**
 * One page per dialogue: the Hindi text, its English version, the star and the movie. A tap on
 * the page opens the image editor on the Hindi text, its background colour picked by the page.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private Activity activity;
    private ArrayList<Dialogue> items;

    public ImagePagerAdapter(Activity activity, ArrayList<Dialogue> items, String category) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with attachToRoot false because the page is added to the container explicitly
        // below, which the pager needs before the page can show.
        View page = LayoutInflater.from(activity).inflate(R.layout.layout_dialogue_page, container, false);
        final Dialogue dialogue = items.get(position);
        ((TextView) page.findViewById(R.id.tv_dialogue_hindi)).setText(dialogue.hindi);
        ((TextView) page.findViewById(R.id.tv_dialogue_english)).setText(dialogue.getEnglishDialogue());
        ((TextView) page.findViewById(R.id.tv_dialogue_star)).setText(dialogue.star);
        ((TextView) page.findViewById(R.id.tv_movie_name)).setText(dialogue.getMovieName());
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PhotoActivity.forDialogue builds the intent from the captured dialogue and this
                // page's position.
                activity.startActivity(PhotoActivity.forDialogue(activity, dialogue, position));
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the page view that instantiateItem returned, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
