package com.drabedex.android.gulitveducation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.drabedex.android.gulitveducation.R;
import com.drabedex.android.gulitveducation.beanstv.NewSongEntity;
import com.drabedex.android.gulitveducation.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter showing numbered image and title items with focus and click callbacks.
 */
public class TextImageAdapter extends RecyclerView.Adapter {
    private List<NewSongEntity.CatContentsBean> items = new ArrayList<>();
    private Context context;

    public TextImageAdapter(List<NewSongEntity.CatContentsBean> items) {
        this.items = items;
    }

    public ImageTextViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final View view = View.inflate(parent.getContext(), R.layout.item_list_text_image, null);
        ImageTextViewHolder holder = new ImageTextViewHolder(view);
        // Context comes from the first created holder; the image loader gets it on each bind.
        context=parent.getContext();
        return holder;
    }
    OnItemFocusListener itemFocusListener;
    OnItemClickListener itemClickListener;
    /**
     * Last focused position, read from the container tag.
     */
    int focusedPosition;
    public void setOnItemFocusListener(OnItemFocusListener listener) {
        this.itemFocusListener = listener;
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    public void bindViewHolder(final ImageTextViewHolder holder, final int position) {
        String imagePath = items.get(position).getPic_s();
        String title = items.get(position).getTitle();
        ImageUtils.loadListImage(context,holder.image,imagePath,344,264);
        // Numbering is one-based: position 0 with title "A" shows "1.A".
        String name=position + 1+"."+title;
        holder.title.setText(name);
        holder.container.setFocusable(true);
        // The position tag is what the focus handler reads back as focusedPosition.
        holder.container.setTag(position);
        // 焦点改变事件监听
        holder.container.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Selected state lets the title react to focus, for example marquee scrolling.
                    holder.title.setSelected(true);
                    focusedPosition = (int) holder.container.getTag();
                    // The focus listener is optional.
                    if (itemFocusListener!= null) {
                        itemFocusListener.onItemFocused(holder.container, position);
                    }
                } else {
                    holder.title.setSelected(false);
                }
            }
        });
        // 点击事件监听
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike focus, the click listener is required; a click with none set throws
                // NullPointerException.
                itemClickListener.onItemClicked(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items==null?0:items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ImageTextViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


}
