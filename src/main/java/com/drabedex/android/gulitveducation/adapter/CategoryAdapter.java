package com.drabedex.android.gulitveducation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.drabedex.android.gulitveducation.R;
import com.drabedex.android.gulitveducation.beanstv.NewSongEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for category names that enlarges and highlights the focused entry.
 */
public class CategoryAdapter extends RecyclerView.Adapter {
    private List<NewSongEntity> items = new ArrayList<>();
    Context context;

    public CategoryAdapter(List<NewSongEntity> items) {
        this.items = items;
    }

    public SongListViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final View view = View.inflate(parent.getContext(), R.layout.item_list_text, null);
        SongListViewHolder holder = new SongListViewHolder(view);
        // Context is taken from the parent and used by the focus handler for colors and sizes.
        context = parent.getContext();
        return holder;
    }

    OnCategoryFocusListener listener;
    /**
     * Position of the most recently focused category.
     */
    int focusedPosition;

    public void setOnCategoryFocusListener(OnCategoryFocusListener listener) {

        this.listener = listener;
    }

    public void bindViewHolder(final SongListViewHolder holder, final int position) {
        // Any failure reading the title is swallowed, leaving the recycled view's old text in
        // place.
        try {
            String title = items.get(position).getCatname();
            holder.title.setText(title);
        } catch (Exception e) {
        }

        holder.container.setFocusable(true);
        holder.container.setTag(position);
        // 焦点改变事件监听
        holder.container.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The position comes from the tag set at bind time.
                    focusedPosition = (int) holder.container.getTag();
                    holder.title.setTextColor(context.getResources().getColor(R.color.white));
                    // Sizes are in raw pixels from dimension resources, larger when focused than
                    // when not.
                    holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.w_44));
                    holder.image.setBackgroundResource(R.drawable.select01);
                    // The listener is optional.
                    if (listener != null) {
                        listener.onCategoryFocused(holder.container, focusedPosition);
                    }
                } else {
                    // Resource 0 clears the highlight background.
                    holder.image.setBackgroundResource(0);
                    holder.title.setTextColor(context.getResources().getColor(R.color.text_no_select));
                    holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.w_40));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SongListViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


}
