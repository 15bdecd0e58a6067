package com.belveno;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.vending.billing.util.IabHelper;
import com.belveno.DB.OpenHelper;

import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** The host's part shared by the tests: screens built as the app starts them, taps and looks. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

	@Before
	public void resetHost() {
		// AsyncTask work runs at once on the calling thread, so screens are loaded before the
		// first idle returns.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		// The paid set and flagisbackpress are static, so they are cleared before each test to
		// keep tests from leaking state.
		IabHelper.setPaidForTest();
		HomeActivity.flagisbackpress = false;
	}

	static void idle() {
		// Robolectric's paused looper runs posted work, including the billing answers, only when
		// idled.
		shadowOf(getMainLooper()).idle();
	}

	static HomeActivity home() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		idle();
		return home;
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int visibility(Activity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	static List<String> names(Activity activity, int listId) {
		ListView list = (ListView) activity.findViewById(listId);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView with no convertView builds a fresh row, so rows off screen are counted too.
			names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txtAircraft))
					.getText().toString());
		}
		return names;
	}

	static View row(Activity activity, int listId, int pos, int viewId) {
		ListView list = (ListView) activity.findViewById(listId);
		// Only rows on screen have a child; position minus the first visible position gives its
		// index.
		return list.getChildAt(pos - list.getFirstVisiblePosition()).findViewById(viewId);
	}

	static void tapRow(Activity activity, int listId, int pos, int viewId) {
		row(activity, listId, pos, viewId).performClick();
		idle();
	}

	static Intent stepsIntent(HomeActivity home, int pos) {
		// Tapping the row's text starts the steps screen. Robolectric only records the intent, so
		// callers build the activity from it.
		tapRow(home, R.id.lstmodel, pos, R.id.lltext1);
		return shadowOf(home).getNextStartedActivity();
	}

	static PlaneStepElastoActivity openSteps(HomeActivity home, int pos) {
		PlaneStepElastoActivity steps = Robolectric.buildActivity(PlaneStepElastoActivity.class,
				stepsIntent(home, pos)).setup().get();
		idle();
		return steps;
	}

	/** A touch through the window at points (x, y, x, y, ...) of the pager: down, moves, up. */
	static void swipe(Activity steps, float... points) {
		int[] at = new int[2];
		steps.findViewById(R.id.pager).getLocationInWindow(at);
		for (int i = 0; i < points.length; i += 2) {
			// The first pair is the down, the last is the up and any in between are moves; one
			// pair gives a down alone.
			int action = i == 0 ? MotionEvent.ACTION_DOWN
					: i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Points are offset by the pager's place in the window. Event time grows by 500 ms per
			// point, since i steps by 2.
			steps.dispatchTouchEvent(MotionEvent.obtain(0, i * 250, action, at[0] + points[i],
					at[1] + points[i + 1], 0));
		}
		idle();
	}

	static int drawn(View imageView) {
		return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
	}

	static int storedFavourite(Context context, String name) {
		Cursor cursor = OpenHelper.getDataHelper(context).rawQuery(
				"select favouriteImage from PaperTable where modelName = ?", new String[] { name });
		// The name must be a row of PaperTable; otherwise getInt fails on the empty cursor.
		cursor.moveToFirst();
		int favourite = cursor.getInt(0);
		cursor.close();
		return favourite;
	}

	static String dialogText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.TextView02)).getText().toString();
	}

	static void offline(Context context) {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
	}

	static Configuration landscape(Activity activity) {
		// The copy leaves the activity's own configuration untouched.
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		return landscape;
	}

	static void assertTipsPageShownThenClosed(PopupWindow tips) {
		Assert.assertTrue(tips.isShowing());
		View popup = tips.getContentView();
		Assert.assertEquals("file:///android_asset/file/TipsFinal.html",
				shadowOf((WebView) popup.findViewById(R.id.webview1)).getLastLoadedUrl());
		popup.findViewById(R.id.btnclose1).performClick();
		Assert.assertFalse(tips.isShowing());
	}
}
