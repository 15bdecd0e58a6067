/*
 * Groups app-wide constants: a billing public key, the message for a missing connection, and the
 * in-app product SKUs.
 */
package com.belveno.Utils;

public class AppStackFields {

	public static final String BASE_64_ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	public static final String INTERNET_CONNECTIVITY = "Internet connection is not available.";

	public static final String SKU_PRISE_10 = "com.belveno.add10models";
	public static final String SKU_PRISE_14 = "com.belveno.add14models";
	public static final String SKU_PRISE_24 = "com.belveno.add24models";

	/**
	 * Puts the three SKUs in one array so all products can be passed together.
	 */
	public static final String[] ALL_SKU_ARR = { SKU_PRISE_10, SKU_PRISE_14, SKU_PRISE_24 };
}
