package com.drabedex.android.gulitveducation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabedex.android.gulitveducation.R;

import java.util.HashMap;

/**
 * Shows map values as rows, using each row position as the key.
 */
public class MapTextAdapter extends RecyclerView.Adapter {
    HashMap<Integer, String> map ;
    private Context context;

    /**
     * Keys must be 0 to size minus 1; a missing key yields null text.
     */
    public MapTextAdapter( Context context,HashMap<Integer, String> map) {
        this.context=context;
        this.map = map;
    }

    public TestViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor context, not the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_test, parent, false);
        // 实例化viewholder
        TestViewHolder viewHolder = new TestViewHolder(this, view);
        return viewHolder;
    }

    public void bindViewHolder(final TestViewHolder holder, final int position) {
        holder.text.setText(map.get(position));
    }

    @Override
    public int getItemCount() {
        // Counts entries, so gaps in the keys show empty rows and drop higher keys.
        return map.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((TestViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


}
