/*
 * Lists names as rows and adds a check icon to each name that also appears in the selected array.
 * Tapping a row opens ActorProfileActivity, passing the tapped name under the "Actor_name" extra.
 * getView builds every row from scratch, so no state carries over from a recycled view. getItem
 * and getItemId return placeholders, so callers work from the names by index.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TalneTec.IndianMusicPlayer.Activity.ActorProfileActivity;
import com.TalneTec.IndianMusicPlayer.R;

import java.util.Arrays;

public class ActorNameAdapter extends BaseAdapter {

    LayoutInflater inflater;
    Context context;
    private String[] names;
    private String[] selectedNames;

    public ActorNameAdapter(Context context, LayoutInflater layoutInflater, String[] names, String[] selectedNames) {
        this.context = context;
        this.inflater = layoutInflater;
        this.names = names;
        this.selectedNames = selectedNames;
    }

    public int getCount() {
        // names must be non-null; its length is the row count.
        return this.names.length;
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0L;
    }

    public View getView(final int i, View view, ViewGroup viewGroup) {
        // The recycled view is ignored and a fresh row is inflated each time, so the check icon
        // never needs clearing for unselected names.
        View rowView = this.inflater.inflate(R.layout.single_raw_actor_name, viewGroup, false);
        ViewHolder holder = new ViewHolder(rowView);
        holder.textView.setText(this.names[i]);
        rowView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(ActorNameAdapter.this.context, ActorProfileActivity.class);
                intent.putExtra("Actor_name", ActorNameAdapter.this.names[i]);
                ActorNameAdapter.this.context.startActivity(intent);
            }
        });
        // Matching uses equals on the whole string, so a difference in case or spacing leaves a
        // name unmarked; selectedNames must be non-null.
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
