package com.belveno.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belveno.HomeActivity;

import java.util.List;

/**
 * One image per book drawable; the book at HomeActivity.selPos is shown on a marked background.
 */
public class HorizontalImageAdapter extends BaseAdapter {

	/**
	 * The mark colour for the book at HomeActivity.selPos.
	 */
	private static final int SELECTED_COLOR = Color.parseColor("#FFA000");

	Context context;
	List<Drawable> drawables;

	public HorizontalImageAdapter(Context context, List<Drawable> drawables) {
		this.context = context;
		this.drawables = drawables;
	}

	@Override
	public int getCount() {
		return drawables.size();
	}

	@Override
	public Object getItem(int position) {
		return drawables.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only if it is an ImageView; anything else is replaced by a new
		// one.
		ImageView imgview = convertView instanceof ImageView ? (ImageView) convertView
				: new ImageView(context);
		imgview.setImageDrawable(drawables.get(position));
		imgview.setPadding(8, 8, 8, 8);
		// The background is set on every bind, so a recycled view loses an old mark. A change to
		// selPos shows only once the views are bound again.
		imgview.setBackgroundColor(position == HomeActivity.selPos ? SELECTED_COLOR : Color.TRANSPARENT);
		return imgview;
	}
}
