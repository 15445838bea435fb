/*
 * Holds app-wide state that the screens read and write, such as layout, banner and year choices.
 * At startup it loads the purchase flag and starts an interstitial ad load, and it hands out one
 * lazily built analytics tracker.
 */
package com.LorneTro.islamiccalendar;

import android.app.Application;
import android.graphics.Typeface;

import com.LorneTro.ads.InterstitialAdSingleton;
import com.LorneTro.sharedPreference.PurchasePreferences;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class GlobalClass extends Application {

	public boolean deviceS3 = false;
	public boolean chkAsianCountry = false;
	public int dateAdjustment = -2;
	public int selected = -1;
	public int yearSelected = 1435;
	public boolean isPurchase = false;
	public Typeface Regularfont = Typeface.SANS_SERIF;
	private Tracker mTracker;

	@Override
	public void onCreate() {
		super.onCreate();
		// Purchase state is read once, at process start, from stored preferences.
		isPurchase = new PurchasePreferences(this).getPurchased();
		InterstitialAdSingleton.getInstance().loadAd(this);
	}

	/**
	 * The one analytics tracker of the app, made on first use.
	 */
	synchronized public Tracker getTracker() {
		if (mTracker == null)
			mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.analytics_id));
		return mTracker;
	}
}
