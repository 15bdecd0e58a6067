package com.belveno.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates PaperTable with LocalDatabase's names and fills it once with every model, in list order:
 * the first 10 free, the next 10 in purchase type '10' and the last 14 in purchase type '20'.
 */
public class OpenHelper extends SQLiteOpenHelper
{
	private static final String DATABASE_NAME = "PaperAirplanes.db";
	private static final int DATABASE_VERSION = 1;

	private static final String[] MODEL_NAMES = { "Super Wing", "Long Distance Glider 1",
			"Elasto Sling Shooter", "Super Looper", "Long Distance Glider 2", "Vertical Takeoff Jet",
			"Mega Dart", "Glider With Landing Gear", "Super Stunt Plane", "Dive Bomber 1",
			"Air Hopper", "Arrow Dart", "Recon Glider Surveyor", "Concorde", "Dive Bomber 2",
			"Long Distance Glider 3", "Long Nose Glider", "Smooth Flyer", "Super Simple Glider",
			"WWI Fokker Eindecker", "Long Distance Glider 4", "Loop Glider", "Snub Nose Glider",
			"Water Bomber", "Winged Wonder", "Super Stunt Circler", "Sleek Glider", "Light Wing",
			"Deluxe Glider", "Ace Flier", "Shuttle copter", "Spinner", "Recon Glider Tactical",
			"Glidercopter" };

	private static OpenHelper openHelper;
	private final Context context;

	private OpenHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/**
	 * Holds one helper per application context. Keying it on the application context keeps any
	 * Activity passed in from being retained.
	 */
	public static SQLiteDatabase getDataHelper(Context context)
	{
		Context appContext = context.getApplicationContext();
		// The contexts are compared by identity, so a different application context gets a new
		// helper.
		if (openHelper == null || openHelper.context != appContext)
		{
			openHelper = new OpenHelper(appContext);
		}
		return openHelper.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE " + LocalDatabase.TABLE_PAPERFAVOURITE + " ("
				+ LocalDatabase.COL_MODEL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ LocalDatabase.COL_MODEL_NAME + " TEXT, "
				+ LocalDatabase.COL_FAVOURITE_IMG + " INTEGER, "
				+ LocalDatabase.COL_PURCHASE_TYPE + " TEXT, "
				+ LocalDatabase.COL_PURCHASE_MODEL + " INTEGER, "
				+ LocalDatabase.COL_PURCHASE_MODEL10 + " INTEGER, "
				+ LocalDatabase.COL_PURCHASE_MODEL20 + " INTEGER)");
		String sql = "INSERT INTO " + LocalDatabase.TABLE_PAPERFAVOURITE + " ("
				+ LocalDatabase.COL_MODEL_NAME + ", " + LocalDatabase.COL_FAVOURITE_IMG + ", "
				+ LocalDatabase.COL_PURCHASE_TYPE + ", " + LocalDatabase.COL_PURCHASE_MODEL + ", "
				+ LocalDatabase.COL_PURCHASE_MODEL10 + ", " + LocalDatabase.COL_PURCHASE_MODEL20
				+ ") VALUES (?, ?, ?, ?, ?, ?)";
		// The index decides the tier: 0-9 get type "0", 10-19 get "10" and 20-33 get "20", so 34
		// names give 10, 10 and 14 rows.
		for (int i = 0; i < MODEL_NAMES.length; i++)
		{
			String purchaseType = i < 10 ? "0" : (i < 20 ? "10" : "20");
			// Only the free rows start as purchased; favourite and both pack columns start at 0.
			int purchaseModel = i < 10 ? 1 : 0;
			db.execSQL(sql, new Object[] { MODEL_NAMES[i], 0, purchaseType, purchaseModel, 0, 0 });
		}
	}

	/**
	 * The schema exists only at version 1. Raising DATABASE_VERSION would leave an existing table
	 * as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
