/*
 * Shows dialogues as list rows that can be searched through a lazily built filter, and opens them
 * in one of two viewer activities. Two fields start on the caller's list. dialogues is what the
 * rows show and what is sent to a viewer, and allDialogues is the full set that each search runs
 * against. Filtering replaces dialogues with a new list, so the position sent to a viewer always
 * indexes the list that is shown.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.TalneTec.IndianMusicPlayer.Activity.SwipeStackActivity;
import com.TalneTec.IndianMusicPlayer.Activity.ViewPagerActivity;
import com.TalneTec.IndianMusicPlayer.R;
import app.model.Dialogue;

import java.util.ArrayList;

/**
 * List adapter for dialogues. A row click opens ViewPagerActivity on the shown dialogues, at that
 * row, with title as its header; a long press opens them as SwipeStackActivity's cards.
 */
public class DialogueAdapter extends BaseAdapter {
    /**
     * allDialogues is never reassigned after construction; publishResults swaps dialogues.
     */
    private ArrayList<Dialogue> dialogues, allDialogues;
    private Context context;
    private String title;
    private Filter filter;

    public DialogueAdapter(Context context, ArrayList<Dialogue> dialogues, String title) {
        this.context = context;
        this.dialogues = dialogues;
        this.allDialogues = dialogues;
        this.title = title;
    }

    @Override
    public int getCount() {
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
        // A fresh row is inflated on each call without reusing convertView, so the listeners set
        // below always carry this row's position.
        View rowView = LayoutInflater.from(context).inflate(R.layout.single_raw_dialogues, parent, false);
        Dialogue dialogue = dialogues.get(position);
        ((TextView) rowView.findViewById(R.id.tv_dialogue_hindi)).setText(dialogue.hindi);
        ((TextView) rowView.findViewById(R.id.tv_dialogue_english)).setText(dialogue.getEnglishDialogue());
        ((TextView) rowView.findViewById(R.id.tv_dialogue_star)).setText(dialogue.star);
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(ViewPagerActivity.class, position);
            }
        });
        // A long press shows the same dialogues as swipe cards.
        rowView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                open(SwipeStackActivity.class, position);
                return true;
            }
        });
        return rowView;
    }

    /**
     * Bundles the list currently shown, not the full one, together with the tapped position and
     * the title under fixed keys. With a filtered list of three, tapping the second row sends
     * those three dialogues and 1.
     */
    private void open(Class<?> viewer, int position) {
        Intent intent = new Intent(context, viewer);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Parcel_key_of_intent", dialogues);
        bundle.putInt("Selected_position", position);
        bundle.putString("Selected_category", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Matches the lower-cased query against the Hindi and English text and the star; an empty
     * query shows every dialogue again.
     */
    public Filter getSearchFilter() {
        // Built once and reused for every search. Android runs performFiltering off the main
        // thread and publishResults on it.
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence query) {
                    // An empty or null query returns the full list object itself, which puts the
                    // adapter back on the caller's list.
                    ArrayList<Dialogue> found = allDialogues;
                    if (query != null && query.length() > 0) {
                        found = new ArrayList<>();
                        for (Dialogue dialogue : allDialogues) {
                            // The three fields are joined with spaces and lower-cased before
                            // matching. So a star "Raj" matches the query "RAJ", and a query can
                            // also span a boundary: Hindi text ending "ab" followed by English
                            // starting "cd" matches "ab cd".
                            if ((dialogue.hindi + " " + dialogue.getEnglishDialogue() + " " + dialogue.star)
                                    .toLowerCase().contains(query.toString().toLowerCase())) {
                                found.add(dialogue);
                            }
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = found;
                    results.count = found.size();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence query, FilterResults results) {
                    // The unchecked cast holds because performFiltering always stores an ArrayList
                    // of dialogues.
                    dialogues = (ArrayList<Dialogue>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }
}
