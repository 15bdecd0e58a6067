package com.android.vending.billing.util;

/**
 * Called when the inventory restore ends. The shown caller always passes true.
 */
public interface OnRestoreFinish {

	public void onRestoreFinish(boolean isCompleted);
}
