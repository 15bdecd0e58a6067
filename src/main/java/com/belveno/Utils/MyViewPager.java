package com.belveno.Utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose own paging can be turned off. With paging off it neither pages nor intercepts a
 * drag, but still takes the gesture, so its OnTouchListener sees every event from down to up.
 */
public class MyViewPager extends ViewPager
{
	private boolean pagingEnabled = true;

	public MyViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setPagingEnabled(boolean pagingEnabled)
	{
		this.pagingEnabled = pagingEnabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		// With paging off this never intercepts, so a drag always reaches the children first.
		return pagingEnabled && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Returning true on the down event is what makes the later events of the gesture arrive
		// here; false would drop them.
		return pagingEnabled ? super.onTouchEvent(event) : true;
	}
}
