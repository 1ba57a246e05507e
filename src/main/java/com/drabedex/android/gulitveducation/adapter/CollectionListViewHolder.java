package com.drabedex.android.gulitveducation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabedex.android.gulitveducation.R;

/**
 * Caches the child views of one collection list row.
 */
class CollectionListViewHolder {
    View itemView;
    final CollectionListAdapter adapter;
    ImageView image;
    ImageView imageTop;
    TextView title;

    /**
     * Fields are null if the layout lacks these ids.
     */
    public CollectionListViewHolder(CollectionListAdapter adapter, View view) {
        this.adapter = adapter;
        this.itemView = view;
        this.image = (ImageView) view.findViewById(R.id.item_image);
        this.imageTop = (ImageView) view.findViewById(R.id.item_image_top);
        this.title = (TextView) view.findViewById(R.id.textView_name);
    }
}
