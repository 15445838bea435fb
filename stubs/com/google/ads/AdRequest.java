// Stand-in for the old AdMob SDK (an ad service, not rebuilt): an ad request, carrying nothing.
package com.google.ads;

public class AdRequest {

	public enum ErrorCode {
	}
}
