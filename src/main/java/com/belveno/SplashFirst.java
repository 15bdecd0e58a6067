/*
 * Shows a splash layout and, once splashTime milliseconds have passed, reveals a start button; a
 * tap on that button or on the relsplash layout opens HomeActivity and closes this screen. The
 * Timer fires on its own thread, so the view changes are posted back to the UI thread through
 * btnStart.post. getIDs runs after startTimer, but well before the delay ends, so btnStart is
 * bound by the time the timer fires.
 */
package com.belveno;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

public class SplashFirst extends Activity 
{
	/**
	 * Delay in milliseconds before the start button appears; 2000 is two seconds.
	 */
	private final int splashTime = 2000;
	private Button btnStart;
	private RelativeLayout relsplash;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splashfirst);
		startTimer();
		getIDs();	
		btnStart.setVisibility(View.INVISIBLE);
	}
	
	private void getIDs() 
	{
		btnStart = (Button) findViewById(R.id.btnStart);
		relsplash = (RelativeLayout)findViewById(R.id.relsplash);
	}

	private void startTimer() 
	{
		try 
		{
		    Timer timer = new Timer();
		    timer.schedule(new TimerTask() 
		    {
		        @Override
		        public void run() 
		        {
		            btnStart.post(new Runnable() 
		            {
		                public void run() 
		                {
		                	btnStart.requestFocus();
                            btnStart.setVisibility(View.VISIBLE);
                            
                            // Both click targets get their listeners only after the delay, so a
                            // tap before then does not leave the splash.
                            btnStart.setOnClickListener(new OnClickListener() 
							{	
								@Override
								public void onClick(View v) 
								{
							         Intent intent = new Intent(SplashFirst.this,HomeActivity.class);
							         startActivity(intent);
							         finish();
								}
							});
                            
                            
                            relsplash.setVisibility(View.VISIBLE);
                            
                            relsplash.setOnClickListener(new OnClickListener() 
							{	
								@Override
								public void onClick(View v) 
								{
							         Intent intent = new Intent(SplashFirst.this,HomeActivity.class);
							         startActivity(intent);
							         finish();
								}
							});
		                }
		            });
		         }
		    }, splashTime);
		}
		catch(Exception ex)
		{
		   ex.printStackTrace();
		}
	}
}
