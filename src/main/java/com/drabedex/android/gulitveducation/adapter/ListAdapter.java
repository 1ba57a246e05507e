/*
 * Gives an adapter view a list of SongEntity items, each shown as a rounded thumbnail fetched by
 * the image loader with its title under it. Each new cell caches its views in a Holder stored in
 * the view tag. The thumbnail size depends on the screen size kept in MyApplication.
 */
package com.drabedex.android.gulitveducation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabedex.android.gulitveducation.MyApplication;
import com.drabedex.android.gulitveducation.R;
import com.drabedex.android.gulitveducation.model.SongEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class ListAdapter extends BaseAdapter {

 LayoutInflater inflater = null;
 List<SongEntity> songList;
 Context mContext;
 DisplayImageOptions options;
 public ListAdapter(Context context, List<SongEntity> list) {
  this.songList = list;
  this.mContext = context;
  inflater = LayoutInflater.from(context);
  // The stub, empty-URI and failure cases all show the same loading drawable, and images are
  // cached in memory and on disk and drawn with 5-pixel rounded corners.
  options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.item_loading)
		.showImageForEmptyUri(R.drawable.item_loading)
		.showImageOnFail(R.drawable.item_loading)
		.cacheInMemory()
		.cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(5))
		.build();			
 }

 public int getCount() {
  return songList.size();
 }

 public Object getItem(int position) {
  return songList.get(position);
 }

 public long getItemId(int position) {
  // The position doubles as the id, so an id points to the same item only while the list order
  // stays the same.
  return position;
 }

 public View getView(final int position, View view, ViewGroup parent) {
  Holder holder;
  if (view == null) {
   view = inflater.inflate(R.layout.item_image, null);
   holder = new Holder();
   holder.iv = (ImageView) view.findViewById(R.id.imageView1);
   // Either a width of 1920 or a height of 1080 selects 480x270, and any other screen gets
   // 320x180, both 16:9; the size is set only on inflation, so recycled views keep theirs.
   if (MyApplication.width == 1920 || MyApplication.height == 1080) {
    holder.iv.setLayoutParams(new LinearLayout.LayoutParams(480, 270));
   } else {
    holder.iv.setLayoutParams(new LinearLayout.LayoutParams(320, 180));
   }

   holder.tv_title_txt = (TextView) view.findViewById(R.id.tv_title_txt);
   view.setTag(holder);
  } else {
   holder = (Holder) view.getTag();
  }
  ImageLoader.getInstance().displayImage(songList.get(position).getPic_s(), holder.iv, options);
  // Joining the title to an empty string shows a null title as the text null instead of throwing.
  holder.tv_title_txt.setText("" + songList.get(position).getTitle());
  return view;
 }

 class Holder {
  ImageView iv;
  TextView tv_title_txt;
 }
}
