/*
 * Lists names in a RecyclerView and indexes them by first letter for a fast-scroll alphabet. The
 * constructor walks the list once, recording each new first letter and the position where it first
 * appears. getSections, getPositionForSection and getSectionForPosition then read those two
 * parallel lists. The sections are fixed at construction, so later changes to the name list leave
 * them stale.
 */
package com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import app.model.Actor;
import app.music.core.listener.NameItemListener;

import com.TalneTec.IndianMusicPlayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per name of a list sorted by name; a tap hands the name to listener. Its sections are
 * the names' first letters, for the alphabet index beside the list.
 */
public class ActorNameAdapter extends RecyclerView.Adapter<ActorNameAdapter.ViewHolder> implements SectionIndexer {
    /**
     * May be null, and taps do nothing until it is set.
     */
    public NameItemListener listener;
    private LayoutInflater inflater;
    private List<? extends Actor> actors;
    /**
     * sections and sectionStarts share indexes: the section at index k starts at adapter position
     * sectionStarts[k].
     */
    private List<String> sections = new ArrayList<>();
    private List<Integer> sectionStarts = new ArrayList<>();

    public ActorNameAdapter(Context context, List<? extends Actor> actors) {
        this.inflater = LayoutInflater.from(context);
        this.actors = actors;
        for (int i = 0; i < actors.size(); i++) {
            String name = actors.get(i).getName();
            // Null or empty names fall under "#"; any other name uses its upper-cased first
            // character.
            String letter = name == null || name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase();
            // Only a letter's first appearance makes a section, so the list must be sorted. For
            // "Amit", "Anil", "Bela" the sections are A and B, starting at 0 and 2. An unsorted
            // "Anil", "Bela", "Amit" gives no second A section.
            if (!sections.contains(letter)) {
                sections.add(letter);
                sectionStarts.add(i);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.single_raw_actor_name, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The name is captured here so the listener reports the name bound at this position.
        final String name = actors.get(position).getName();
        holder.nameText.setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.openProfile(name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return actors.size();
    }

    @Override
    public Object[] getSections() {
        return sections.toArray();
    }

    @Override
    public int getPositionForSection(int section) {
        // Throws for a section index outside the built list, which means any index when the name
        // list was empty.
        return sectionStarts.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Scans forward to the last section whose start is at or before position. With starts 0
        // and 2, positions 0 and 1 give section 0 and position 2 gives section 1. An empty list
        // returns 0.
        int section = 0;
        while (section + 1 < sectionStarts.size() && sectionStarts.get(section + 1) <= position) {
            section++;
        }
        return section;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        ViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_actor_name);
        }
    }
}
