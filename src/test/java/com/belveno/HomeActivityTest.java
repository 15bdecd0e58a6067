package com.belveno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

public class HomeActivityTest extends Screens {

	/**
	 * These ten rows are the ones OpenHelper stores as free, in insertion order.
	 */
	@Test
	public void modelsTabListsTheTenFreeModelsWithPictureAndMark() {
		HomeActivity home = home();
		assertEquals("Models", text(home, R.id.txtmodel));
		assertEquals(Arrays.asList("Super Wing", "Long Distance Glider 1", "Elasto Sling Shooter",
				"Super Looper", "Long Distance Glider 2", "Vertical Takeoff Jet", "Mega Dart",
				"Glider With Landing Gear", "Super Stunt Plane", "Dive Bomber 1"), names(home, R.id.lstmodel));
		// Drawables are compared by the resource id they were created from.
		assertEquals(R.drawable.superwing, drawn(row(home, R.id.lstmodel, 0, R.id.imgAircraft)));
		assertEquals(R.drawable.unchecked, drawn(row(home, R.id.lstmodel, 0, R.id.imgFavorite)));
	}

	@Test
	public void favouriteMarkFlipsIsStoredAndTheDialogSaysWhich() {
		HomeActivity home = home();
		// Each tap on the mark flips it. The database row and the dialog text must follow every
		// flip.
		tapRow(home, R.id.lstmodel, 1, R.id.imgFavorite);
		assertEquals(R.drawable.checked, drawn(row(home, R.id.lstmodel, 1, R.id.imgFavorite)));
		assertEquals(1, storedFavourite(home, "Long Distance Glider 1"));
		assertEquals("Long Distance Glider 1 is added to Favorites", dialogText());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// This view closes the dialog, so the second tap below opens a fresh one.
		dialog.findViewById(R.id.relativeLayout2).performClick();
		assertFalse(dialog.isShowing());

		tapRow(home, R.id.lstmodel, 1, R.id.imgFavorite);
		assertEquals(R.drawable.unchecked, drawn(row(home, R.id.lstmodel, 1, R.id.imgFavorite)));
		assertEquals(0, storedFavourite(home, "Long Distance Glider 1"));
		assertEquals("Long Distance Glider 1 is removed from Favorites", dialogText());
	}

	@Test
	public void favoritesTabListsTheFavouritesAndDropsOneUnfavouritedThere() {
		HomeActivity home = home();
		tapRow(home, R.id.lstmodel, 0, R.id.imgFavorite);
		tapRow(home, R.id.lstmodel, 2, R.id.imgFavorite);
		// Favourites appear in model order, whatever order they were marked in.
		click(home, R.id.btn_favorites);
		assertEquals("Favorites", text(home, R.id.txtmodel));
		assertEquals(View.VISIBLE, visibility(home, R.id.llfavourite));
		assertEquals(Arrays.asList("Super Wing", "Elasto Sling Shooter"), names(home, R.id.lstfav));

		// Unmarking a row on the Favorites tab removes it from that list straight away.
		tapRow(home, R.id.lstfav, 0, R.id.imgFavorite);
		assertEquals(Arrays.asList("Elasto Sling Shooter"), names(home, R.id.lstfav));
	}

	@Test
	public void moreTabShowsItsButtonsAndMarksTheTappedBook() {
		HomeActivity home = home();
		click(home, R.id.btn_moreModels);
		assertEquals("More", text(home, R.id.txtmodel));
		assertEquals(View.GONE, visibility(home, R.id.rlmodel));
		assertEquals(View.VISIBLE, visibility(home, R.id.llmore));
		assertEquals("ADD 10 MODELS", text(home, R.id.btn_moreModelTenModels));
		assertEquals("ADD 24 MODELS", text(home, R.id.btn_moreModelTweModels));

		HorizontalListView books = (HorizontalListView) home.findViewById(R.id.horiView);
		// Child index 2 is position 2 only while the first visible position is 0, which holds
		// right after setup.
		books.performItemClick(books.getChildAt(2), 2, 2);
		idle();
		assertEquals(2, HomeActivity.selPos);
		assertTrue(books.getLastVisiblePosition() >= 2);
		// Exactly one visible book is marked, and it is the tapped one.
		for (int i = books.getFirstVisiblePosition(); i <= books.getLastVisiblePosition(); i++) {
			// A child index is the position minus the first visible position.
			int background = ((ColorDrawable) books.getChildAt(i - books.getFirstVisiblePosition())
					.getBackground()).getColor();
			assertEquals(i == 2, background != Color.TRANSPARENT);
		}
	}

	@Test
	public void getBooksOpensTheTappedBookOnlineAndWarnsOffline() {
		HomeActivity home = home();
		click(home, R.id.btn_moreModels);
		HorizontalListView books = (HorizontalListView) home.findViewById(R.id.horiView);
		books.performItemClick(books.getChildAt(3), 3, 3);
		click(home, R.id.btn_getBooks);
		Intent view = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The opened link is the url entry at the tapped book's position.
		assertEquals(home.url[3], view.getDataString());

		// Offline, nothing is started and only the toast is shown.
		offline(home);
		click(home, R.id.btn_getBooks);
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals("Please Check your Internet Connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareWritesTheIconAndOffersAnImageSend() {
		HomeActivity home = home();
		click(home, R.id.btn_moreModels);
		click(home, R.id.btn_share);
		// The icon is written under external storage as BelveNo/icon.png. A non-zero length means
		// it was actually written.
		File icon = new File(Environment.getExternalStorageDirectory(), "BelveNo/icon.png");
		assertTrue(icon.length() > 0);
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(home.getString(R.string.belveNo_message), send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(icon), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void tipsShowTheTipsPageInAPopupThatCloses() throws Exception {
		HomeActivity home = home();
		click(home, R.id.btntips);
		assertTipsPageShownThenClosed(home.pwindo);
		// open throws if the asset is missing, which fails the test.
		home.getAssets().open("file/TipsFinal.html").close();
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void rotatingOrLeavingKeepsTheTabAndItsList() {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		idle();
		tapRow(home, R.id.lstmodel, 0, R.id.imgFavorite);
		click(home, R.id.btn_favorites);
		// A full stop and restart keeps the chosen tab.
		controller.pause().stop().restart().start().resume();
		idle();
		assertEquals("Favorites", text(home, R.id.txtmodel));

		View oldList = home.findViewById(R.id.lstfav);
		// Rotation recreates the activity, as the new list view shows, so the tab and the list
		// must be rebuilt from saved state.
		controller.configurationChange(landscape(home));
		idle();
		assertNotSame(oldList, home.findViewById(R.id.lstfav));
		assertEquals("Favorites", text(home, R.id.txtmodel));
		assertEquals(View.VISIBLE, visibility(home, R.id.llfavourite));
		assertEquals(Arrays.asList("Super Wing"), names(home, R.id.lstfav));
	}

	@Test
	public void backClosesAnOpenTipsPopupFirstThenTheApp() {
		HomeActivity home = home();
		click(home, R.id.btntips);
		PopupWindow tips = home.pwindo;
		// The first back only closes the popup; the second one finishes.
		home.onBackPressed();
		assertFalse(tips.isShowing());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
