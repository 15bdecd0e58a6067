package com.belveno.Utils;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller that runs every scroll for the same fixed duration, whatever duration is asked for.
 */
public class FixedSpeedScroller extends Scroller
{
	/**
	 * Milliseconds.
	 */
	private static final int DURATION = 600;

	public FixedSpeedScroller(Context context)
	{
		super(context);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy)
	{
		super.startScroll(startX, startY, dx, dy, DURATION);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration)
	{
		// The requested duration is ignored, so short and long scrolls both take 600 ms.
		super.startScroll(startX, startY, dx, dy, DURATION);
	}
}
