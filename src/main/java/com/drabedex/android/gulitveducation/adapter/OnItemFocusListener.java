package com.drabedex.android.gulitveducation.adapter;

import android.view.View;

/**
 * Called when an item gains focus, with its container view and position.
 */
public interface OnItemFocusListener {

    void onItemFocused(View view, int position);
}
