package com.drabedex.android.gulitveducation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabedex.android.gulitveducation.R;

/**
 * Holds image, title and container for category text rows.
 */
public class SongListViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public TextView title;
    public LinearLayout container;
    public SongListViewHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.imagView_song_list);
        // The cast requires the container to be a LinearLayout.
        container = (LinearLayout) itemView.findViewById(R.id.linearLayout_text);
        title=(TextView) itemView.findViewById(R.id.textView_song_list);

    }


}
