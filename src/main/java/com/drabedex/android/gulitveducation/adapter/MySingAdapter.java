package com.drabedex.android.gulitveducation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.drabedex.android.gulitveducation.R;
import com.drabedex.android.gulitveducation.beanstv.NewSongEntity;
import com.drabedex.android.gulitveducation.utils.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter for the sing list that marks one selected row by background and tracks the
 * last clicked title.
 */
public class MySingAdapter extends RecyclerView.Adapter {
    private List<NewSongEntity.CatContentsBean> items = new ArrayList<>();
    /**
     * Key 2 holds the current highlighted title view, key 1 the previous one.
     */
    Map<Integer, View> viewMap=new HashMap<>();
    private Context context;
    private View selectedView;

    public MySingAdapter(List<NewSongEntity.CatContentsBean> items) {
        this.items = items;
    }

    public ImageTextViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final View view = View.inflate(parent.getContext(), R.layout.item_mysing, null);
        ImageTextViewHolder holder = new ImageTextViewHolder(view);
        // Context is captured here, so binding before any holder is created would pass null to the
        // image loader.
        context=parent.getContext();
        return holder;
    }
    OnItemSelectListener listener;
    private int selectedPosition = 0;

    /**
     * Affects only rows bound afterwards; it does not rebind the list.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {

        this.listener = listener;
    }

    public void bindViewHolder(final ImageTextViewHolder holder, final int position) {
        String imagePath = items.get(position).getPic_s();
        String title = items.get(position).getTitle();
        ImageUtils.loadSingImage(context, holder.image, imagePath,272,208);
        // The selected row's title is recorded under key 2 so the first click can reset its
        // background.
        if (position == selectedPosition) {
            // 设置为选中后的背景
            selectedView = holder.title;
            holder.title.setBackgroundResource(R.mipmap.lay01);
            viewMap.put(2, holder.title);
        } else {
            holder.title.setBackgroundResource(R.drawable.d28);
        }
        holder.title.setText(title);
        holder.container.setFocusable(true);
        holder.container.setTag(position);
        // 设置左右两边焦点
        holder.itemView.setFocusable(true);
        // Left and right both point at the same control, so horizontal navigation leaves the list
        // for it.
        holder.itemView.setNextFocusLeftId(R.id.bt_onAndoff);
        holder.itemView.setNextFocusRightId(R.id.bt_onAndoff);
        holder.itemView.setTag(holder.title);
        // 焦点改变事件监听
        holder.container.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.title.setSelected(true);
                } else {
                    holder.title.setSelected(false);
                }
            }
        });
        // 点击事件监听
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shifts the current title to key 1 before storing the clicked one, so only the
                // previous highlight is cleared.
                if(viewMap.get(2)!=null) {
                    viewMap.put(1,viewMap.get(2));
                }
                viewMap.put(2,holder.title);
                if(viewMap.get(1)!=null){
                    viewMap.get(1).setBackgroundResource(R.drawable.d28);
                }
                if(viewMap.get(2)!=null){
                    viewMap.get(2).setBackgroundResource(R.mipmap.lay04);
                }
                // Also set directly in case key 2 held a different view after recycling.
                holder.title.setBackgroundResource(R.mipmap.lay04);
                // Throws NullPointerException if no listener was set.
                listener.onItemSelected(position, holder.title);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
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
