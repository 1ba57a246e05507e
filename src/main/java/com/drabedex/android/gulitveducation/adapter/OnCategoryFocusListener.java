package com.drabedex.android.gulitveducation.adapter;

import android.view.View;

public interface OnCategoryFocusListener {

    void onCategoryFocused(View view, int position);
}
