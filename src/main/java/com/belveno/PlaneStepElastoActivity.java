/*
 * Shows a model's step images, read from the asset folder named by the "ModelName" extra, as pages
 * the user moves through one at a time with the next and previous arrows or a horizontal swipe,
 * and offers a favourite toggle on the last page. onCreate binds the views and starts AsyncCaller,
 * whose background step decodes every file in that folder into sticker; onPostExecute then calls
 * setView, which builds the adapter and the page and touch listeners. posselect holds the current
 * page so onConfigurationChanged, which inflates the layout again, can restore it. isFav mirrors
 * the model's favouriteImage column, and makeFav and makeNormal change both together.
 */
package com.belveno;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v4.view.ViewPager.PageTransformer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belveno.Adapter.ViewpageAdapter;
import com.belveno.DB.OpenHelper;
import com.belveno.Utils.FixedSpeedScroller;
import com.belveno.Utils.MyViewPager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

public class PlaneStepElastoActivity extends Activity implements OnClickListener 
{
	private Button btntips,btntipCan;
	private ImageView imgprevious, imgnext, imghome,imgfav;
	private MyViewPager pager;
	private TextView txtpageno, txtframe,txtelasto;
	/**
	 * Index of the last page, set by setView; the fading page transformer is installed only while
	 * the current page is neither the first nor this one.
	 */
	private int posL;
	/**
	 * 1 when the model is a favourite and 0 otherwise; it starts from the "isFav" extra and picks
	 * the checked or unchecked drawable wherever the toggle is shown.
	 */
	int isFav;
	PagerAdapter adapter;
	int counter = 1;
	private WebView webtips;
	
	Animation fadein, fadeout;
	PopupWindow pwindo;
	
	/**
	 * One decoded bitmap per file in the model's asset folder, in the order AssetManager.list
	 * returns them; it stays null until the background load assigns it, and the adapter, the page
	 * bounds and onDestroy all read it.
	 */
	private Bitmap[] sticker = null;
	/**
	 * Current page index, updated by onPageSelected and passed to setCurrentItem in setView so a
	 * rebuilt pager opens on the same page.
	 */
	private int posselect=0;
	private String modelname;
	ProgressDialog progressDailog;
	Context context = this;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_elasto_shooter);
		Log.i("PlaneStepElastoActivity ", "ON Create Call************** ");
		getIds();
		setListner();
		
		setTypeFace();
		// Must follow getIds, because it reads pager.
		setScrollField();
		try 
		{
			Intent in = getIntent();
			modelname = in.getStringExtra("ModelName");
			isFav  = in.getIntExtra("isFav", 0);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		txtelasto.setText(modelname);
		// Loading runs off the UI thread, so the pager has no adapter until onPostExecute calls
		// setView.
		new AsyncCaller().execute();
	}
	
	private void setScrollField() 
	{
		try 
		{
			// Replaces the pager's private mScroller with a FixedSpeedScroller by reflection, so
			// page changes animate through that scroller; if the field is missing or cannot be
			// set, the exception is swallowed and the default scroller stays.
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
		    mScroller.setAccessible(true);
		    FixedSpeedScroller scroller = new FixedSpeedScroller(pager.getContext());
		    mScroller.set(pager, scroller);
		} 
		catch(NoSuchFieldException e) {} 
		catch (IllegalArgumentException e){} 
		catch (IllegalAccessException e) {}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
		try 
		{
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) 
		{
			Log.d("Entered to change as Portrait ","PPPPPPPPPPPPPPPPP" );
			// Both orientations inflate the same layout, which replaces every view, so the fields
			// are bound again and their listeners and fonts set again below.
			setContentView(R.layout.activity_elasto_shooter);
		} 
		else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) 
		{
			Log.d("Entered to change as LandScape ","LLLLLLLLLLLLLLLLLLLL" );
			setContentView(R.layout.activity_elasto_shooter);
		}
		getIds();
		setListner();
		setTypeFace();
	    // setView() builds a new adapter over the current views and restores the page from
	    // posselect, so the page the user was on survives the layout being inflated again. While
	    // the images are still loading, onPostExecute calls it instead.
	    if (sticker != null)
	    setView();
		setScrollField();
		txtelasto.setText(modelname);
		pager.startAnimation(fadein);
		fadein.cancel();
		try 
		{
			Intent in = getIntent();
			modelname = in.getStringExtra("ModelName");
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		// Same rule as onPageSelected, applied to the restored page because setView hides the
		// toggle whenever there is more than one page.
		if(posselect==(sticker.length-1))
		{
			imgfav.setVisibility(View.VISIBLE);
			if(isFav==1)
			{
				imgfav.setImageResource(R.drawable.checked);
			}
			else
			{
				imgfav.setImageResource(R.drawable.unchecked);
			}
		}
		else
		{
			imgfav.setVisibility(View.GONE);
		}
		if(isFav==1)
		{
			imgfav.setImageResource(R.drawable.checked);
		}
		else
		{
			imgfav.setImageResource(R.drawable.unchecked);
		}
	}
catch (Exception e)
	{
		e.printStackTrace();
	}
}
	
	private void getIds() 
	{
		try 
		{
			fadein = AnimationUtils.loadAnimation(this, R.anim.fadein);
			fadeout = AnimationUtils.loadAnimation(this, R.anim.fadeout);

			btntips = (Button) findViewById(R.id.btntips);
			imgprevious = (ImageView) findViewById(R.id.img_previous);
			imgnext = (ImageView) findViewById(R.id.img_next);
			txtpageno = (TextView) findViewById(R.id.txt_page);
			imghome = (ImageView) findViewById(R.id.img_home);
			txtframe = (TextView) findViewById(R.id.txt_frames);
			pager = (MyViewPager) findViewById(R.id.pager);
			txtelasto = (TextView) findViewById(R.id.txtelasto);
			
			imgfav = (ImageView) findViewById(R.id.imgfav);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	private void setListner() 
		{
		imgfav.setOnClickListener(this);
			imghome.setOnClickListener(this);
			imgnext.setOnClickListener(this);
			imgprevious.setOnClickListener(this);
			btntips.setOnClickListener(this);
			pager.setOnClickListener(this);
		}
	
	/**
	 * Shows a title-less dialog saying whether modelname was added to or removed from the
	 * favourites; it reads isFav, so it must run after makeFav or makeNormal has changed it. A tap
	 * on relativeLayout2 dismisses it.
	 */
	private void makedialog()
	{
 	   final Dialog dialogView  = new Dialog(context);
  	   dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
	   dialogView.setContentView(R.layout.custom_dialog);
	   TextView txtshow = (TextView) dialogView.findViewById(R.id.TextView02);
	   if(isFav==1)
		{
		    txtshow.setText(modelname.concat(" is added to Favorites"));
		    txtshow.setGravity(Gravity.CENTER);
		}
		else
		{
			txtshow.setText(modelname.concat(" is removed from Favorites"));
			txtshow.setGravity(Gravity.CENTER);
		}
		RelativeLayout   relativeLayout2 = (RelativeLayout) dialogView.findViewById(R.id.relativeLayout2);
	 	   
	 	    relativeLayout2.setOnClickListener(new OnClickListener()
		 	 {
					@Override
					public void onClick(View v) 
					{
						dialogView.dismiss();
					}
			});
	
			dialogView.show();
	}
	
	private void setTypeFace() 
	{
		// Called again after each rebuild, because freshly inflated views start with the layout's
		// own font.
		Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/albr65w.ttf");
		txtframe.setTypeface(font1);
		btntips.setTypeface(font1);
		txtelasto.setTypeface(font1);
		
	}
	/**
	 * Lists the asset folder strName and decodes each file in turn, assigning the array straight
	 * to sticker as well as returning it. Three files give a three-element array, so setView later
	 * sets posL to 2. An IOException part way stops the loop and returns the array with its
	 * remaining slots still null; if the listing itself fails, sticker keeps its earlier value.
	 */
	private Bitmap[] getBitmapFromAsset(String strName)
	{
		Log.i("PlaneStepElastoActivity ", "getBitmapFromAsset************* ");
		Resources res = getResources();
	    AssetManager am = res.getAssets();
	    try {
			String[] fileList = am.list(strName);
			if(fileList!=null){
	    sticker = new Bitmap[fileList.length];
	    
	for (int i = 0; i < fileList.length; i++) 
	{
		// Asset paths are relative to the assets root, so a file listed in strName is opened as
		// strName, a slash and the file name.
		InputStream istr = am.open(strName+"/"+fileList[i]);
	    Bitmap bitmap = BitmapFactory.decodeStream(istr);
	    istr.close();
	    sticker[i] = bitmap;
	}
			}
	} 
	catch (IOException e) 
   {
		e.printStackTrace();
	}
	return sticker; 

	}
	/**
	 * Builds a ViewpageAdapter over sticker, jumps without animation to posselect, and installs
	 * the listeners that drive navigation and the favourite toggle. It needs sticker to be
	 * non-null, which both of its callers check first.
	 */
	private void setView() 
	{
		posL = sticker.length - 1;
		adapter = new ViewpageAdapter(PlaneStepElastoActivity.this, sticker);
		pager.setAdapter(adapter);
		pager.setPagingEnabled(false);
		
		pager.setCurrentItem(posselect, false);
		// The page listener is installed only after setCurrentItem, so the toggle for the starting
		// page is set here: shown for a one-page model, whose first page is also its last, and
		// hidden otherwise.
		if(sticker.length>1)
		{
			imgfav.setVisibility(View.GONE);
		}
		else
		{
			imgfav.setVisibility(View.VISIBLE);
			if(isFav==1)
			{
				imgfav.setImageResource(R.drawable.checked);
			}
			else
			{
				imgfav.setImageResource(R.drawable.unchecked);
			}
		}
		// The label is one-based: item 0 shows as 1, a slash, and the adapter's static
		// totalpagenum.
		txtpageno.setText((pager.getCurrentItem() + 1) + "/" + ViewpageAdapter.totalpagenum);
		pager.setOnPageChangeListener(new OnPageChangeListener() 
		{

						@Override
						public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
						{}
	
						@Override
						public void onPageSelected(int position) 
						{
							posselect=position;
							// Only the last page offers the toggle; with five stickers it appears
							// at position 4.
							if(position == (sticker.length-1))
							{
								imgfav.setVisibility(View.VISIBLE);
								if(isFav==1)
								{
									imgfav.setImageResource(R.drawable.checked);
								}
								else
								{
									imgfav.setImageResource(R.drawable.unchecked);
								}
							}
							else
							{
								imgfav.setVisibility(View.GONE);
							}
						}
	
						@Override
						public void onPageScrollStateChanged(int state) 
						{
							txtpageno.setText((pager.getCurrentItem() + 1) + "/" + ViewpageAdapter.totalpagenum);
							// The transformer is installed again only on an inner page; on the
							// first or last page whatever was set before stays.
							if (pager.getCurrentItem() != 0 && pager.getCurrentItem() != posL) 
							{
								pager.setPageTransformer(true, new PageTransformer() 
								{
									@Override 
									public void transformPage(View view, float position)
									{
										// Shifting each page by its width times -position cancels
										// the normal slide, so pages stay in place and only
										// cross-fade: position 0.25 gives alpha 0.75, and a page a
										// full width or more away is hidden.
										view.setTranslationX(view.getWidth() * -position);
										if(position <= -1.0F || position >= 1.0F) 
										{
											view.setAlpha(0.0F);
										} 
										else if( position == 0.0F ) 
										{
											view.setAlpha(1.0F);
										} 
										else 
										{
											view.setAlpha(1.0F - Math.abs(position));
										}
									}
								});
							}
						}
		});
		// Detects a swipe from the down and up points and steps exactly one page; returning false
		// leaves the event unconsumed, so the pager still receives it.
		pager.setOnTouchListener(new OnTouchListener() 
		{			
			private float downYValue;
			private float downXValue;

			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				switch(event.getAction())  
				{
			    case  MotionEvent.ACTION_DOWN : 
			    	{  
					downXValue = event.getX();  // points in X axes
			    	downYValue = event.getY();  // points in Y axes
			    	Log.v("", "= "+downYValue);
			    	break;  
			     }	 
			    case MotionEvent.ACTION_UP : 
			     {  			 
			     float currentX = event.getX();  
			     float currentY = event.getY();  
			   
			      // A gesture counts only when its X travel exceeds its Y travel; down at
			      // (100,200) and up at (300,250) moves 200 across against 50 down, so it is a
			      // left-to-right swipe and goes back one page.
			      if (Math.abs(downXValue - currentX) > Math.abs(downYValue - currentY)) 
			      {  			    	  		    	  
			     	// left to right swipe

			    	 if (downXValue < currentX)  
			    	 {  
			     			Log.v("", "right");
			    		 // Showing the previous slide 
					    	 if(pager.getCurrentItem() > 0)
						      {
					    		 int position = pager.getCurrentItem();
								  pager.setCurrentItem(position-1);
								  txtpageno.setText((pager.getCurrentItem() + 1) + "/" + ViewpageAdapter.totalpagenum);
								  if (pager.getCurrentItem() != 0 && pager.getCurrentItem() != posL) 
									{
										pager.setPageTransformer(true, new PageTransformer() 
										{
											@Override
											public void transformPage(View view, float position)
											{
												view.setTranslationX(view.getWidth() * -position);						        
												if(position <= -1.0F || position >= 1.0F) 
												{			        	
													view.setAlpha(0.0F);
												} 
												else if( position == 0.0F )
												{					        							    	
													view.setAlpha(1.0F);  						        			    	
												} 
												else 
												{
													view.setAlpha(1.0F - Math.abs(position));					        	
												}
											}
									   });
								   }
						      }
				      } 
					 // Right-to-left moves forward, but only while a next page exists.
					 if (downXValue > currentX)  
					 {  
			    			 // Open the next slide
					    	 if(pager.getCurrentItem() < sticker.length-1)
						      {
								  int position = pager.getCurrentItem();
								  pager.setCurrentItem(position + 1);
								  txtpageno.setText((pager.getCurrentItem() + 1) + "/" + ViewpageAdapter.totalpagenum);
								  if (pager.getCurrentItem() != 0 && pager.getCurrentItem() != posL) 
									{
										pager.setPageTransformer(true, new PageTransformer() 
										{
											@Override
											public void transformPage(View view, float position)
											{
												view.setTranslationX(view.getWidth() * -position);						        
												if(position <= -1.0F || position >= 1.0F) 
												{			        	
													view.setAlpha(0.0F);
												} 
												else if( position == 0.0F )
												{					        							    	
													view.setAlpha(1.0F);						        			    	
												} 
												else 
												{
													view.setAlpha(1.0F - Math.abs(position));					        	
												}
											}
									   });
								   }
						      }
					 	}
				 }
			break;
		    }					
     }
		return false; 
	}
});
}
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.btntips:
			initiatePopupWindow();
			
			break;
		case R.id.img_home:
			finish();
			break;
		case R.id.img_next:
		      // The bound against sticker.length keeps the last page from advancing; the page
		      // label and transformer follow the same rules as a swipe.
		      if(pager.getCurrentItem() < sticker.length-1)
			      {
					  int position = pager.getCurrentItem();
					  pager.setCurrentItem(position + 1);
					  txtpageno.setText((pager.getCurrentItem() + 1) + "/" + ViewpageAdapter.totalpagenum);
					  if (pager.getCurrentItem() != 0 && pager.getCurrentItem() != posL) 
						{
							pager.setPageTransformer(true, new PageTransformer() 
							{
								@Override 
								public void transformPage(View view, float position)
								{
									view.setTranslationX(view.getWidth() * -position);						        
									if(position <= -1.0F || position >= 1.0F) 
									{			        	
										view.setAlpha(0.0F);
									} 
									else if( position == 0.0F )
									{					        							    	
										view.setAlpha(1.0F);						        			    	
									} 
									else 
									{
										view.setAlpha(1.0F - Math.abs(position));					        	
									}
								}
						   });
					   }
			      }
		      break;
		case R.id.img_previous:
			 if(pager.getCurrentItem() > 0)
			      {
				  int position = pager.getCurrentItem();
				  
				  pager.setCurrentItem(position-1);
				  txtpageno.setText((pager.getCurrentItem() + 1) + "/" + ViewpageAdapter.totalpagenum);
				  if (pager.getCurrentItem() != 0 && pager.getCurrentItem() != posL) 
					{
						pager.setPageTransformer(true, new PageTransformer() 
						{

							@Override
							public void transformPage(View view, float position)
							{
								view.setTranslationX(view.getWidth() * -position);
								        
								if(position <= -1.0F || position >= 1.0F) 
								{
									view.setAlpha(0.0F);
								} 
								else if( position == 0.0F )
								{
									view.setAlpha(1.0F);
								} 
								else 
								{
									view.setAlpha(1.0F - Math.abs(position));
								}
							}
					   });
				   }
			      }
			      break;
		case R.id.imgfav:
			// isFav decides the direction: 0 is stored as 1 and 1 as 0, and the dialog then
			// reports the new state.
			if(isFav==0)
			{
				makeFav();
				makedialog();	             	
			}
			else
        	{
				makeNormal();
				makedialog();	             	
        	}
			break;
			

		default:
			break;
		}
	}
	
	/**
	 * Clears the flag in memory, in PaperTable for every row with this modelName, and on the icon,
	 * keeping all three in step; the name is bound as a query parameter rather than joined into
	 * the SQL text.
	 */
	private void makeNormal()
	{
		isFav = 0;
		SQLiteDatabase db = OpenHelper.getDataHelper(PlaneStepElastoActivity.this);
		String sql = "UPDATE PaperTable SET favouriteImage = '0' WHERE modelName = ?";
		db.execSQL(sql, new Object[] { modelname });
		imgfav.setImageResource(R.drawable.unchecked);
	}
	/**
	 * Counterpart of makeNormal that stores '1' and shows the checked drawable.
	 */
	private void makeFav()
	{
		isFav = 1;
		SQLiteDatabase db = OpenHelper.getDataHelper(PlaneStepElastoActivity.this);
		String sql = "UPDATE PaperTable SET favouriteImage = '1' WHERE modelName = ?";
		db.execSQL(sql, new Object[] { modelname });
		imgfav.setImageResource(R.drawable.checked);
	}
	/**
	 * Opens a full-screen, non-focusable popup that loads the bundled tips page into a WebView
	 * with JavaScript enabled. Its close button dismisses it and sets pwindo to null, which finish
	 * and onBackPressed test to tell whether a popup is still open.
	 */
	@SuppressLint("ResourceAsColor")
	private void initiatePopupWindow() 
	{
		LayoutInflater inflater = (LayoutInflater) PlaneStepElastoActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.screen_popup, null);
		pwindo = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
		pwindo.setFocusable(false);
		pwindo.setOutsideTouchable(true);
		pwindo.showAtLocation(layout, Gravity.CENTER_VERTICAL, 0, 0);
		webtips = (WebView) layout.findViewById(R.id.webview1);
		btntipCan = (Button) layout.findViewById(R.id.btnclose1);
		webtips.setBackgroundColor(Color.TRANSPARENT);
        webtips.getSettings().setJavaScriptEnabled(true);
        webtips.loadUrl("file:///android_asset/file/TipsFinal.html");
        btntipCan.setOnClickListener(new OnClickListener() 
	      {	  
            @Override  
            public void onClick(View v) 
            {  
            	pwindo.dismiss();  
            	pwindo = null;
            }  
        });   
	}
	
	/**
	 * While a popup exists this only closes and drops it, and the activity stays; a later call,
	 * with pwindo null, finishes for real.
	 */
	@Override
	public void finish() 
	{
	    if (this.pwindo != null) 
	    {
	        if (this.pwindo.isShowing()) 
	        {
	            this.pwindo.dismiss();
	        }
	        this.pwindo = null;
	    } 
	    else 
	    {
	        super.finish();
	    }
	}
	
	@Override
    public void onBackPressed() 
	{
		// An open tips popup is only closed, by finish(), and the steps stay.
		if (pwindo != null && pwindo.isShowing())
		{
			finish();
			return;
		}
		// super.onBackPressed() already calls finish(), and the finish() below runs a second time.
		super.onBackPressed();
		finish();
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Recycling makes these bitmaps unusable, so it waits until no page can draw them. sticker
		// is still null if the activity goes before loading has finished.
		if (sticker != null)
			for (int i = 0; i < sticker.length; i++)
			{
				sticker[i].recycle();
			}
	}
	
	 /**
	  * Shows a non-cancelable spinner, fills sticker on a background thread, then dismisses the
	  * spinner and builds the pager on the UI thread; if sticker is still null at that point, the
	  * pager is left without an adapter.
	  */
	 private class AsyncCaller extends AsyncTask<Void, Void, Void>
	    {
	        ProgressDialog pdLoading = new ProgressDialog(PlaneStepElastoActivity.this);
	         
	        //this method will be running on UI thread
	        @Override
	        protected void onPreExecute() 
	        {
	            super.onPreExecute();
	            pdLoading.setMessage("\tLoading...");
	            pdLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	            pdLoading.setCancelable(false);
	            pdLoading.show();
	            // Hidden until setView decides whether the starting page shows it.
	            imgfav.setVisibility(View.GONE);
	        }
	     
	        @Override
	        protected Void doInBackground(Void... params) 
	        {
	            // load the step images in background
	            try 
	            {
	            	 sticker = getBitmapFromAsset(modelname);
				}
	            catch (Exception e) 
				{
					e.printStackTrace();
				}
	            return null;
	        }
	     
	       
	        @Override
	        protected void onPostExecute(Void result) 
	       {
	    	    super.onPostExecute(result);
	    	    pdLoading.dismiss();
	    	    if(sticker!=null)
	    	    {
	    	    setView();
	    	    }
	      }
	    }
	 
}
