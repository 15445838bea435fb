package com.LorneTro.islamiccalendar;

import android.app.Application;

/**
 * App-wide mutable state shared by screens and kept for the life of the process.
 */
public class GlobalClass extends Application {

	public boolean deviceS3 = false;
	public boolean chkAsianCountry = false;
	public int dateAdjustment = -2;
	public int selected = -1;
	public int yearSelected = 1435;
}
