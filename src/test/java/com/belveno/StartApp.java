package com.belveno;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the app as its launcher would, under Robolectric, and prints what the home screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/**
	 * This prints rather than asserts: it fails only if startup throws.
	 */
	@Test
	public void start() throws Exception {
		// Set up as in Screens, which this class does not extend.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		SplashFirst splash = Robolectric.setupActivity(SplashFirst.class);
		// The start button shows only after two seconds, as in SplashFirstTest.
		Thread.sleep(2100);
		shadowOf(getMainLooper()).idle();
		splash.findViewById(R.id.btnStart).performClick();
		// Home is built from the splash's own intent, as the launcher path starts it.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
				shadowOf(splash).getNextStartedActivity()).setup().get();
		shadowOf(getMainLooper()).idle();
		System.out.println(((TextView) home.findViewById(R.id.txtmodel)).getText());
		ListView list = (ListView) home.findViewById(R.id.lstmodel);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView name = (TextView) adapter.getView(i, null, list).findViewById(R.id.txtAircraft);
			System.out.println(name.getText());
		}
	}
}
