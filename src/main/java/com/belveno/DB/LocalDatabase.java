/*
 * Holds the table and column names for stored models as shared constants, so every query that uses
 * them spells each name the same way.
 */
package com.belveno.DB;

public class LocalDatabase
{

	public static final String TABLE_PAPERFAVOURITE = "PaperTable";


	public static final String COL_MODEL_ID = "modelID";
	public static final String COL_MODEL_NAME = "modelName";
	public static final String COL_FAVOURITE_IMG = "favouriteImage";
	public static final String COL_PURCHASE_TYPE = "purchaseType";
	
	public static final String COL_PURCHASE_MODEL = "purchaseModel";
	public static final String COL_PURCHASE_MODEL10 = "purchaseModel10";
	public static final String COL_PURCHASE_MODEL20 = "purchaseModel20";

}
