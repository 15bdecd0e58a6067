/*
 * Starts a Google Play purchase flow for one SKU from a background task and reports the result
 * through an OnPurchaseItem callback. doInBackground builds a purchase-finished listener and
 * passes it to IabHelper.launchPurchaseFlow, along with the stored activity and SKU. A failed
 * result sends false to the callback. A successful purchase whose SKU matches the stored one sends
 * true and posts a confirmation toast to the UI thread.
 */
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

public class MyPurchaseItem extends AsyncTask<String, String, String> {

	private OnPurchaseItem onPurchaseItem;
	private IabHelper mHelper;
	private Activity activity;
	private Context context;
	private String sku;

	public MyPurchaseItem(Activity activity, Context context, String sku_id,
			IabHelper mHelper, OnPurchaseItem onPurchaseItem) {
		sku = sku_id;
		this.activity = activity;
		this.context = context;
		this.mHelper = mHelper;
		this.onPurchaseItem = onPurchaseItem;

		Log.e("sku_id", sku_id + "  >>");

	}

	@Override
	protected String doInBackground(String... params) {

		try {

			IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

				@Override
				public void onIabPurchaseFinished(IabResult result,
						Purchase purchase) {

					// Failure returns before the purchase object is read, so getSku is only
					// reached for a successful result.
					if (result.isFailure()) {
						// Handle error
						Log.e("Error purchasing: ", result + " ..");

						try {
							onPurchaseItem.onPurchaseItem(false);
							activity.runOnUiThread(new Runnable() {

								@Override
								public void run() {

								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
						return;
					} else if (purchase.getSku().equals(sku)) {

						try {
							// The callback runs on whatever thread the helper uses to deliver the
							// result. Only the toast is explicitly moved onto the UI thread with
							// runOnUiThread.
							onPurchaseItem.onPurchaseItem(true);

							activity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									Toast.makeText(
											context,
											"Your transaction is completed successfully.",
											Toast.LENGTH_SHORT).show();

								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}

						return;

					}

				}
			};
			
			String developerPayload = "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ";
			
			// Request code 10001 identifies this flow's activity result.
			mHelper.launchPurchaseFlow(activity, sku, 10001,
					mPurchaseFinishedListener, developerPayload);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Always returns null, because the outcome reaches callers only through the listener and
		// never through onPostExecute.
		return null;

	}

}
