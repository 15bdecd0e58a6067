/*
 * Stand-in for Google Play billing: one purchase the store holds, known by its SKU.
 */
package com.android.vending.billing.util;

public class Purchase {

	private final String sku;

	/**
	 * The real constructor parses purchase JSON, not a bare SKU.
	 */
	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
