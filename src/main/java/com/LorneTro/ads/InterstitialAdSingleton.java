package com.LorneTro.ads;

import android.content.Context;

import com.LorneTro.islamiccalendar.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the one interstitial of the app, asked to load once when the app starts.
 */
public class InterstitialAdSingleton {

	private static InterstitialAdSingleton instance;
	private InterstitialAd ad;

	public static synchronized InterstitialAdSingleton getInstance() {
		if (instance == null)
			instance = new InterstitialAdSingleton();
		return instance;
	}

	public void loadAd(Context context) {
		ad = new InterstitialAd(context);
		ad.setAdUnitId(context.getString(R.string.interstitial_id));
		ad.loadAd(new AdRequest.Builder().build());
	}

	public InterstitialAd getAd() {
		return ad;
	}
}
