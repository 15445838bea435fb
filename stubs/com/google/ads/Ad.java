// Stand-in for the old AdMob SDK (an ad service, not rebuilt): an ad that can stop loading.
package com.google.ads;

public interface Ad {
	void stopLoading();
}
