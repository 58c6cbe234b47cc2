/*
 * Backs a sectioned, filterable list of named entries, each row showing a name and a count in
 * brackets. Whenever the list is set, its names are copied into an array and handed to the
 * pinned-section base class as new section data, so setItems keeps the items and sections in step.
 * getView draws a row and lets the base class fill its header, while matches decides which entries
 * pass a text filter.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.NameEntry;

import com.TalneTec.IndianMusicPlayer.CustomClass.PinnedHeader.PinnedSectionAdapter;
import com.TalneTec.IndianMusicPlayer.CustomClass.PinnedHeader.SectionData;
import com.TalneTec.IndianMusicPlayer.R;

import java.util.ArrayList;
import java.util.Locale;

public class ActorAdapter extends PinnedSectionAdapter<NameEntry> {

    /**
     * Public and assignable directly, but writing it without setItems leaves the section data
     * built from the old list.
     */
    public ArrayList<NameEntry> items;
    private LayoutInflater inflater;
    private boolean useAlternateCount = false;

    public ActorAdapter(Context context, ArrayList<NameEntry> list, LayoutInflater layoutInflater, boolean useAlternateCount) {
        this.inflater = layoutInflater;
        this.useAlternateCount = useAlternateCount;
        setItems(list);
    }

    /**
     * Keeps list order so each name lines up with the entry at the same index; a null list yields
     * an empty array.
     */
    private String[] toNameArray(ArrayList<NameEntry> list) {
        ArrayList<String> names = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                names.add(list.get(i).getName());
            }
        }
        return names.toArray(new String[names.size()]);
    }

    @Override
    public ArrayList<NameEntry> getItems() {
        return this.items;
    }

    public void setItems(ArrayList<NameEntry> data) {
        this.items = data;
        setSectionData(new SectionData(toNameArray(this.items), true));
    }

    @Override
    public boolean matches(NameEntry actor, CharSequence charSequence) {
        // A null or empty query keeps every entry.
        if (TextUtils.isEmpty(charSequence)) {
            return true;
        }
        String name = actor.getName();
        // Case-insensitive substring test in the default locale: the query "AN" matches the name
        // "Dana". An entry with a null or empty name never matches a non-empty query.
        if (!TextUtils.isEmpty(name) && name.toLowerCase(Locale.getDefault()).contains(charSequence.toString().toLowerCase(Locale.getDefault()))) {
            return true;
        }
        return false;
    }

    @Override
    public CharSequence getSectionTitle(int i) {
        // The cast throws ClassCastException if the section at that index is not a
        // SectionData.SectionHeader.
        return ((SectionData.SectionHeader) getSections()[i]).getTitle();
    }

    public NameEntry getItemAt(int i) {
        return getItem(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HeaderHolder holder;

        // A recycled row carries its holder in its tag, so the three view lookups run only when a
        // row is first inflated.
        if (view == null) {
            holder = new HeaderHolder();
            view = inflater.inflate(R.layout.single_raw_hint, viewGroup, false);
            holder.titleView = (TextView) view.findViewById(R.id.tv_single_raw);
            holder.countView = (TextView) view.findViewById(R.id.tv_count);
            holder.headerView = (TextView) view.findViewById(R.id.header_text);
            view.setTag(holder);
        } else {
            holder = (HeaderHolder) view.getTag();
        }
        NameEntry actor = getItem(i);
        holder.titleView.setText(actor.getName());
        // The flag, fixed at construction, picks which count is shown; a dialogue count of 12
        // displays as "(12)".
        if (this.useAlternateCount) {
            holder.countView.setText("(" + actor.getDialogueCount() + ")");
        } else {
            holder.countView.setText("(" + actor.getCount() + ")");
        }
        bindSectionHeader(holder.headerView, null, i);
        return view;
    }

    private static class HeaderHolder {
        TextView countView;
        TextView headerView;
        TextView titleView;

        private HeaderHolder() {
        }

    }

}
