package com.TalneTec.IndianMusicPlayer.CustomClass.birthday;

import com.TalneTec.IndianMusicPlayer.CustomClass.expandable.ExpandableGroup;

import java.util.List;

import app.model.Singer;

/**
 * The singers born in one month, titled with the month's name.
 */
public class SingerBirthdayGroup extends ExpandableGroup<Singer> {

    public SingerBirthdayGroup(String title, List<Singer> items) {
        // The month's name heads the group, and its singers are the rows shown when it opens.
        super(title, items);
    }
}
