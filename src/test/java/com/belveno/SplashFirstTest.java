package com.belveno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashFirstTest extends Screens {

	@Test
	public void afterTwoSecondsStartOrTheSplashOpensHome() throws Exception {
		SplashFirst byButton = Robolectric.buildActivity(SplashFirst.class).setup().get();
		// One splash is left by the button, the other by tapping the splash itself.
		SplashFirst bySplash = Robolectric.buildActivity(SplashFirst.class).setup().get();
		assertEquals(View.INVISIBLE, visibility(byButton, R.id.btnStart));
		click(bySplash, R.id.relsplash);
		// Tapping before the delay starts nothing.
		assertNull(shadowOf(bySplash).getNextStartedActivity());

		// Waits 100 ms past the two seconds before idling, so the delayed work is due.
		Thread.sleep(2100);
		idle();
		assertEquals(View.VISIBLE, visibility(byButton, R.id.btnStart));
		click(byButton, R.id.btnStart);
		click(bySplash, R.id.relsplash);
		for (SplashFirst splash : new SplashFirst[] { byButton, bySplash }) {
			assertEquals(HomeActivity.class.getName(),
					shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
			assertTrue(splash.isFinishing());
		}
	}
}
