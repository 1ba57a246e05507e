package com.drabedex.android.gulitveducation.adapter;

import android.view.View;

/**
 * Called when a sing item is clicked, with its position and title view.
 */
public interface OnItemSelectListener {

    void onItemSelected(int position, View view);
}
