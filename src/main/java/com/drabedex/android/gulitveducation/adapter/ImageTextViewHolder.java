package com.drabedex.android.gulitveducation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabedex.android.gulitveducation.R;

/**
 * Holds image, title and clickable container for image-and-title rows.
 */
public class ImageTextViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public TextView title;
    public RelativeLayout container;
    public ImageTextViewHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.iv_item);
        title = (TextView) itemView.findViewById(R.id.textView_name);
        // The cast requires the container in the layout to be a RelativeLayout.
        container = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_text_image);

    }
}
