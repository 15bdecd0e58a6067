/*
 * Restores model-pack entitlements by querying the Play inventory through IabHelper, then signals
 * OnRestoreFinish. The 24-pack is checked first and the 14-pack second; either one takes the
 * unlock-all path. The 10-pack is checked only if neither of those is owned. Each path writes the
 * ADD_10 and ADD_20 flags to the "MyPref" preferences and marks matching PaperTable rows with
 * purchaseModel '1'.
 */
package com.android.vending.billing.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.belveno.DB.OpenHelper;

public class MyQueryPurchasedItemsUpdate extends AsyncTask<String, String, String>{

	Context context;
	IabHelper mHelper;
	OnRestoreFinish restoreFinish;
	
	public MyQueryPurchasedItemsUpdate(IabHelper helper, Context context,OnRestoreFinish restoreFinish) {
		mHelper = helper;
		this.context = context;
		this.restoreFinish = restoreFinish;
	}

	@Override
	protected String doInBackground(String... params) {

		try{
			IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener(){
				
				@Override
				public void onQueryInventoryFinished(IabResult result,
		                Inventory inventory) {
					
					Log.e("Restore result : ",result +"  >>");
					
					try{
						if (!result.isFailure()) {
							// Either larger pack unlocks all models; the 10-pack unlocks only its own
							if(inventory.hasPurchase("com.belveno.add24models") && inventory.getPurchase("com.belveno.add24models") != null){
								setAllPurchase();
							}
							else if(inventory.hasPurchase("com.belveno.add14models") && inventory.getPurchase("com.belveno.add14models") != null){
								setAllPurchase();
							}
							else if(inventory.hasPurchase("com.belveno.add10models") && inventory.getPurchase("com.belveno.add10models") != null){
								setTenPurchase();
							}
							
						}	
					}catch (Exception e) {
						e.printStackTrace();
					}
					
					// This sits outside the try, so it fires with true even when the query failed
					// or a storage update threw.
					restoreFinish.onRestoreFinish(true);
				}
			};
			
			// The query returns at once, and the listener runs later. doInBackground therefore
			// finishes before any restore work happens.
			mHelper.queryInventoryAsync(mGotInventoryListener);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return null;
	}

	private void setTenPurchase(){
		try{
			// Preferences are committed synchronously before the database update. ADD_10 and
			// ADD_20 are written as opposites.
			SharedPreferences sPref = context.getSharedPreferences("MyPref", context.MODE_PRIVATE);
			SharedPreferences.Editor ed = sPref.edit();
			ed.putBoolean("ADD_10", true);
			ed.putBoolean("ADD_20", false);
			ed.commit();
			SQLiteDatabase db = OpenHelper.getDataHelper(context);
			// Only rows with purchaseType '10' are unlocked here.
			String sql = "UPDATE PaperTable SET purchaseModel = '1' WHERE purchaseType = '10'";
			db.execSQL(sql);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setAllPurchase(){
		try{
			SharedPreferences sPref = context.getSharedPreferences("MyPref", context.MODE_PRIVATE);
			SharedPreferences.Editor ed = sPref.edit();
			ed.putBoolean("ADD_10", false);
			ed.putBoolean("ADD_20", true);
			ed.commit();
			SQLiteDatabase db = OpenHelper.getDataHelper(context);
			// Rows with purchaseType '10' and '20' are both unlocked, so owning either larger pack
			// covers the 10-pack models too.
			String sql = "UPDATE PaperTable SET purchaseModel = '1' WHERE purchaseType = '10'";
			db.execSQL(sql);
			sql = "UPDATE PaperTable SET purchaseModel = '1' WHERE purchaseType = '20'";
			db.execSQL(sql);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
