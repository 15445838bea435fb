/*
 * Hosts the app's tabbed pager and, below it, a rotating banner area. onCreate loads the stored
 * date adjustment into the application object and binds the pager and tab indicator to the
 * fragment adapter. A background thread started in onResume sleeps for timerValue milliseconds and
 * then posts message 0 to myHandler. The handler advances adCount, picks a local banner image or a
 * network ad, sets the next delay and starts a fresh thread, so the cycle repeats until onPause
 * interrupts it. MyAdListener swaps between the image and the ad view, and restarts the cycle when
 * an ad fails.
 */
package com.LorneTro.islamiccalendar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.LorneTro.Adapter.FragmentAdapter;
import com.LorneTro.sharedPreference.DateAdjustmentPref;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TabPageIndicator;

public class MainViewPager extends FragmentActivity implements Runnable
{
	static ViewPager mPager;
	FragmentAdapter mAdapter;
	PageIndicator mIndicator;
	Thread thread;
	/**
	 * Banner step counter. myHandler increments it before reading it, so steps 1 to 4 show local
	 * images and anything above 4 tries a network ad.
	 */
	int adCount=1;
	DateAdjustmentPref adjustPref;
	ImageView adImg;
	AdView adview;
	AdRequest adRequest;
	/**
	 * Milliseconds the next run() sleeps before posting: 3000 for local images, 15000 after a
	 * network ad request, and 1 to run the next step almost at once.
	 */
	int timerValue=3000;
	/**
	 * Tracks whether MyAdListener is attached to adview; it is cleared when offline or when an ad
	 * fails, so the next online step attaches a new listener.
	 */
	Boolean setListener=false;
	/**
	 * Copied in onResume from the application flag set by SplashActivity; it selects the q_banner
	 * path and the second click target.
	 */
	Boolean checkAsian=false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_pager_main);

		adImg=(ImageView)findViewById(R.id.adimg);
		adview = (AdView)findViewById(R.id.adView);

		adview.setVisibility(View.GONE);
		adjustPref=new DateAdjustmentPref(this);
		((GlobalClass)getApplication()).dateAdjustment=adjustPref.getAdjustmentValue();
		mAdapter = new FragmentAdapter(getSupportFragmentManager());

		mPager = (ViewPager)findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		TabPageIndicator indicator=(TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(mPager);
	}

	/**
	 * mPager is static, so this acts on the last pager created in onCreate, and does nothing once
	 * that screen is destroyed. Index 2 is the third page.
	 */
	public static void changeTab()
	{
		if(mPager!=null)
			mPager.setCurrentItem(2, true);
	}

	@Override
	public void run()
	{
		try
		{
			// An interrupt during this sleep throws, is caught below and skips the message, which
			// is how replacing or pausing the thread cancels a pending step.
			Thread.sleep(timerValue);
			myHandler.sendEmptyMessage(0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@SuppressLint("HandlerLeak")
	private Handler myHandler=new Handler() 
	{
		public void handleMessage(Message msg) 
		{
			// Example: onResume sets 1, so the first message makes 2 and shows adbanner2;
			// adbanner1 appears only after a reset to 0.
			adCount++;
			if(adCount==1)
			{
				adImg.setImageResource(R.drawable.adbanner1);
				timerValue=3000;
			}
			else if(adCount==2)
			{
				adImg.setImageResource(R.drawable.adbanner2);
				timerValue=3000;
			}
			else if(adCount==3)
			{
				adImg.setImageResource(R.drawable.adbanner3);
				timerValue=3000;
			}
			else if(adCount==4)
			{
				adImg.setImageResource(R.drawable.adbanner4);
				timerValue=3000;
			}

			else
			{
				if(isNetworkConnected())
				{
					if(setListener==false)
					{
						adview.setAdListener(new MyAdListener());
						setListener=true;
					}
					adRequest = new AdRequest();
					adview.loadAd(adRequest);
					timerValue=15000;
				}
				else
				{
					// Offline with the flag set, staying at 5 means the next increment gives 6 and
					// retries the network path after about 1 ms. Otherwise 0 restarts the local
					// images at adbanner1.
					if(checkAsian==true)
					{
						adCount=5;
						adImg.setImageResource(R.drawable.q_banner);
					}
					else
					{
						adCount=0;
					}
					if(adImg.getVisibility()==View.GONE)
					{
						adImg.setVisibility(View.VISIBLE);
						adview.setVisibility(View.GONE);
					}
					timerValue=1;
					setListener=false;
					adview.stopLoading();
				}
			}
			// Replaces the worker so that one new sleep is pending; the old thread has normally
			// finished already, since it posted this message.
			thread.interrupt();
			thread=new Thread(MainViewPager.this);
			thread.start();
		}
	};

	//Ad Listener
	private class MyAdListener implements AdListener
	{

		@Override
		public void onDismissScreen(Ad ad)
		{
			ad.stopLoading();
		}

		@Override
		public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode)
		{
			// Falls back to the local images: adCount 0 and a 1 ms delay make the next step show
			// adbanner1 almost at once, even when checkAsian is set.
			if(adImg.getVisibility()==View.GONE)
			{
				adImg.setVisibility(View.VISIBLE);
				adview.setVisibility(View.GONE);
			}
			adCount=0;
			timerValue=1;
			setListener=false;

			adview.stopLoading();

			thread.interrupt();
			thread=new Thread(MainViewPager.this);
			thread.start();
		}

		@Override
		public void onLeaveApplication(Ad ad) 
		{

		}

		@Override
		public void onPresentScreen(Ad ad)
		{

		}


		@Override
		public void onReceiveAd(Ad ad) 
		{
			// The guard skips redundant visibility changes when the ad reloads every 15 seconds.
			if(adview.getVisibility()==View.GONE)
			{
				adview.setVisibility(View.VISIBLE);
				adImg.setVisibility(View.GONE);
			}

		}
	}

	//Ad Click Event
	public void onClickAdImage(View view)
	{
		if(checkAsian==false)
		{
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.banner-one.example/"));
			startActivity(browserIntent);
		}
		else
		{
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.banner-two.example/"));
			startActivity(browserIntent);
		}
	}

	//Resume
	@Override
	protected void onResume()
	{
		super.onResume();

		checkAsian=((GlobalClass)getApplication()).chkAsianCountry;

		if(checkAsian==false)
		{
			adCount=1;
			adImg.setImageResource(R.drawable.adbanner1);
		}
		else
		{
			adCount=5;
			adImg.setImageResource(R.drawable.q_banner);
		}

		timerValue=3000;
		thread =new Thread(this);
		thread.start();
	}


	//Pause
	@Override
	protected void onPause()
	{
		super.onPause();
		adview.stopLoading();
		// Interrupting the sleeping worker and dropping any queued message 0 stops the banner
		// cycle; onResume starts a new one.
		thread.interrupt();
		myHandler.removeMessages(0);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Clears the static pager only if it still belongs to this activity, so a newer instance's
		// pager is kept.
		if(mPager==findViewById(R.id.pager))
			mPager=null;
	}

	public boolean isNetworkConnected()
	{
		ConnectivityManager mgr=(ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo=mgr.getActiveNetworkInfo();

		// No active network gives false; otherwise the network must be both connected and
		// available.
		if(netInfo==null)
		{
			return false;
		}

		if(netInfo.isConnected() && netInfo.isAvailable())
		{
			return true;
		}

		return false;

	}
}
