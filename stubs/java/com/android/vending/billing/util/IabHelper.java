/*
 * Stand-in for Google Play's in-app billing helper, which no package registry serves. It opens no
 * store: setup succeeds, and the store holds as paid only the SKUs that a test's own call to
 * setPaidForTest names, none otherwise, so the app sees an unpaid user. Every answer arrives on the
 * main thread after the call returns.
 */
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class IabHelper {

	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_NOT_PAID = 1;

	private static volatile Set<String> paidSkus = new HashSet<String>();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * The key is ignored here; the real helper keeps it to verify purchase signatures.
	 */
	public IabHelper(Context context, String base64PublicKey) {
	}

	/** For tests only: the SKUs that the store holds as paid from now on. */
	public static void setPaidForTest(String... skus) {
		paidSkus = new HashSet<String>(Arrays.asList(skus));
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		final Inventory inventory = new Inventory();
		for (String sku : paidSkus) {
			inventory.addPurchase(new Purchase(sku));
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK,
						"Inventory refresh successful."), inventory);
			}
		});
	}

	/**
	 * This answers from the paid set; the real helper opens the Play purchase screen.
	 */
	public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
			final OnIabPurchaseFinishedListener listener, String developerPayload) {
		final boolean paid = paidSkus.contains(sku);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (paid) {
					listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK,
							"Purchase successful."), new Purchase(sku));
				} else {
					listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_NOT_PAID,
							"No payment for " + sku + "."), null);
				}
			}
		});
	}

	/** No purchase screen is ever opened, so no activity result is this helper's. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/** Drops the answers that have not arrived yet. */
	public void dispose() {
		mainHandler.removeCallbacksAndMessages(null);
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}
}
