package com.belveno;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Horizontally scrolling strip of adapter views, with the platform Gallery's item clicks.
 */
@SuppressWarnings("deprecation")
public class HorizontalListView extends Gallery
{
	/**
	 * Layout inflation calls this two-argument constructor.
	 */
	public HorizontalListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
