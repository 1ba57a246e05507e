package com.drabedex.android.gulitveducation.adapter;

/**
 * Called when an item is clicked, with its position.
 */
public interface OnItemClickListener {
    void onItemClicked(int position);
}
