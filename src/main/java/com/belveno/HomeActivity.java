/*
 * Shows a list of models read from the SQLite table PaperTable in one of three tabs (Models,
 * Favorites, More). Users can mark favourites, open a model's detail screen, view tips, share the
 * app icon, open book links and buy extra models through in-app billing. Purchase state lives in
 * the SharedPreferences file "MyPref" under ADD_10, ADD_20, IS_MORE_10, IS_MORE_20 and IS_PRESS,
 * mirrored in static booleans that setModelList reads to choose which rows and purchase buttons to
 * show. A successful purchase callback marks rows bought in the database, rewrites those keys,
 * reloads the statics and redraws. The active tab is held in static flags that onPause normalises
 * and onResume applies, and every setContentView must be followed by getIds before any method
 * touching the view fields runs.
 */
package com.belveno;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.MyPurchaseItem;
import com.android.vending.billing.util.MyQueryPurchasedItemsUpdate;
import com.android.vending.billing.util.OnPurchaseItem;
import com.android.vending.billing.util.OnRestoreFinish;
import com.belveno.DB.OpenHelper;
import com.belveno.Model.Model;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lint checks for colour-resource misuse and for enabling JavaScript, which the tips WebView does,
 * are silenced for the whole class.
 */
@SuppressLint({ "ResourceAsColor", "SetJavaScriptEnabled" })
public class HomeActivity extends Activity implements OnClickListener,
		OnItemClickListener {
	public int arg2;
	private ListView lstmodel;
	MyAdapter adapter;
	private Button btnFavourites, btnModels, btnMoreModels, btntips,
			btnMoreTenModels, btnMoreTweModels, btnmoreModelTenModels,
			btnmoreModelTweModels, btnshare, btnclose, btngetBooks;
	private LayoutInflater inflater;
	// Index of the last model row tapped; setModelList scrolls the list back to it after
	// rebuilding the adapter.
	private int lstpos;
	private HorizontalListView hListView;
	private com.belveno.Adapter.HorizontalImageAdapter imageAdapter;
	// Four book cover images, filled by getDrawablesList and shown by the horizontal list; their
	// order matches the url array.
	List<Drawable> drawables;
	public int position;
	// Set when a book cover is tapped in the horizontal list, so that onPause makes More the tab
	// to restore; the tab buttons and several other paths clear it again.
	public static boolean flagisbackpress = false;
	private ListView lstfav;
	private LinearLayout llfavourites, llmore;
	private RelativeLayout rlmodel;
	// The three tab flags are static, so they outlive this instance; onResume shows the first true
	// one in the order More, Favorites, Models.
	public static boolean flagmodel = false;
	public static boolean flagfav = false;
	public static boolean flagmore = false;
	public static boolean isitemclick = false;
	// Index into url chosen by the last cover tap, 0 to 3 given four covers; reset to 0 in
	// onCreate so Get Books opens the first link until a cover is tapped.
	public static int selPos = 0;
	private TextView txtModel;
	// Preference file holding the purchase keys; editor is a single Editor reused for every write,
	// each batch ended by commit.
	public SharedPreferences sPref;
	public Editor editor;
	// These five statics mirror the preference keys ADD_10, ADD_20, IS_MORE_10, IS_MORE_20 and
	// IS_PRESS; handlers write a key, commit, then read it back into the static.
	public static boolean addmore10 = false;
	public static boolean addmore20 = false;
	public static boolean isModel10 = false;
	public static boolean isModel20 = false;
	public static boolean isPressed = false;
	// One external link per book cover, in the same order as getDrawablesList, opened by
	// onGetBooks.
	String[] url = { "http://amzn.to/VzStIm", "http://amzn.to/SQJNZV",
			"http://amzn.to/RbQR6s", "http://amzn.to/SBojjO" };
	// Activity reference used for the favourite dialog and the connectivity lookup.
	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_model);
		
		// Mode 0 is Context.MODE_PRIVATE.
		sPref = getApplicationContext().getSharedPreferences("MyPref", 0);
		editor = sPref.edit();
		addmore10 = sPref.getBoolean("ADD_10", false);
		addmore20 = sPref.getBoolean("ADD_20", false);
		isModel10 = sPref.getBoolean("IS_MORE_10", false);
		isModel20 = sPref.getBoolean("IS_MORE_20", false);
		isPressed = sPref.getBoolean("IS_PRESS", false);
		System.out.println("on cccc 10=" + addmore10);
		System.out.println("on cccc addmore20=" + addmore20);
		System.out.println("on cccc isModel10=" + isModel10);
		System.out.println("on cccc isModel20=" + isModel20);
		System.out.println("on cccc isPressed=" + isPressed);
		selPos = 0;
		// Billing setup is asynchronous; its restore callback can call setModelList later, by
		// which time getIds below has filled the view fields.
		startSetupInApp();
		// getIds must come first, because setRegListeners, setModelList and setTypeFace all
		// dereference the views it looks up.
		getIds();
		setRegListeners();
		setModelList();
		setTypeFace();
		// Models is made the active tab so the onResume that follows onCreate shows the model
		// list.
		HomeActivity.flagmodel = true;
		HomeActivity.flagfav = false;
		HomeActivity.flagmore = false;
	}

	// Normalises the tab flags before the activity leaves the foreground so that exactly one is
	// true for the next onResume, provided one of the checked flags is set. A cover tap wins: with
	// flagisbackpress true, More is chosen even if Models was showing; otherwise Models, then
	// Favorites, keep their state. With none set the flags are left untouched.
	@Override
	protected void onPause() {
		if (HomeActivity.flagisbackpress) {
			HomeActivity.flagmore = true;
			HomeActivity.flagfav = false;
			HomeActivity.flagmodel = false;
		} else if (HomeActivity.flagmodel) {
			HomeActivity.flagmore = false;
			HomeActivity.flagfav = false;
			HomeActivity.flagmodel = true;
		} else if (HomeActivity.flagfav) {
			HomeActivity.flagmore = false;
			HomeActivity.flagfav = true;
			HomeActivity.flagmodel = false;
		}
		super.onPause();
	}

	// Rebuilds the screen in place on rotation. Both orientations inflate the same layout, so
	// every view field is stale and must be fetched again by getIds and have its listeners
	// re-registered before the purchase buttons and list are restored. Any exception is printed
	// and the screen is left as far as it got.
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		try {
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				Log.d("Entered to change as Portrait ", "PPPPPPPPPPPPPPPPP");
				setContentView(R.layout.activity_model);
				
				
				if (isPressed) {
					if (isModel10) {
						LinearLayout.LayoutParams params = (LayoutParams) btnmoreModelTweModels
								.getLayoutParams();
						params.setMargins(30, 0, 30, 5);
						btnmoreModelTweModels.setLayoutParams(params);

					} 
				}
			} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				Log.d("Entered to change as LandScape ", "LLLLLLLLLLLLLLLLLLLL");
				setContentView(R.layout.activity_model);
				
			}

			getIds();
			setRegListeners();
			// After a purchase has been recorded, only the second More button stays, labelled for
			// 14 models, when the 10-model flag from onClick is set; otherwise both purchase
			// buttons are hidden.
			if(isPressed){
			
			if (isModel10) {
				btnmoreModelTenModels.setVisibility(View.GONE);
				btnmoreModelTweModels.setVisibility(View.VISIBLE);
				btnmoreModelTweModels.setText("Add 14 Models:$0.99");
				Log.e("landmore162", "test");
			} else
			{
				btnmoreModelTenModels.setVisibility(View.GONE);
				btnmoreModelTweModels.setVisibility(View.GONE);
			}
			}
			setModelList();
			setTypeFace();

			// Calls onResume directly to reapply the tab stored in the static flags to the freshly
			// inflated views.
			onResume();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Billing helper created in startSetupInApp, passed to every MyPurchaseItem, disposed and
	// cleared in onDestroy; onActivityResult skips it when null.
	private IabHelper mHelper = null;

	// Creates the billing helper and starts its asynchronous setup. Only a successful setup runs
	// MyQueryPurchasedItemsUpdate; when that reports success, ADD_10 and ADD_20 are re-read from
	// preferences and the list and tab state are redrawn. A failure leaves the flags as onCreate
	// read them, and exceptions are printed.
	public void startSetupInApp() {
		try {
			String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
			mHelper = new IabHelper(HomeActivity.this, base64EncodedPublicKey);
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					Log.e("result", result + " >>");
					Log.e("result.isSuccess()", result.isSuccess() + " >>");
					if (result.isSuccess()) {
						(new MyQueryPurchasedItemsUpdate(mHelper,
								HomeActivity.this, new OnRestoreFinish() {

									@Override
									public void onRestoreFinish(boolean isSuccess) {
										if (isSuccess) {
											addmore10 = sPref.getBoolean("ADD_10", false);
											addmore20 = sPref.getBoolean("ADD_20", false);
											setModelList();
											onResume();
										}
									}
								})).execute();
					}

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Disposes the billing helper and nulls it so later callbacks such as onActivityResult do not
	// use it.
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			if (mHelper != null) {
				mHelper.dispose();
			}
			mHelper = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Passes each result to the billing helper first, since purchase flows started by
	// MyPurchaseItem finish there; only results the helper does not claim reach super. With no
	// helper the result goes nowhere, and exceptions are ignored.
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (mHelper != null) {
				if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
					super.onActivityResult(requestCode, resultCode, data);
				}
			}
		} catch (Exception e) {
		}
	}

	// Reapplies saved state in two steps. When IS_PRESS has been recorded, it sets the More
	// purchase buttons to match the IS_MORE flags; then it shows the panel of the active tab from
	// the static flags. Called by the system and also directly after rotation and after a purchase
	// restore.
	@Override
	protected void onResume() {
		super.onResume();
		if (isPressed) {
			if (isModel10) {
				if (!isModel10) {

					editor.putBoolean("IS_MORE_10", true);
					editor.commit();
					isModel10 = sPref.getBoolean(
							"IS_MORE_10", true);
				}
				if (isModel20) {
					editor.putBoolean("IS_MORE_10", false);
					editor.commit();
					isModel20 = sPref.getBoolean(
							"IS_MORE_10", false);
				}

				// With the 10-model flag set, only the 14-model purchase button remains visible on
				// the More panel.
				btnmoreModelTenModels.setVisibility(View.GONE);
				btnmoreModelTweModels.setVisibility(View.VISIBLE);
				btnmoreModelTweModels.setText("ADD 14 MODELS:$0.99");
				btnMoreTweModels.setText("Add 14 MODELS:$0.99");

			} else if (isModel20) {
	
				if (!isModel20) {

					
					editor.putBoolean("IS_MORE_20", true);
					editor.commit();
					isModel20 = sPref.getBoolean(
							"IS_MORE_20", true);
				}
				if (isModel10) {
					editor.putBoolean("IS_MORE_10", false);
					editor.commit();
					isModel10 = sPref.getBoolean(
							"IS_MORE_10", false);
				}
				
				// With the 20-model flag, both More purchase buttons are hidden.
				btnMoreTweModels.setText("ADD 14 models:$0.99");
				btnmoreModelTenModels.setVisibility(View.GONE);
				btnmoreModelTweModels.setVisibility(View.GONE);
			}
		}

		// Each branch sets the header text and paints the active tab button white and the other
		// two #A1E051.
		if (HomeActivity.flagmore) {
			rlmodel.setVisibility(View.GONE);
			llfavourites.setVisibility(View.GONE);
			llmore.setVisibility(View.VISIBLE);
			txtModel.setText("More");
			btnModels.setBackgroundColor(Color.parseColor("#A1E051"));
			btnFavourites.setBackgroundColor(Color.parseColor("#A1E051"));
			btnMoreModels.setBackgroundColor(Color.parseColor("#FFFFFF"));
		} else if (HomeActivity.flagfav) {
			HomeActivity.flagisbackpress = false;
			rlmodel.setVisibility(View.GONE);
			llfavourites.setVisibility(View.VISIBLE);
			// The favourites query runs each time this tab is shown, so changes made while away
			// appear.
			setFavouriteList();

			txtModel.setText("Favorites");
			llmore.setVisibility(View.GONE);
			btnModels.setBackgroundColor(Color.parseColor("#A1E051"));
			btnFavourites.setBackgroundColor(Color.parseColor("#FFFFFF"));
			btnMoreModels.setBackgroundColor(Color.parseColor("#A1E051"));
		} else if (HomeActivity.flagmodel) {
			rlmodel.setVisibility(View.VISIBLE);
			setModelList();
			txtModel.setText("Models");
			llfavourites.setVisibility(View.GONE);
			llmore.setVisibility(View.GONE);
			btnModels.setBackgroundColor(Color.parseColor("#FFFFFF"));
			btnFavourites.setBackgroundColor(Color.parseColor("#A1E051"));
			btnMoreModels.setBackgroundColor(Color.parseColor("#A1E051"));
		}
	}

	// Looks up every view in the current content view into the fields and builds the horizontal
	// book list; must run after each setContentView. An exception is printed and leaves the later
	// fields unset.
	private void getIds() {
		try {
			rlmodel = (RelativeLayout) findViewById(R.id.rlmodel);
			llfavourites = (LinearLayout) findViewById(R.id.llfavourite);
			llmore = (LinearLayout) findViewById(R.id.llmore);
			txtModel = (TextView) findViewById(R.id.txtmodel);
			btntips = (Button) findViewById(R.id.btntips);
			btnModels = (Button) findViewById(R.id.btn_models);
			btnFavourites = (Button) findViewById(R.id.btn_favorites);
			btnMoreModels = (Button) findViewById(R.id.btn_moreModels);
			btnMoreTenModels = (Button) findViewById(R.id.btnMoreTenModels);
			btnMoreTweModels = (Button) findViewById(R.id.btnMoreTweModels);
			btnmoreModelTenModels = (Button) findViewById(R.id.btn_moreModelTenModels);
			btnmoreModelTweModels = (Button) findViewById(R.id.btn_moreModelTweModels);
			btnshare = (Button) findViewById(R.id.btn_share);
			btngetBooks = (Button) findViewById(R.id.btn_getBooks);
			lstmodel = (ListView) findViewById(R.id.lstmodel);
			lstfav = (ListView) findViewById(R.id.lstfav);
			hListView = (HorizontalListView) findViewById(R.id.horiView);
			inflater = getLayoutInflater();
			getDrawablesList();
			setHorizontalbook();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Registers this activity as click listener for the tab buttons and the first pair of purchase
	// buttons, and as item listener for the cover list. The handlers with a single View parameter,
	// such as onGetBooks, match the signature Android requires for layout android:onClick
	// attributes. Exceptions are ignored, so a failed registration stops those after it.
	private void setRegListeners() {
		try {
			btnModels.setOnClickListener(this);
			btnFavourites.setOnClickListener(this);
			btnMoreModels.setOnClickListener(this);
			btnMoreTenModels.setOnClickListener(this);
			btnMoreTweModels.setOnClickListener(this);
			hListView.setOnItemClickListener(this);
			btnclose.setOnClickListener(this);
			btnMoreTenModels.setOnClickListener(this);
			btnMoreTweModels.setOnClickListener(this);
		} catch (Exception e) {
		}
	}

	// Marks every row with purchaseType '10' as purchased; getpurchaseModel then returns them.
	private void changeToPurchase10Model() {
		SQLiteDatabase db = OpenHelper.getDataHelper(this);
		String sql = "UPDATE PaperTable SET purchaseModel = '1' WHERE purchaseType = '10'";
		db.execSQL(sql);
	}

	// Same as changeToPurchase10Model for rows with purchaseType '20'; the full purchase runs
	// both.
	private void changeToPurchase20Model() {
		SQLiteDatabase db = OpenHelper.getDataHelper(this);
		String sql = "UPDATE PaperTable SET purchaseModel = '1' WHERE purchaseType = '20'";
		db.execSQL(sql);
	}

	// Buys the 10-model item. The success path runs only if a network is connected at callback
	// time. It marks the 10-type rows purchased, makes ADD_10 the only set key of the four,
	// reloads the statics and records IS_PRESS. It then switches to the More tab with only the
	// 14-model button showing.
	public void onbtnmoreModelTenModels(View v) {
		try {

			new MyPurchaseItem(this, this, "com.belveno.add10models",
					mHelper, new OnPurchaseItem() {

						@Override
						public void onPurchaseItem(boolean isSuccess) {
							if (isSuccess && ConnectivityDetector()) {
								changeToPurchase10Model();

								// Clearing the other three keys alongside ADD_10 makes
								// setModelList take its addmore10 branch, which it checks first.
								if (!addmore10) {
									editor.putBoolean("ADD_10", true);
									editor.putBoolean("IS_MORE_10", false);
									editor.putBoolean("IS_MORE_20", false);
									editor.putBoolean("ADD_20", false);
									editor.commit();
									addmore10 = sPref.getBoolean("ADD_10",
											true);
								}

								// The remaining flags are re-read so the statics match the keys
								// just cleared.
								isModel10 = sPref.getBoolean("IS_MORE_10",
										false);
								isModel20 = sPref.getBoolean("IS_MORE_20",
										false);
								addmore20 = sPref.getBoolean("ADD_20", false);

								// IS_PRESS is only ever set to true, here and in the other
								// purchase handlers; once set it lets onResume and
								// onConfigurationChanged adjust the purchase buttons.
								if (!isPressed) {

									editor.putBoolean("IS_PRESS", true);
									editor.commit();
									isPressed = sPref.getBoolean("IS_PRESS",
											true);
								}
								HomeActivity.flagmodel = false;
								HomeActivity.flagfav = false;
								HomeActivity.flagmore = true;
								HomeActivity.flagisbackpress = false;
								// setModelList rebuilds the list and repaints the Models tab as
								// active, so the calls after it re-mark More as the active tab.
								setModelList();
								txtModel.setText("More");
								btnModels.setBackgroundColor(Color
										.parseColor("#A1E051"));
								btnFavourites.setBackgroundColor(Color
										.parseColor("#A1E051"));
								btnMoreModels.setBackgroundColor(Color
										.parseColor("#FFFFFF"));
								btnMoreTenModels.setVisibility(View.GONE);
								btnMoreTweModels.setVisibility(View.VISIBLE);
								btnMoreTweModels.setText("ADD 14 MODELS:$0.99");

								Toast.makeText(getApplicationContext(),
										"purchase 10 models", Toast.LENGTH_SHORT)
										.show();
							}
						}
					}).execute();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Chooses the item from this button's label: text containing "14" buys add14models, otherwise
	// text containing "24" buys add24models, and a label with neither starts nothing. Example:
	// "ADD 14 MODELS:$0.99" gives add14models. On success, with a network, both purchase types are
	// marked bought, ADD_20 becomes the only set key, IS_PRESS is recorded and both More buttons
	// are hidden.
	public void onbtnmoreModelTweModels(View v) {
		try {
			String text = btnmoreModelTweModels.getText().toString().trim();
			String sku = "";
			if (text.contains("14")) {
				sku = "com.belveno.add14models";
			} else if (text.contains("24")) {
				sku = "com.belveno.add24models";
			}
			if (!sku.trim().equals("")) {
				new MyPurchaseItem(this, this, sku, mHelper,
						new OnPurchaseItem() {

							@Override
							public void onPurchaseItem(boolean isSuccess) {
								if (isSuccess && ConnectivityDetector()) {
									// Both updates run so that rows of either type show in the
									// purchased list.
									changeToPurchase10Model();
									changeToPurchase20Model();
									if (!addmore20) {
										editor.putBoolean("ADD_20", true);
										editor.putBoolean("IS_MORE_10", false);
										editor.putBoolean("IS_MORE_20", false);
										editor.putBoolean("ADD_10", false);
										editor.commit();
										addmore20 = sPref.getBoolean("ADD_20",
												true);
									}

									isModel10 = sPref.getBoolean("IS_MORE_10",
											false);
									isModel20 = sPref.getBoolean("IS_MORE_20",
											false);

									if (!isPressed) {
										editor.putBoolean("IS_PRESS", true);
										editor.commit();
										isPressed = sPref.getBoolean(
												"IS_PRESS", true);
									}
									addmore10 = sPref
											.getBoolean("ADD_10",
													false);
									HomeActivity.flagmodel = false;
									HomeActivity.flagfav = false;
									HomeActivity.flagmore = true;
									HomeActivity.flagisbackpress = false;
									txtModel.setText("More");
									btnModels.setBackgroundColor(Color
											.parseColor("#A1E051"));
									btnFavourites.setBackgroundColor(Color
											.parseColor("#A1E051"));
									btnMoreModels.setBackgroundColor(Color
											.parseColor("#FFFFFF"));
									btnMoreTenModels.setVisibility(View.GONE);
									btnMoreTweModels.setVisibility(View.GONE);
									setModelList();
									Toast.makeText(getApplicationContext(),
											"purchase all the models",
											Toast.LENGTH_SHORT).show();
								}
							}
						}).execute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onBtnTips(View v) {
		initiatePopupWindow();
	}

	public void onshareimage(View v) {
		shareImage();
	}

	// Writes the app icon as a PNG named icon.png into a BelveNo folder on external storage. It
	// then offers the file through a chooser, with the app name as subject and title and a text
	// message from resources. PNG is lossless, so the quality value 85 has no effect. A write
	// failure is only printed, and the share still goes out with the file's Uri.
	private void shareImage() {
		Bitmap image = BitmapFactory.decodeResource(getResources(),
				R.drawable.appicon);

		String filePath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/BelveNo";

		File folder = new File(filePath);
		if (!folder.exists()) {
			folder.mkdirs();
		}

		File pngFile = new File(folder, "icon.png");
		// The stream is closed by try-with-resources even when compression fails.
		try (FileOutputStream fOut = new FileOutputStream(pngFile)) {
			image.compress(Bitmap.CompressFormat.PNG, 85, fOut);
			fOut.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Uri uri = Uri.fromFile(pngFile);

		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources()
				.getString(R.string.app_name));
		sharingIntent.putExtra(Intent.EXTRA_TITLE, getResources().getString(
				R.string.app_name));
		sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(
				R.string.belveNo_message));
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
		// This second setType replaces text/plain, so the intent is sent with image/png.
		sharingIntent.setType("image/png");
		startActivity(Intent.createChooser(sharingIntent, "Share Via"));
	}

	// Opens the link for the last tapped cover (url[selPos]) in whatever app handles ACTION_VIEW;
	// with no connected network only a toast is shown.
	public void onGetBooks(View v) {
		if (!ConnectivityDetector()) {
			Toast.makeText(getApplicationContext(),
					"Please Check your Internet Connection", Toast.LENGTH_SHORT)
					.show();
		} else {
			String urlbook = url[selPos];
			Uri uri = Uri.parse(urlbook);
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(goToMarket);
		}
	}

	// Handles the buttons registered in setRegListeners by view id. Tab cases set the static flags
	// and visibility directly. The purchase cases buy the same items as onbtnmoreModelTenModels
	// and onbtnmoreModelTweModels but record the IS_MORE keys instead of the ADD keys. Exceptions
	// are printed.
	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {

			// setModelList itself shows the model panel and hides the other two.
			case R.id.btn_models:
				flagmodel = true;
				flagfav = false;
				flagmore = false;
				flagisbackpress = false;
				setModelList();
				txtModel.setText("Models");
				btnModels.setBackgroundColor(Color.parseColor("#FFFFFF"));
				btnFavourites.setBackgroundColor(Color.parseColor("#A1E051"));
				btnMoreModels.setBackgroundColor(Color.parseColor("#A1E051"));
				break;

			case R.id.btn_favorites:
				HomeActivity.flagfav = true;
				HomeActivity.flagmodel = false;
				HomeActivity.flagmore = false;
				HomeActivity.flagisbackpress = false;
				rlmodel.setVisibility(View.GONE);
				llfavourites.setVisibility(View.VISIBLE);
				llmore.setVisibility(View.GONE);
				setFavouriteList();
				txtModel.setText("Favorites");
				btnModels.setBackgroundColor(Color.parseColor("#A1E051"));
				btnFavourites.setBackgroundColor(Color.parseColor("#FFFFFF"));
				btnMoreModels.setBackgroundColor(Color.parseColor("#A1E051"));
				break;

			// On success records IS_MORE_10 as the only set key, so setModelList falls to its
			// isModel10 branch and shows purchased rows.
			case R.id.btnMoreTenModels:
				try {

					new MyPurchaseItem(this, this,
							"com.belveno.add10models", mHelper,
							new OnPurchaseItem() {

								@Override
								public void onPurchaseItem(boolean isSuccess) {
									if (isSuccess && ConnectivityDetector()) {

										changeToPurchase10Model();
										
										if (!isModel10) {
											editor.putBoolean("IS_MORE_10", true);
											editor.putBoolean("IS_MORE_20", false);
											editor.putBoolean("ADD_10", false);
											editor.putBoolean("ADD_20", false);
											editor.commit();
											isModel10 = sPref.getBoolean("IS_MORE_10",
													true);
											
										}

										
										isModel20 = sPref.getBoolean("IS_MORE_20",
												false);
										addmore10 = sPref.getBoolean("ADD_10",
												false);
										addmore20 = sPref.getBoolean("ADD_20",
												false);
										
										if (!isPressed) {
											editor.putBoolean("IS_PRESS", true);
											editor.commit();
											isPressed = sPref.getBoolean(
													"IS_PRESS", true);
										}
										btnmoreModelTenModels
												.setVisibility(View.GONE);
										btnmoreModelTweModels
												.setVisibility(View.VISIBLE);
										btnmoreModelTweModels.setText("ADD 14 MODELS:$0.99");
										btnMoreTenModels.setText("ADD 14 MODELS:$0.99");
										setModelList();
									}
								}
							}).execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			// The label is read from btnmoreModelTweModels, not from the tapped button, so the
			// item follows that button's text with the same 14/24 rule as onbtnmoreModelTweModels.
			case R.id.btnMoreTweModels:
				try {
					String text = btnmoreModelTweModels.getText().toString()
							.trim();
					String sku = "";
					if (text.contains("14")) {
						sku = "com.belveno.add14models";
					} else if (text.contains("24")) {
						sku = "com.belveno.add24models";
					}
					if (!sku.trim().equals("")) {
						new MyPurchaseItem(this, this, sku, mHelper,
								new OnPurchaseItem() {

									@Override
									public void onPurchaseItem(boolean isSuccess) {
										if (isSuccess && ConnectivityDetector()) {

											changeToPurchase10Model();
											changeToPurchase20Model();
											
											// IS_MORE_20 becomes the only set key, so setModelList
											// takes its isModel20 branch.
											if (!isModel20) {
												editor.putBoolean("IS_MORE_20", true);
												editor.putBoolean("IS_MORE_10", false);
												editor.putBoolean("ADD_10", false);
												editor.putBoolean("ADD_20", false);
												editor.commit();
												isModel20 = sPref.getBoolean("IS_MORE_20",
														true);
											}

											isModel10 = sPref.getBoolean("IS_MORE_10",
													false);
											addmore10 = sPref.getBoolean("ADD_10",
													false);
											addmore20 = sPref.getBoolean("ADD_20",
													false);
											if (!isPressed) {
												editor.putBoolean("IS_PRESS",
														true);
												editor.commit();
												isPressed = sPref
														.getBoolean(
																"IS_PRESS", true);
											}

											btnmoreModelTenModels
													.setVisibility(View.GONE);
											btnmoreModelTweModels
													.setVisibility(View.GONE);
											setModelList();
										}
									}
								}).execute();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			// Only switches panels and colours; the More panel's content is not rebuilt.
			case R.id.btn_moreModels:
				HomeActivity.flagmore = true;
				HomeActivity.flagfav = false;
				HomeActivity.flagmodel = false;
				HomeActivity.flagisbackpress = false;
				rlmodel.setVisibility(View.GONE);
				llfavourites.setVisibility(View.GONE);
				llmore.setVisibility(View.VISIBLE);
				txtModel.setText("More");
				btnModels.setBackgroundColor(Color.parseColor("#A1E051"));
				btnFavourites.setBackgroundColor(Color.parseColor("#A1E051"));
				btnMoreModels.setBackgroundColor(Color.parseColor("#FFFFFF"));

				break;

			case R.id.btntips:
				initiatePopupWindow();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// The tips popup while it is shown, else null; finish checks it to close the popup instead of
	// the activity.
	PopupWindow pwindo;
	private Button btntipCan;
	private WebView webtips;

	// Inflates the tips layout into a full-screen popup, loads the bundled TipsFinal.html with
	// JavaScript enabled, and wires the close button to dismiss it and clear pwindo. The popup is
	// not focusable, so key events such as back still reach the activity.
	private void initiatePopupWindow() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.screen_popup, null);
		pwindo = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, false);
		pwindo.setFocusable(false);
		pwindo.setOutsideTouchable(true);
		pwindo.showAtLocation(layout, Gravity.CENTER_VERTICAL, 0, 0);
		webtips = (WebView) layout.findViewById(R.id.webview1);
		btntipCan = (Button) layout.findViewById(R.id.btnclose1);

		webtips.setBackgroundColor(Color.TRANSPARENT);
		webtips.getSettings().setJavaScriptEnabled(true);

		webtips.loadUrl("file:///android_asset/file/TipsFinal.html");

		// Clearing pwindo here lets the next finish end the activity.
		btntipCan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pwindo.dismiss();
				pwindo = null;
			}
		});
	}

	// Consumes one call while a tips popup exists: it dismisses the popup, clears pwindo and
	// returns without finishing. Example: back with tips open closes the tips only, and a second
	// back finishes the activity.
	@Override
	public void finish() {
		if (pwindo != null) {
			if (pwindo.isShowing())
				pwindo.dismiss();
			pwindo = null;
		} else
			super.finish();
	}

	@Override
	public void onBackPressed() {
		// Back goes through finish, so that it closes an open tips popup first.
		finish();
	}

	// Applies the bundled font to the header and buttons; the asset is loaded again on every call,
	// including after rotation.
	private void setTypeFace() {
		Typeface font1 = Typeface.createFromAsset(getAssets(),
				"fonts/albr65w.ttf");

		txtModel.setTypeface(font1);
		btnModels.setTypeface(font1);
		btnFavourites.setTypeface(font1);
		btnMoreModels.setTypeface(font1);
		btntips.setTypeface(font1);
		btnMoreTenModels.setTypeface(font1);
		btnMoreTweModels.setTypeface(font1);
		btnmoreModelTenModels.setTypeface(font1);
		btnmoreModelTweModels.setTypeface(font1);
		btnshare.setTypeface(font1);
		btngetBooks.setTypeface(font1);
	}

	// Binds the cover images to the horizontal list; needs getDrawablesList to have run first, as
	// getIds ensures.
	private void setHorizontalbook() {
		imageAdapter = new com.belveno.Adapter.HorizontalImageAdapter(
				HomeActivity.this, drawables);
		hListView.setAdapter(imageAdapter);
	}

	// Cover order here fixes which url entry each tap index opens.
	private void getDrawablesList() {
		drawables = new ArrayList<Drawable>();
		drawables.add(getResources().getDrawable(R.drawable.book1));
		drawables.add(getResources().getDrawable(R.drawable.book2));
		drawables.add(getResources().getDrawable(R.drawable.book3));
		drawables.add(getResources().getDrawable(R.drawable.book4));
	}

	// Reads every row of PaperTable into Model objects, taking the name from column 1 and the
	// favourite flag from column 2 of select *, so it depends on the table's column order.
	private ArrayList<Model> getAllModelFromDB() {
		ArrayList<Model> item = new ArrayList<Model>();
		SQLiteDatabase db = OpenHelper.getDataHelper(this);
		String query = "select * from PaperTable";
		Cursor cursor = db.rawQuery(query, null);
		cursor.moveToFirst();
		do {
			String name = cursor.getString(1);
			int imagefav = cursor.getInt(2);
			Model obj = new Model();
			obj.setAircraftext(name);
			obj.setFavouriteImage(imagefav);
			item.add(obj);
		} while (cursor.moveToNext());
		cursor.close();
		return item;

	}

	// Fills the Models list and sets the purchase buttons from the first true flag in the order
	// addmore10, addmore20, isModel10, isModel20. Any of these branches lists only rows with
	// purchaseModel = 1. With none set, the first ten rows of the whole table are shown, which
	// needs at least ten rows. It always makes the model panel visible and paints Models as the
	// active tab, so callers showing another tab repaint afterwards.
	private void setModelList() {
		MyAdapter adapter;
		rlmodel.setVisibility(View.VISIBLE);
		llfavourites.setVisibility(View.GONE);
		llmore.setVisibility(View.GONE);
		btnMoreTenModels.setVisibility(View.VISIBLE);
		btnMoreTweModels.setVisibility(View.VISIBLE);
		// After the 10-model purchase the 14-model buttons remain on offer, with their margins
		// adjusted.
		if (addmore10) {
			System.out.println("a10=" + addmore10);
			ArrayList<Model> arrpurchase1 = getpurchaseModel();
			Log.v("purchase moremodel10", arrpurchase1.size() + "");
			for (int i = 0; i < arrpurchase1.size(); i++) {
				arrpurchase1.get(i).getAircraftext().toString();
			}
			adapter = new MyAdapter(arrpurchase1);
			btnMoreTenModels.setVisibility(View.GONE);
			btnMoreTweModels.setVisibility(View.VISIBLE);
			btnmoreModelTenModels.setVisibility(View.GONE);
			btnmoreModelTweModels.setText("ADD 14 MODELS:$0.99");
			btnMoreTweModels.setText("ADD 14 MODELS:$0.99");
			LinearLayout.LayoutParams params1 = (LayoutParams) btnMoreTweModels
					.getLayoutParams();
			params1.setMargins(100, 0, 100, 5);
			btnMoreTweModels.setLayoutParams(params1);
			LinearLayout.LayoutParams params = (LayoutParams) btnmoreModelTweModels
					.getLayoutParams();
			params.setMargins(0, 10, 0, 0);
			btnmoreModelTweModels.setVisibility(View.VISIBLE);
			btnmoreModelTweModels.setLayoutParams(params);
		} else if (addmore20) {
			System.out.println("a20=" + addmore20);
			ArrayList<Model> arrpurchase2 = getpurchaseModel();
			Log.v("purchase moremodel 20", arrpurchase2.size() + "");
			for (int i = 0; i < arrpurchase2.size(); i++) {
				arrpurchase2.get(i).getAircraftext().toString();
			}
			adapter = new MyAdapter(arrpurchase2);
			btnMoreTenModels.setVisibility(View.GONE);
			btnMoreTweModels.setVisibility(View.GONE);
			btnmoreModelTweModels.setVisibility(View.GONE);
			btnmoreModelTenModels.setVisibility(View.GONE);

			
		} else if (isModel10) {
			System.out.println("isa10=" + isModel10);
			ArrayList<Model> arrpurchase1 = getpurchaseModel();
			Log.v("purchase model10", arrpurchase1.size() + "");
			for (int i = 0; i < 19; i++) {
				arrpurchase1.get(i).getAircraftext().toString();
			}
			adapter = new MyAdapter(arrpurchase1);
			btnMoreTenModels.setVisibility(View.GONE);
			btnMoreTweModels.setText("ADD 14 MODELS:$0.99");
			LinearLayout.LayoutParams params1 = (LayoutParams) btnMoreTweModels
					.getLayoutParams();
			params1.setMargins(110, 0, 110, 5);
			btnMoreTweModels.setLayoutParams(params1);
			LinearLayout.LayoutParams params = (LayoutParams) btnmoreModelTweModels
					.getLayoutParams();
			params.setMargins(100, 0, 100, 5);
			btnmoreModelTweModels.setLayoutParams(params);
		} else if (isModel20) {
			System.out.println("isa20=" + isModel20);
			ArrayList<Model> arrpurchase2 = getpurchaseModel();
			Log.v("purchase model20", arrpurchase2.size() + "");
			for (int i = 0; i < arrpurchase2.size(); i++) {
				arrpurchase2.get(i).getAircraftext().toString();
			}
			adapter = new MyAdapter(arrpurchase2);
			Log.d("is model20", "hii");
			btnMoreTenModels.setVisibility(View.GONE);
			btnMoreTweModels.setVisibility(View.GONE);

		} else {
			System.out.println("isaelse else else 10=");
			// Default view: the first ten rows in table order.
			ArrayList<Model> arrAllModel = getAllModelFromDB();
			ArrayList<Model> temp = new ArrayList<Model>();
			for (int i = 0; i <= 9; i++)
				temp.add(arrAllModel.get(i));

			adapter = new MyAdapter(temp);
		}
		// The local adapter shadows the field, which setFavouriteList keeps for the favourites
		// list.
		lstmodel.setAdapter(adapter);
		// Scrolls back to the row last opened, recorded by the row click listener.
		lstmodel.setSelection(lstpos);
		btnModels.setPadding(7, 7, 7, 7);
		btnFavourites.setPadding(7, 7, 7, 7);
		btnMoreModels.setPadding(7, 7, 7, 7);
		btnModels.setBackgroundColor(Color.parseColor("#FFFFFF"));
		btnFavourites.setBackgroundColor(Color.parseColor("#A1E051"));
		btnMoreModels.setBackgroundColor(Color.parseColor("#A1E051"));

	}

	// Collects rows whose favouriteImage is 1; an empty result gives an empty list because
	// moveToFirst is checked.
	private ArrayList<Model> getFavFromDB() {
		ArrayList<Model> item = new ArrayList<Model>();
		SQLiteDatabase db = OpenHelper.getDataHelper(this);
		String query = "select * from PaperTable where favouriteImage = 1";
		Cursor cursor = db.rawQuery(query, null);
		if (cursor != null && cursor.moveToFirst()) {

			do {
				String name = cursor.getString(1);
				int imagefav = cursor.getInt(2);
				Model obj = new Model();
				obj.setAircraftext(name);
				obj.setFavouriteImage(imagefav);
				item.add(obj);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return item;

	}

	// Re-queries favourites and binds a fresh adapter to the favourites list, replacing the field
	// adapter.
	private void setFavouriteList() {
		ArrayList<Model> arrFavModel = getFavFromDB();
		adapter = new MyAdapter(arrFavModel);
		lstfav.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	// Collects rows marked purchaseModel = 1 by the changeToPurchase methods, in table order; the
	// list is empty when nothing has been bought.
	private ArrayList<Model> getpurchaseModel() {
		ArrayList<Model> item1 = new ArrayList<Model>();
		SQLiteDatabase db = OpenHelper.getDataHelper(this);
		String query = "select * from PaperTable where purchaseModel = 1";
		Cursor cursor = db.rawQuery(query, null);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				String name = cursor.getString(1);
				int imagefav = cursor.getInt(2);
				Model obj = new Model();
				obj.setAircraftext(name);
				obj.setFavouriteImage(imagefav);
				item1.add(obj);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return item1;
	}

	// View references for one row, stored as the row view's tag so that a recycled row skips
	// findViewById.
	public class Holder {
		public ImageView imgAircraft;
		public TextView txtAircraft;
		public ImageView imgFavorite;
		private LinearLayout lltext1;
	}

	// Binds a list of Model rows to raw_model views. getItem and getItemId both return the
	// position, not the Model; click listeners read the row index from view tags and index
	// paperlist directly.
	private class MyAdapter extends BaseAdapter {

		private View view;
		private ArrayList<Model> paperlist = new ArrayList<Model>();
		Drawable normal = getResources().getDrawable(R.drawable.unchecked);
		Drawable fav = getResources().getDrawable(R.drawable.checked);
		Holder holder;

		public MyAdapter(ArrayList<Model> _paperlist) {
			paperlist = _paperlist;
		}

		@Override
		public int getCount() {

			return paperlist.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses convertView and its Holder when given, otherwise inflates a row and builds one.
		 * Each bind retags the clickable children with the current position and reattaches
		 * listeners, so a recycled row acts on its new item.
		 */
		@Override
		public View getView(int _position, View convertView, ViewGroup parent) {
			view = convertView;
			holder = new Holder();

			if (convertView == null) {
				view = inflater.inflate(R.layout.raw_model, null);
				holder = new Holder();
				holder.imgAircraft = (ImageView) view
						.findViewById(R.id.imgAircraft);
				holder.txtAircraft = (TextView) view
						.findViewById(R.id.txtAircraft);
				// The font is created only when a new row is inflated; recycled rows keep it.
				Typeface font = Typeface.createFromAsset(getAssets(),
						"fonts/albr65w.ttf");
				holder.txtAircraft.setTypeface(font);
				holder.imgFavorite = (ImageView) view
						.findViewById(R.id.imgFavorite);
				holder.lltext1 = (LinearLayout) view.findViewById(R.id.lltext1);
				view.setTag(holder);

			} else {
				holder = (Holder) view.getTag();
			}

			holder.lltext1.setTag(_position);
			holder.imgFavorite.setTag(_position);
			holder.imgAircraft.setTag(_position);
			holder.txtAircraft.setTag(_position);

			holder.txtAircraft.setText(paperlist.get(_position)
					.getAircraftext());

			// The picture is chosen by an exact, case-sensitive match on the model name just set.
			if (holder.txtAircraft.getText().equals("Super Wing")) {
				holder.imgAircraft.setImageResource(R.drawable.superwing);

			} else if (holder.txtAircraft.getText()
					.equals("Long Distance Glider 1")) {
				holder.imgAircraft
						.setImageResource(R.drawable.longdistancemodelone);

			} else if (holder.txtAircraft.getText()
					.equals("Elasto Sling Shooter")) {
				holder.imgAircraft
						.setImageResource(R.drawable.elastokineticjet);

			} else if (holder.txtAircraft.getText()
					.equals("Super Looper")) {
				holder.imgAircraft.setImageResource(R.drawable.superlooper);

			} else if (holder.txtAircraft.getText()
					.equals("Long Distance Glider 2")) {
				holder.imgAircraft
						.setImageResource(R.drawable.longdistancemodeltwo);

			} else if (holder.txtAircraft.getText()
					.equals("Vertical Takeoff Jet")) {
				holder.imgAircraft
						.setImageResource(R.drawable.verticaltakeoff);

			} else if (holder.txtAircraft.getText()
					.equals("Mega Dart")) {

				holder.imgAircraft.setImageResource(R.drawable.megadart);

			} else if (holder.txtAircraft
					.getText()
					.equals("Glider With Landing Gear")) {

				holder.imgAircraft
						.setImageResource(R.drawable.gliderwithlandinggear);
			} else if (holder.txtAircraft.getText()
					.equals("Super Stunt Plane")) {

				holder.imgAircraft
						.setImageResource(R.drawable.superstuntplane);
			} else if (holder.txtAircraft
					.getText()
					.equals("Dive Bomber 1")) {

				holder.imgAircraft
						.setImageResource(R.drawable.divebombermodelone);
			} else if (holder.txtAircraft
					.getText()
					.equals("Air Hopper")) {

				holder.imgAircraft.setImageResource(R.drawable.airhopper);
			} else if (holder.txtAircraft
					.getText()
					.equals("Arrow Dart")) {

				holder.imgAircraft.setImageResource(R.drawable.arrowdart);
			} else if (holder.txtAircraft
					.getText()
					.equals("Recon Glider Surveyor")) {

				holder.imgAircraft
						.setImageResource(R.drawable.reconglidersurveyor);
			} else if (holder.txtAircraft
					.getText()
					.equals("Concorde")) {

				holder.imgAircraft.setImageResource(R.drawable.concorde);
			} else if (holder.txtAircraft
					.getText()
					.equals("Dive Bomber 2")) {

				holder.imgAircraft
						.setImageResource(R.drawable.divebombermodeltwo);
			} else if (holder.txtAircraft
					.getText()
					.equals("Long Distance Glider 3")) {

				holder.imgAircraft
						.setImageResource(R.drawable.longdistancemodelthree);
			} else if (holder.txtAircraft
					.getText()
					.equals("Long Nose Glider")) {

				holder.imgAircraft
						.setImageResource(R.drawable.longnoseglider);
			} else if (holder.txtAircraft
					.getText()
					.equals("Smooth Flyer")) {

				holder.imgAircraft.setImageResource(R.drawable.smoothflyer);
			} else if (holder.txtAircraft
					.getText()
					.equals("Super Simple Glider")) {

				holder.imgAircraft
						.setImageResource(R.drawable.supersimpleglider);
			} else if (holder.txtAircraft
					.getText()
					.equals("WWI Fokker Eindecker")) {

				holder.imgAircraft
						.setImageResource(R.drawable.ww1fokkereindecker);
			} else if (holder.txtAircraft
					.getText()
					.equals("Long Distance Glider 4")) {

				holder.imgAircraft
						.setImageResource(R.drawable.longdistancemodelfour);
			} else if (holder.txtAircraft
					.getText()
					.equals("Loop Glider")) {

				holder.imgAircraft.setImageResource(R.drawable.loopglider);
			} else if (holder.txtAircraft
					.getText()
					.equals("Snub Nose Glider")) {

				holder.imgAircraft
						.setImageResource(R.drawable.snubnoseglider);
			} else if (holder.txtAircraft
					.getText()
					.equals("Water Bomber")) {

				holder.imgAircraft.setImageResource(R.drawable.waterbomber);
			} else if (holder.txtAircraft
					.getText()
					.equals("Winged Wonder")) {

				holder.imgAircraft.setImageResource(R.drawable.wingedwonder);
			} else if (holder.txtAircraft
					.getText()
					.equals("Super Stunt Circler")) {

				holder.imgAircraft
						.setImageResource(R.drawable.superstuntcircler);
			} else if (holder.txtAircraft
					.getText()
					.equals("Sleek Glider")) {

				holder.imgAircraft.setImageResource(R.drawable.sleekglider);
			} else if (holder.txtAircraft
					.getText()
					.equals("Light Wing")) {

				holder.imgAircraft.setImageResource(R.drawable.lightwing);
			} else if (holder.txtAircraft
					.getText()
					.equals("Deluxe Glider")) {

				holder.imgAircraft.setImageResource(R.drawable.deluxeglider);
			} else if (holder.txtAircraft
					.getText()
					.equals("Ace Flier")) {

				holder.imgAircraft.setImageResource(R.drawable.aceflier);
			} else if (holder.txtAircraft.getText().equals(
					"Shuttle copter")) {

				holder.imgAircraft.setImageResource(R.drawable.shuttlecopter);
			} else if (holder.txtAircraft.getText().equals(
					"Spinner")) {

				holder.imgAircraft.setImageResource(R.drawable.spinner);
			} else if (holder.txtAircraft.getText().equals(
					"Recon Glider Tactical")) {

				holder.imgAircraft
						.setImageResource(R.drawable.reconglidertactical);
			} else if (holder.txtAircraft.getText().equals(
					"Glidercopter")) {

				holder.imgAircraft.setImageResource(R.drawable.glidercopter);
			}

			// favouriteImage 1 shows the checked icon, and any other value the unchecked one.
			if (paperlist.get(_position).getFavouriteImage() == 1) {
				holder.imgFavorite.setImageResource(R.drawable.checked);
			} else {
				holder.imgFavorite.setImageResource(R.drawable.unchecked);
			}

			// Opening a row passes the name and favourite flag to PlaneStepElastoActivity and
			// stores lstpos so the list returns to this row.
			holder.lltext1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final int pos = Integer.parseInt(v.getTag().toString());
					lstpos = Integer.parseInt(v.getTag().toString());
					Intent i1 = new Intent(HomeActivity.this,
							PlaneStepElastoActivity.class);

					i1.putExtra("ModelName", paperlist.get(pos)
							.getAircraftext());
					i1.putExtra("isFav", paperlist.get(pos).getFavouriteImage());
					startActivity(i1);
				}
			});

			// Toggles the row's favourite in the database and in memory, redraws, then shows a
			// dialog naming the change. fav is read before the toggle, so fav 1 means the row was
			// removed. Tapping the dialog's layout closes it.
			holder.imgFavorite.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final int pos = Integer.parseInt(v.getTag().toString());
					int fav = paperlist.get(pos).getFavouriteImage();
					if (fav == 1) {
						String name = paperlist.get(pos).getAircraftext();
						changeToNormal(name);
						paperlist.get(pos).setFavouriteImage(0);
					} else {
						String name = paperlist.get(pos).getAircraftext();
						changeToFav(name);
						paperlist.get(pos).setFavouriteImage(1);
					}
					notifyDataSetChanged();
					final Dialog dialogView = new Dialog(context);
					dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialogView.setContentView(R.layout.custom_dialog);
					TextView txtshow = (TextView) dialogView
							.findViewById(R.id.TextView02);
					if (fav == 1) {
						txtshow.setText(paperlist.get(pos).getAircraftext()
								.concat(" is removed from Favorites"));
						txtshow.setGravity(Gravity.CENTER);
					} else {
						txtshow.setText(paperlist.get(pos).getAircraftext()
								.concat(" is added to Favorites"));
						txtshow.setGravity(Gravity.CENTER);

					}
					RelativeLayout relativeLayout2 = (RelativeLayout) dialogView
							.findViewById(R.id.relativeLayout2);

					relativeLayout2.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialogView.dismiss();

						}
					});
					dialogView.show();
				}

				// Updates every row with this modelName, bound as an argument rather than
				// concatenated into the SQL.
				private void changeToFav(String name) {
					SQLiteDatabase db = OpenHelper
							.getDataHelper(HomeActivity.this);
					String sql = "UPDATE PaperTable SET favouriteImage = '1' WHERE modelName = ?";
					db.execSQL(sql, new Object[] { name });
				}

				// Also rebuilds the favourites list, so an unfavourited row leaves the Favorites
				// tab at once; adding a favourite does not refresh it.
				private void changeToNormal(String name) {
					SQLiteDatabase db = OpenHelper
							.getDataHelper(HomeActivity.this);
					String sql = "UPDATE PaperTable SET favouriteImage = '0' WHERE modelName = ?";
					db.execSQL(sql, new Object[] { name });
					setFavouriteList();
				}
			});
			return view;

		}
	}

	// Handles a cover tap: stores the index for onGetBooks, sets flagisbackpress so onPause
	// restores the More tab, and redraws the covers.
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		flagisbackpress = true;
		isitemclick = true;
		position = pos;
		selPos = pos;
		imageAdapter.notifyDataSetChanged();
	}

	/**
	 * This Method checks for internet connectivity availability
	 */
	private boolean ConnectivityDetector() {
		// Returns true as soon as any network reports CONNECTED; a missing manager or network list
		// gives false.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] netInfoArray = cm.getAllNetworkInfo();
			if (netInfoArray != null) {
				for (int i = 0; i < netInfoArray.length; i++) {
					if (netInfoArray[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

}
