// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): a banner size in dp. The anchored
// adaptive size is the given width at the standard banner height of 50.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

	private final int width, height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
		return new AdSize(width, 50);
	}
}
