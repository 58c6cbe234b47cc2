/*
 * Builds the rows of a category list and narrows them by a name query. getView inflates a new row
 * for each position, puts a recoloured circle behind the icon, shows the category name, and picks
 * the icon glyph by exact name. The icon colour comes from Constant.themeColorIds by position
 * modulo its size, so with five colours position 7 gets index 2. The Filter from getFilter
 * searches allCategories, which it captures from categories on its first run. publishResults then
 * replaces categories with the matches, so getCount and getView show only the filtered rows.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Category;

import com.TalneTec.IndianMusicPlayer.CustomClass.FontAwesomeTextView;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    /**
     * Obtained once in the constructor from the context's layout inflater service and reused for
     * every row.
     */
    LayoutInflater inflater;

    /**
     * The list currently shown. The constructor stores the caller's list reference, and
     * publishResults swaps in each filter result, so its size and order drive getCount and
     * getView.
     */
    public ArrayList<Category> categories;
    /**
     * Null until the first filter run, which points it at whatever categories held at that moment.
     * Later runs search this full list rather than the shown one, so widening a query after
     * narrowing it brings rows back.
     */
    public List<Category> allCategories;
    Context context;

    public CategoryAdapter(Context context, ArrayList<Category> categories_array) {
        this.context = context;
        this.categories = categories_array;
        inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Follows categories, so after a filter this is the number of matches, and zero when
        // nothing matched.
        return categories.size ();
    }

    @Override
    public Object getItem(int position) {
        // Gives null for every position, and getItemId gives 0 for every position, so code needing
        // a row's Category has to index categories directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Groups the three row views while getView fills them. A new holder is made on each call and
     * is not stored on the row.
     */
    private class ViewHolder {

        TextView title;
        ImageView icon;
        FontAwesomeTextView fontIcon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not used, so every call inflates and binds a fresh row.
        ViewHolder holder = new ViewHolder ();

        // Passing parent with attachToRoot false applies the parent's layout params, while leaving
        // it to the list to add the row.
        View rowView = inflater.inflate (R.layout.single_raw_dialogues_category, parent, false);
        holder.title = rowView.findViewById (R.id.tv_single_raw);
        holder.fontIcon = rowView.findViewById (R.id.tv_font_image);
        holder.icon = rowView.findViewById (R.id.iv_single_raw);

        // The casts assume circle_blue is a layer list whose my_circle_blue layer is a gradient
        // shape. Any other resource type throws ClassCastException here. Only that inner layer,
        // tinted gray_white, becomes the ImageView's image.
        LayerDrawable layerDrawable = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.circle_blue);
        GradientDrawable  gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.my_circle_blue);
        gradientDrawable.setColor(ContextCompat.getColor(context, R.color.gray_white));
        holder.icon.setImageDrawable (gradientDrawable);

        // The name is read from categories at this position, so after filtering, positions refer
        // to the filtered list.
        holder.title.setText (categories.get (position).getName ());

        // Icon colour cycles through the configured colour list
        holder.fontIcon.setTextColor (context.getResources ().getColor (
                Constant.themeColorIds.get (position % Constant.themeColorIds.size ())
        ));

        // Matching is exact and case-sensitive on the whole name. A name not listed, such as
        // "music" or "Travel", falls to the default glyph. A null name makes a String switch throw
        // NullPointerException.
        switch (categories.get (position).getName ()) {
            case "Animals & Birds":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_animal));
                break;
            case "Business":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_business));
                break;
            case "Crime":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_crime));
                break;
            case "Dance":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_dance));
                break;
            case "Death":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_death));
                break;
            case "Defeat & Failure":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_failure));
                break;
            case "Drama":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_drama));
                break;
            case "Dreams":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_dream));
                break;
            case "Education":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_book));
                break;
            case "Enemy":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_enemy));
                break;
            case "Food & Drinks":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_spoon));
                break;
            case "Flowers & Trees":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_flower));
                break;
            case "Friendship":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_handshak));
                break;
            case "Gambling":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_gamble));
                break;
            case "Happiness":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_happiness));
                break;
            case "House":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_home));
                break;
            case "Life":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_heartbeat));
                break;
            case "Law & Order":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_law_order));
                break;
            case "Lies & Cheating":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_lies));
                break;
            case "Men":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_male));
                break;
            case "Money":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_rupees));
                break;
            case "Music":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_music));
                break;
            case "Patriotism":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_patriotism));
                break;
            case "Police":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_police));
                break;
            case "Religion":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_religion));
                break;
            // This is a separate case from "Religion" above and shows a different glyph, because
            // only the full string decides the case.
            case "Religion & God":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_religion_god));
                break;
            case "Romance":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_heart));
                break;
            case "Royal":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_royal));
                break;
            case "Sadness":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_sadness));
                break;
            case "Sports & Games":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_gamepad));
                break;
            case "Technology & Science":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_gear));
                break;
            case "Thief & Criminal":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_thief));
                break;
            case "Time":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_time));
                break;
            // This matches only the exact string "Time Money", not a name containing "Time" or
            // "Money", and it uses ic_money rather than the ic_rupees glyph for "Money".
            case "Time Money":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_money));
                break;
            case "Truth & Honesty":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_truth));
                break;
            case "Transportation":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_truck));
                break;
            case "Village":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_piped_picker));
                break;
            case "Victory & Success":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_victory));
                break;
            case "Women":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_female));
                break;
            case "World & Universe":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_world));
                break;
            case "Weather":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_weather));
                break;
            case "Family":
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_family));
                break;
            default:
                // Any unlisted category gets this glyph, so new categories still show an icon.
                holder.fontIcon.setText (context.getResources ().getString (R.string.ic_empire));
                break;
        }

        return rowView;
    }

    /**
     * Each call returns a new Filter. All of them read and write the adapter's own allCategories
     * and categories fields, so they share that state.
     */
    public Filter getFilter(){
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                FilterResults filterResults = new FilterResults ();
                List<Category> filteredCategories = new ArrayList<>();

                // This copies the reference, not the elements, so allCategories and the first
                // categories list are the same object. Every filter result is a new list, so later
                // swaps leave allCategories intact.
                if (allCategories == null) {
                    allCategories = categories;
                }

                // A null query leaves values null, so nothing is published. An empty query is
                // contained in every name, so it returns all categories.
                if (charSequence != null) {
                    // With a null or empty full list, the result is an empty list, which still
                    // replaces the shown rows.
                    if (allCategories != null && allCategories.size() > 0) {
                        for (Category category : allCategories) {
                            // Name and query are both lowercased, so "Mus" and "mus" both match
                            // "Music".
                            if (category.getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                filteredCategories.add(category);
                            }
                        }
                    }
                    // Set inside the null check, so values is null only for a null query.
                    filterResults.values = filteredCategories;
                }

                // The count field is left unset. publishResults reads only values.
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // A null query leaves the shown list in place; any other result, empty or not,
                // replaces it and refreshes the view.
                if (filterResults.values != null) {
                    // The unchecked cast holds because performFiltering only ever stores an
                    // ArrayList in values. notifyDataSetChanged then makes the list call getCount
                    // and getView again.
                    categories = (ArrayList<Category>) filterResults.values;
                    notifyDataSetChanged();
                }
            }
        };
    }
}
