package com.belveno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.vending.billing.util.IabHelper;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PurchaseTest extends Screens {

	/**
	 * The SKUs the billing helper can be told are paid.
	 */
	static final String ADD_10 = "com.belveno.add10models";
	static final String ADD_14 = "com.belveno.add14models";
	static final String ADD_24 = "com.belveno.add24models";

	@Test
	public void tenPackFromTheModelsTabUnlocksOnlyWhenPaidAndOffersFourteenMore() {
		HomeActivity home = home();
		// An unpaid purchase leaves the ten free models.
		click(home, R.id.btnMoreTenModels);
		assertEquals(10, names(home, R.id.lstmodel).size());

		IabHelper.setPaidForTest(ADD_10);
		click(home, R.id.btnMoreTenModels);
		List<String> names = names(home, R.id.lstmodel);
		assertEquals(20, names.size());
		assertTrue(names.contains("WWI Fokker Eindecker"));
		assertEquals(View.GONE, visibility(home, R.id.btnMoreTenModels));
		// After the ten-pack the bigger button offers the remaining 14, with a price.
		assertEquals("ADD 14 MODELS:$0.99", text(home, R.id.btnMoreTweModels));
		// A fresh Home shows the same count, so the unlock is stored.
		assertEquals(20, names(home(), R.id.lstmodel).size());
	}

	@Test
	public void tenPackFromTheMoreTabUnlocksAndStaysUnlocked() {
		HomeActivity home = home();
		click(home, R.id.btn_moreModels);
		click(home, R.id.btn_moreModelTenModels);
		assertEquals(10, names(home, R.id.lstmodel).size());

		IabHelper.setPaidForTest(ADD_10);
		click(home, R.id.btn_moreModelTenModels);
		assertEquals("More", text(home, R.id.txtmodel));
		assertEquals(20, names(home, R.id.lstmodel).size());
		assertEquals("ADD 14 MODELS:$0.99", text(home, R.id.btn_moreModelTweModels));
		assertEquals(20, names(home(), R.id.lstmodel).size());
	}

	@Test
	public void biggerPackFromTheModelsTabUnlocksAllWithTheirPicturesAndSteps() throws Exception {
		HomeActivity home = home();
		click(home, R.id.btnMoreTweModels);
		assertEquals(10, names(home, R.id.lstmodel).size());

		IabHelper.setPaidForTest(ADD_24);
		click(home, R.id.btnMoreTweModels);
		assertEquals(View.GONE, visibility(home, R.id.btnMoreTenModels));
		assertEquals(View.GONE, visibility(home, R.id.btnMoreTweModels));
		ListView list = (ListView) home.findViewById(R.id.lstmodel);
		Set<Integer> pictures = new HashSet<Integer>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			pictures.add(drawn((ImageView) row.findViewById(R.id.imgAircraft)));
		}
		// 34 distinct pictures: every model has its own.
		assertEquals(34, pictures.size());
		for (String name : names(home, R.id.lstmodel)) {
			// Each model has an asset folder under its exact name, holding at least 3 step files.
			assertTrue(name, home.getAssets().list(name).length >= 3);
		}
		assertEquals(34, names(home(), R.id.lstmodel).size());
	}

	@Test
	public void biggerPackFromTheMoreTabUnlocksAllAndStaysUnlocked() {
		IabHelper.setPaidForTest(ADD_24);
		HomeActivity home = home();
		click(home, R.id.btn_moreModels);
		click(home, R.id.btn_moreModelTweModels);
		assertEquals(34, names(home, R.id.lstmodel).size());
		assertEquals(View.GONE, visibility(home, R.id.btn_moreModelTweModels));
		assertEquals(34, names(home(), R.id.lstmodel).size());
	}

	@Test
	public void theBiggerPackSkuComesFromTheLabel() {
		HomeActivity home = home();
		Button label = (Button) home.findViewById(R.id.btn_moreModelTweModels);
		// Only the 10 and 14 packs are paid. The bigger button's SKU follows its label, so neither
		// label tried here unlocks anything.
		IabHelper.setPaidForTest(ADD_10, ADD_14);
		label.setText("MORE MODELS");
		click(home, R.id.btnMoreTweModels);
		assertEquals(10, names(home, R.id.lstmodel).size());
		label.setText("ADD 24 MODELS");
		click(home, R.id.btnMoreTweModels);
		assertEquals(10, names(home, R.id.lstmodel).size());

		// Buying the ten-pack changes the offer to 14, which is paid, so all 34 models unlock.
		click(home, R.id.btnMoreTenModels);
		click(home, R.id.btnMoreTweModels);
		assertEquals(34, names(home, R.id.lstmodel).size());
	}

	@Test
	public void aPaidPurchaseWhileOfflineChangesNothing() {
		HomeActivity home = home();
		// Offline, the purchase is not even tried, although the pack is paid.
		offline(home);
		IabHelper.setPaidForTest(ADD_10);
		click(home, R.id.btnMoreTenModels);
		assertEquals(10, names(home, R.id.lstmodel).size());
		assertEquals(View.VISIBLE, visibility(home, R.id.btnMoreTenModels));
	}

	@Test
	public void ownedPacksAreRestoredAtStartWithoutARestart() {
		// Paid packs are picked up by the inventory query when Home starts.
		IabHelper.setPaidForTest(ADD_10);
		assertEquals(20, names(home(), R.id.lstmodel).size());
		IabHelper.setPaidForTest(ADD_24);
		assertEquals(34, names(home(), R.id.lstmodel).size());
	}
}
