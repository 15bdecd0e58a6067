package com.android.vending.billing.util;

/**
 * Receives true when the requested SKU was bought, or false on failure.
 */
public interface OnPurchaseItem {

	public void onPurchaseItem(boolean isCompleted);
}
