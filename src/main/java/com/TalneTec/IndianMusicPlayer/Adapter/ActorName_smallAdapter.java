/*
 * Shows names in a compact row layout and adds a check icon to those present in the selected
 * array; rows have no click handling. Each getView inflates a new row rather than reusing one, so
 * a check icon from an earlier name cannot linger. getItem and getItemId return placeholders.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.database.ServiceDatabase;

import com.TalneTec.IndianMusicPlayer.R;

import java.util.Arrays;

public class ActorName_smallAdapter extends BaseAdapter {

    LayoutInflater inflater;
    String[] names;
    String[] selectedNames;

    public ActorName_smallAdapter(Activity activity, LayoutInflater layoutInflater, String[] names, String[] selectedNames) {

        this.inflater = layoutInflater;
        this.names = names;
        this.selectedNames = selectedNames;
        new ServiceDatabase(activity);
    }

    public int getCount() {
        return this.names.length;
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0L;
    }

    public View getView(final int i, View view, ViewGroup viewGroup) {
        View rowView = this.inflater.inflate(R.layout.single_raw_actor_name_small, viewGroup, false);
        ViewHolder holder = new ViewHolder(rowView);
        holder.textView.setText(this.names[i]);

        // Exact string match against the selected names; the array must be non-null and is scanned
        // once for each row drawn.
        if (Arrays.asList(this.selectedNames).contains(this.names[i])) {
            holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vec_success, 0);
        }
        return rowView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_actor_name)
        TextView textView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
