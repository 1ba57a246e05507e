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
 * List adapter for collection items; the list passed in is held directly and changed in place by
 * removeItem.
 */
public class CollectionAdapter extends BaseAdapter {

    private List<NewSongEntity.CatContentsBean> items;
    private final LayoutInflater inflater;
    Context context;
    /**
     * 1 hides the top overlay image on every row, 2 shows it; any other value leaves each recycled
     * row's overlay as it was.
     */
    int mode=1;

    public CollectionAdapter(Context context, List<NewSongEntity.CatContentsBean> items) {
        this.items = items;
        this.context=context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void bindView(int position, CollectionViewHolder holder) {
        NewSongEntity.CatContentsBean item = items.get(position);
        holder.title.setText( item.getTitle());
        ImageUtils.loadCollectionImage(context, holder.image, item.getPic_s(),344,264);
        // Visibility is set on every bind because recycled rows keep the state of the item they
        // showed before.
        if (mode==1){
            holder.imageTop.setVisibility(View.GONE);
        }else if (mode==2){
            holder.imageTop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes effect only when rows are next bound; call notifyDataSetChanged to refresh visible
     * rows.
     */
    public void setMode(int mode){
        this.mode=mode;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list; later items shift down by
     * one.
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
        // Ids are positions, so they change after removeItem and do not identify an item.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_collection01, parent, false);
            // The holder is stored as the tag once at inflation, so recycled views reuse their
            // looked-up children.
            view.setTag(new CollectionViewHolder(this, view));
        }
        bindView(position, (CollectionViewHolder) view.getTag());
        return view;
    }
}
