/*
 * Shows each bitmap of the given array as one full-size, centred ImageView page in a pager,
 * creating a page view when the pager asks for that position and removing it when the pager
 * discards it.
 */
package com.belveno.Adapter;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ViewpageAdapter extends PagerAdapter {

	Context context;
	LayoutInflater inflater;
	Bitmap[] flag;
	/**
	 * Shared across all instances and set to the array length as text on each getCount call; it
	 * stays null until the count is first requested.
	 */
	public static String totalpagenum=null;

	public ViewpageAdapter(Context context, Bitmap[] flag) {
		this.context = context;
		this.flag = flag;
		}

	@Override
	public int getCount() {
		totalpagenum=String.valueOf(flag.length);
		return flag.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Holds because instantiateItem returns the ImageView itself as the page key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
			ImageView imgview = new ImageView(context);
			imgview.setTag(position);
            imgview.setLayoutParams(new ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imgview.setScaleType(ImageView.ScaleType.FIT_XY);
			imgview.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imgview.setImageBitmap(flag[position]);
			// Index 0 puts the new page first among the container's children.
			container.addView(imgview, 0);
            return imgview;
    	  }

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
