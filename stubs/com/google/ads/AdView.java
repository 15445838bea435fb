// Stand-in for the old AdMob SDK (an ad service, not rebuilt): an empty banner view. loadAd sends
// nothing and no listener is called.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View implements Ad {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	@Override
	public void stopLoading() {
	}
}
