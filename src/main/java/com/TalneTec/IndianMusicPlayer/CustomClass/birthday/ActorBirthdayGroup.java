package com.TalneTec.IndianMusicPlayer.CustomClass.birthday;

import com.TalneTec.IndianMusicPlayer.CustomClass.expandable.ExpandableGroup;

import java.util.List;

import app.model.Actor;

/**
 * The actors born in one month, titled with the month's name.
 */
public class ActorBirthdayGroup extends ExpandableGroup<Actor> {

    public ActorBirthdayGroup(String title, List<Actor> items) {
        // The month's name heads the group, and its actors are the rows shown when it opens.
        super(title, items);
    }
}
