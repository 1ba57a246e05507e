package com.drabedex.android.gulitveducation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drabedex.android.gulitveducation.R;

/**
 * Holds the single text view of a map row.
 */
public class TestViewHolder extends RecyclerView.ViewHolder{
    final MapTextAdapter adapter;
    public View rootView;
    TextView text;

    public TestViewHolder(MapTextAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.rootView = view;
        // Null if the layout lacks this id.
        this.text = (TextView) this.rootView.findViewById(R.id.test_text01);
    }

}
