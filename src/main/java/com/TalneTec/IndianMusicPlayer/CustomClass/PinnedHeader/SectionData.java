package com.TalneTec.IndianMusicPlayer.CustomClass.PinnedHeader;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The alphabetical sections of a name list in list order: one header per first letter, with the
 * position where that section starts.
 */
public class SectionData {
    private final SectionHeader[] headers;
    private final int[] sectionOfPosition;

    /**
     * upperCase folds the first letters, so "a" and "A" names share one section. An empty name
     * falls under "#".
     */
    public SectionData(String[] names, boolean upperCase) {
        ArrayList<SectionHeader> list = new ArrayList<>();
        sectionOfPosition = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            // Null names count as empty. Surrounding spaces are trimmed before the first letter is
            // taken.
            String name = names[i] == null ? "" : names[i].trim();
            String title = name.isEmpty() ? "#" : name.substring(0, 1);
            if (upperCase) {
                // Upper-casing follows the device locale.
                title = title.toUpperCase(Locale.getDefault());
            }
            // A section starts only where the letter changes from the row above. Unsorted names A,
            // B, A give three sections.
            if (list.isEmpty() || !list.get(list.size() - 1).title.equals(title)) {
                list.add(new SectionHeader(title, i));
            }
            sectionOfPosition[i] = list.size() - 1;
        }
        headers = list.toArray(new SectionHeader[0]);
    }

    public SectionHeader[] getSections() {
        return headers;
    }

    public int getPositionForSection(int section) {
        // Out-of-range sections clamp to the first or last. No sections give 0.
        return headers.length == 0 ? 0 : headers[Math.max(0, Math.min(section, headers.length - 1))].position;
    }

    public int getSectionForPosition(int position) {
        // Positions clamp the same way, so any int maps to a section.
        return sectionOfPosition.length == 0 ? 0 : sectionOfPosition[Math.max(0, Math.min(position, sectionOfPosition.length - 1))];
    }

    /** True for the first row of a section, the row that shows the section's header. */
    public boolean isSectionStart(int position) {
        // Positions outside the list are never a start.
        return position >= 0 && position < sectionOfPosition.length
                && (position == 0 || sectionOfPosition[position] != sectionOfPosition[position - 1]);
    }

    public static class SectionHeader {
        final String title;
        final int position;

        SectionHeader(String title, int position) {
            this.title = title;
            this.position = position;
        }

        public CharSequence getTitle() {
            return title;
        }

        /** The fast-scroll thumb shows a section as its text. */
        @Override
        public String toString() {
            return title;
        }
    }
}
