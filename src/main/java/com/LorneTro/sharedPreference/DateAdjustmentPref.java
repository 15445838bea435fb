package com.LorneTro.sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the "DateAdjustmentPref" SharedPreferences: the stored Hijri correction. The value is
 * the correction in days plus one, so the default of 1 means no correction.
 */
public class DateAdjustmentPref {

	private static final String PREF_NAME = "DateAdjustmentPref";
	public static final String ADJUSTMENT = "adjustment";

	SharedPreferences pref;

	public DateAdjustmentPref(Context context) {
		pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public int getAdjustmentValue() {
		return pref.getInt(ADJUSTMENT, 1);
	}

	public void setAdjustmentValue(int value) {
		pref.edit().putInt(ADJUSTMENT, value).commit();
	}
}
