package com.belveno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.belveno.Utils.MyViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class PlaneStepElastoActivityTest extends Screens {

	/**
	 * page counts from 0; the counter text counts from 1, as "page/total".
	 */
	static void assertStep(PlaneStepElastoActivity steps, int page, String counter) {
		assertEquals(page, ((MyViewPager) steps.findViewById(R.id.pager)).getCurrentItem());
		assertEquals(counter, text(steps, R.id.txt_page));
	}

	@Test
	public void aTappedRowOpensThatModelsOwnSteps() {
		HomeActivity home = home();
		// Each open taps its own row and builds from its own intent, so the two screens are
		// independent.
		PlaneStepElastoActivity superWing = openSteps(home, 0);
		PlaneStepElastoActivity glider = openSteps(home, 1);
		assertEquals("Super Wing", text(superWing, R.id.txtelasto));
		assertStep(superWing, 0, "1/3");
		assertEquals("Long Distance Glider 1", text(glider, R.id.txtelasto));
		// Super Wing has 3 steps and Long Distance Glider 1 has 4.
		assertStep(glider, 0, "1/4");
		assertEquals(4, ((MyViewPager) glider.findViewById(R.id.pager)).getAdapter().getCount());
	}

	@Test
	public void nextPreviousAndSwipesMoveOneStepAndStopAtTheEnds() {
		PlaneStepElastoActivity steps = openSteps(home(), 0);
		// Previous on the first step does nothing.
		click(steps, R.id.img_previous);
		assertStep(steps, 0, "1/3");
		click(steps, R.id.img_next);
		assertStep(steps, 1, "2/3");
		click(steps, R.id.img_next);
		click(steps, R.id.img_next);
		assertStep(steps, 2, "3/3");
		// A drag to the right goes back one step; a drag to the left goes forward; past the last
		// step nothing moves.
		swipe(steps, 100, 200, 300, 210);
		assertStep(steps, 1, "2/3");
		swipe(steps, 300, 200, 100, 190);
		assertStep(steps, 2, "3/3");
		swipe(steps, 300, 200, 100, 190);
		assertStep(steps, 2, "3/3");
	}

	@Test
	public void aMostlyVerticalSwipePagesNothing() {
		PlaneStepElastoActivity steps = openSteps(home(), 0);
		// The net move is 240 left and 300 down, so vertical wins even though the middle leg is
		// purely horizontal.
		swipe(steps, 300, 100, 60, 100, 60, 400);
		assertStep(steps, 0, "1/3");
	}

	@Test
	public void favouriteToggleShowsOnTheLastStepOnlyAndStoresTheFlip() {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		idle();
		// The model is marked on Home first, so the last step must show it as checked.
		tapRow(home, R.id.lstmodel, 0, R.id.imgFavorite);
		PlaneStepElastoActivity steps = openSteps(home, 0);
		// The toggle is hidden on steps 1 and 2 of 3 and appears only on the last step.
		assertEquals(View.GONE, visibility(steps, R.id.imgfav));
		click(steps, R.id.img_next);
		assertEquals(View.GONE, visibility(steps, R.id.imgfav));
		click(steps, R.id.img_next);
		assertEquals(View.VISIBLE, visibility(steps, R.id.imgfav));
		assertEquals(R.drawable.checked, drawn(steps.findViewById(R.id.imgfav)));

		click(steps, R.id.imgfav);
		assertEquals(R.drawable.unchecked, drawn(steps.findViewById(R.id.imgfav)));
		assertEquals(0, storedFavourite(steps, "Super Wing"));
		assertEquals("Super Wing is removed from Favorites", dialogText());
		click(steps, R.id.imgfav);
		assertEquals(1, storedFavourite(steps, "Super Wing"));
		assertEquals("Super Wing is added to Favorites", dialogText());
		click(steps, R.id.img_previous);
		assertEquals(View.GONE, visibility(steps, R.id.imgfav));

		// After a pause and resume, Home shows the flips made on the steps screen, read back from
		// the database.
		controller.pause().resume();
		idle();
		assertEquals(R.drawable.checked, drawn(row(home, R.id.lstmodel, 0, R.id.imgFavorite)));
	}

	@Test
	public void tipsShowTheTipsPageInAPopupThatCloses() {
		PlaneStepElastoActivity steps = openSteps(home(), 0);
		click(steps, R.id.btntips);
		assertTipsPageShownThenClosed(steps.pwindo);
		click(steps, R.id.img_home);
		assertTrue(steps.isFinishing());
	}

	@Test
	public void backOrHomeWithTheTipsOpenClosesOnlyTheTipsAndTheStepStillDraws() {
		PlaneStepElastoActivity steps = openSteps(home(), 0);
		click(steps, R.id.btntips);
		steps.onBackPressed();
		assertFalse(steps.isFinishing());
		click(steps, R.id.btntips);
		click(steps, R.id.img_home);
		assertFalse(steps.isFinishing());
		// Pages are tagged with their position. Closing the tips must not recycle the bitmap the
		// page still draws.
		View page = steps.findViewById(R.id.pager).findViewWithTag(0);
		assertFalse(((BitmapDrawable) ((ImageView) page).getDrawable()).getBitmap().isRecycled());
		steps.onBackPressed();
		assertTrue(steps.isFinishing());
	}

	@Test
	public void rotatingKeepsTheStepAndTheTitleAlsoWhileLoading() {
		ActivityController<PlaneStepElastoActivity> controller = Robolectric.buildActivity(
				PlaneStepElastoActivity.class, stepsIntent(home(), 0)).setup();
		PlaneStepElastoActivity steps = controller.get();
		idle();
		click(steps, R.id.img_next);
		View oldPager = steps.findViewById(R.id.pager);
		controller.configurationChange(landscape(steps));
		idle();
		assertNotSame(oldPager, steps.findViewById(R.id.pager));
		assertEquals("Super Wing", text(steps, R.id.txtelasto));
		assertStep(steps, 1, "2/3");

		Intent intent = stepsIntent(home(), 0);
		List<Runnable> loading = new ArrayList<Runnable>();
		// Loading tasks are held, not run, so the rotation happens while the first load is still
		// pending.
		ShadowPausedAsyncTask.overrideExecutor(loading::add);
		controller = Robolectric.buildActivity(PlaneStepElastoActivity.class, intent).setup();
		controller.configurationChange(landscape(controller.get()));
		// Runs the load started before rotation; the recreated screen must still get its title and
		// first step.
		loading.get(0).run();
		idle();
		assertEquals("Super Wing", text(controller.get(), R.id.txtelasto));
		assertStep(controller.get(), 0, "1/3");
	}

	@Test
	public void homeOrBackClosesTheSteps() {
		HomeActivity home = home();
		PlaneStepElastoActivity byHome = openSteps(home, 0);
		PlaneStepElastoActivity byBack = openSteps(home, 1);
		click(byHome, R.id.img_home);
		assertTrue(byHome.isFinishing());
		byBack.onBackPressed();
		assertTrue(byBack.isFinishing());
	}
}
