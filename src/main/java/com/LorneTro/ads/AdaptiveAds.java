package com.LorneTro.ads;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdSize;

/**
 * Works out the anchored adaptive banner size for the full screen width.
 */
public class AdaptiveAds {

	private final Activity activity;

	public AdaptiveAds(Activity activity) {
		this.activity = activity;
	}

	public AdSize getAdSize() {
		DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
		int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
	}
}
