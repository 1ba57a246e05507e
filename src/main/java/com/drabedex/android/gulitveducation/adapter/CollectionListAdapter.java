package com.drabedex.android.gulitveducation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drabedex.android.gulitveducation.R;
import com.drabedex.android.gulitveducation.beanstv.NewSongEntity;
import com.drabedex.android.gulitveducation.utils.ImageUtils;

import java.util.List;

/**
 * List adapter for collection rows; same binding as CollectionAdapter but with an explicit holder
 * lookup.
 */
public class CollectionListAdapter extends BaseAdapter {

    private List<NewSongEntity.CatContentsBean> items;
    private final LayoutInflater inflater;
    Context context;
    /**
     * 1 hides the top overlay, 2 shows it; other values leave recycled rows unchanged.
     */
    int mode=1;

    public CollectionListAdapter(Context context, List<NewSongEntity.CatContentsBean> items) {
        this.items = items;
        this.context=context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void bindView(int position, CollectionListViewHolder holder) {
        NewSongEntity.CatContentsBean item = items.get(position);
        holder.title.setText( item.getTitle());
        ImageUtils.loadCollectionImage(context, holder.image, item.getPic_s(),344,264);
        // Set on every bind because recycled rows keep the previous item's visibility.
        if (mode==1){
            holder.imageTop.setVisibility(View.GONE);
        }else if (mode==2){
            holder.imageTop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visible rows change only after they are rebound.
     */
    public void setMode(int mode){
        this.mode=mode;
    }

    /**
     * Mutates the caller's list; an invalid position throws IndexOutOfBoundsException.
     */
    public void removeItem(int position){
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position-based ids shift after a removal.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CollectionListViewHolder  holder;
        if (null == view) {
            view = inflater.inflate(R.layout.item_collection01, parent, false);
            holder=new CollectionListViewHolder(this, view);
            view.setTag(holder);
        }else{
            holder = (CollectionListViewHolder) view.getTag();
        }
        bindView(position, holder);
        return view;
    }
}
