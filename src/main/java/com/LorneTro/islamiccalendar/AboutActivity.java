/*
 * Shows an about screen with a rotating banner. A worker thread sleeps for timerValue milliseconds
 * and then messages myHandler, which advances adCount, swaps the banner image or requests an ad,
 * and starts the next worker. onResume seeds the cycle from the application's chkAsianCountry flag
 * and onPause breaks it. MyAdListener switches between the image and the ad view as ads arrive or
 * fail. adCount, timerValue, setListener and thread are shared by the handler, the listener and
 * the lifecycle methods.
 */
package com.LorneTro.islamiccalendar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

@SuppressLint("HandlerLeak")
public class AboutActivity extends Activity implements Runnable {

	ImageView adImg;
	AdView adview;
	AdRequest adRequest;
	Thread thread;
	int adCount=1;
	int timerValue=3000;
	Boolean setListener=false;
	Boolean checkAsian=false;
		
	// Cycles the banner images, then loads an AdMob ad when online, and restarts the timer thread
	@SuppressLint("HandlerLeak")
	private Handler myHandler = new Handler() {  
    	  
        public void handleMessage(Message msg) {   
        
        	// adCount is bumped before the check, so a cycle started at 1 shows banners 2, 3 and 4
        	// for 3000 ms each and then reaches the else branch at 5; a start at 5 goes straight
        	// there.
        	adCount++;
        	if(adCount==1)
        	{
        		adImg.setImageResource(R.drawable.adbanner1);
        		timerValue = 3000;
        	}
        	else if(adCount==2)
        	{
        		adImg.setImageResource(R.drawable.adbanner2);
        		timerValue = 3000;
        	}
        	else if(adCount==3)
        	{
        		adImg.setImageResource(R.drawable.adbanner3);
        		timerValue = 3000;
        	}
        	else if(adCount==4)
        	{
        		adImg.setImageResource(R.drawable.adbanner4);
        		timerValue = 3000;
        	}
        	else 
        	{
        		if(isNetworkConnected()){
        			if(setListener==false){
        				adview.setAdListener(new MyAdListener());
        				setListener = true;
        			}
        			// While online, adCount stays past 4, so each later message lands here again
        			// and requests a fresh ad every 15000 ms.
        			adRequest = new AdRequest();
        			adview.loadAd(adRequest);
        			timerValue = 5000*3;
        		}
        		else 
        		{
        			
        			// On this path adCount 5 becomes 6 on the next message, so the offline check
        			// repeats with the single banner shown.
        			if(checkAsian){
        				
        				adCount = 5;
        		        adImg.setImageResource(R.drawable.q_banner);
        				
        			}else{
        				// With timerValue 1 the next message comes almost at once, bumps adCount
        				// from 0 to 1 and restarts the banners at the first image.
        				adCount = 0;
        			}
        			
        			if(adImg.getVisibility() == View.GONE)
        			{
        				adImg.setVisibility(View.VISIBLE);
        				adview.setVisibility(View.GONE);
        			}
        			
        			timerValue = 1;
        			setListener=false;
        			adview.stopLoading();
        		}
        		
        	}
        	// The finished worker is replaced by a new one that sleeps for the timerValue chosen
        	// above.
        	thread.interrupt();
    		thread = new Thread(AboutActivity.this);
    		thread.start();

        }  
    };    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		if(((GlobalClass)getApplication()).deviceS3){
			setContentView(R.layout.activity_about_s3);
		}else{
			setContentView(R.layout.activity_about);
		}
		adImg = (ImageView) findViewById(R.id.adimg);
		adview=(AdView)findViewById(R.id.adView);
		adview.setVisibility(View.GONE);
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(timerValue);
			// The view changes run in handleMessage on the handler's thread, not on this worker;
			// an interrupt during the sleep skips this send.
			myHandler.sendEmptyMessage(0);	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onClickAdImage(View view)
	{
		if(!checkAsian)
		{
			Intent browserIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.site-one.example/"));
			startActivity(browserIntent);
		}else{
			Intent browserIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.site-two.example/"));
			startActivity(browserIntent);
		}
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		checkAsian = ((GlobalClass)getApplication()).chkAsianCountry;
		if(!checkAsian){
			adCount = 1;
			adImg.setImageResource(R.drawable.adbanner1);
		}else{
			adCount = 5;
			adImg.setImageResource(R.drawable.q_banner);
		}
		
		timerValue = 3000;
		thread = new Thread(this);
		thread.start();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		adview.stopLoading();
		
		// Interrupting the sleeping worker stops its send, and removing queued messages drops one
		// already sent, so no handler step runs while paused.
		thread.interrupt();
		myHandler.removeMessages(0);
	}

	private class MyAdListener implements AdListener {
		public void onDismissScreen(Ad ad) {
			ad.stopLoading();
		}

		public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
			if(adImg.getVisibility() == View.GONE)
			{
				adImg.setVisibility(View.VISIBLE);
				adview.setVisibility(View.GONE);
			}
			// A failed ad sends the cycle back to the banners at once, as the offline branch of
			// the handler does, and clears setListener so the listener is set again on the next
			// request.
			adCount = 0;
			timerValue = 1;
			setListener=false;
			adview.stopLoading();
			thread.interrupt();
			thread = new Thread(AboutActivity.this);
			thread.start();

		}

		public void onLeaveApplication(Ad ad) {}

		public void onPresentScreen(Ad ad) {		
		}

		public void onReceiveAd(Ad ad) {
			if(adview.getVisibility() == View.GONE)
			{
				adview.setVisibility(View.VISIBLE);
				adImg.setVisibility(View.GONE);
			}
		}

	}
	
	public boolean isNetworkConnected() {
		   ConnectivityManager mgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		   NetworkInfo netInfo = mgr.getActiveNetworkInfo();
		   if (netInfo != null) {
		      if (netInfo.isConnected() && netInfo.isAvailable()) {
		         return true;
		      }
		   }
		   return false;
		}
}
