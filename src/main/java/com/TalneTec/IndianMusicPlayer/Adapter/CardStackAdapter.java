/*
 * Turns a list of dialogues into card views for a stack widget, filling four text fields per card
 * and starting PhotoActivity when a card is tapped. Items and ids are taken straight from the list
 * by position.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.TalneTec.IndianMusicPlayer.Activity.PhotoActivity;
import com.TalneTec.IndianMusicPlayer.R;
import app.model.Dialogue;

import java.util.ArrayList;

/**
 * One card per dialogue for the swipe stack: the Hindi and English text, the star and the movie.
 */
public class CardStackAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Dialogue> dialogues;

    public CardStackAdapter(Context context, ArrayList<Dialogue> dialogues) {
        this.context = context;
        this.dialogues = dialogues;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the owner's changes to it show up after
        // notifyDataSetChanged.
        return dialogues.size();
    }

    @Override
    public Object getItem(int position) {
        return dialogues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new card is inflated on every call and convertView is ignored, so no earlier card's
        // texts or listener carry over.
        View card = LayoutInflater.from(context).inflate(R.layout.single_raw_dialogue_card, parent, false);
        final Dialogue dialogue = dialogues.get(position);
        ((TextView) card.findViewById(R.id.tv_dialogue_hindi)).setText(dialogue.hindi);
        ((TextView) card.findViewById(R.id.tv_dialogue_english)).setText(dialogue.getEnglishDialogue());
        ((TextView) card.findViewById(R.id.tv_dialogue_star)).setText(dialogue.star);
        ((TextView) card.findViewById(R.id.tv_movie_name)).setText(dialogue.getMovieName());
        // The listener captures this card's dialogue and position; for example, the third card
        // opens PhotoActivity with its dialogue and position 2.
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(PhotoActivity.forDialogue(context, dialogue, position));
            }
        });
        return card;
    }
}
