package com.LorneTro.helper;

import android.content.Context;

import com.LorneTro.sharedPreference.DateAdjustmentPref;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.util.HashMap;

/**
 * Converts between Gregorian and Umm al-Qura Hijri dates. The maps use the keys "DAY", "MONTH"
 * and "YEAR". A Hijri month is 0 to 11, a Gregorian month 1 to 12. With adjust true the stored
 * Hijri correction (DateAdjustmentPref value minus one, in days) moves the Hijri date.
 */
public class DateConverter {

	private final Context context;

	public DateConverter(Context context) {
		this.context = context;
	}

	private int correction(boolean adjust) {
		return adjust ? new DateAdjustmentPref(context).getAdjustmentValue() - 1 : 0;
	}

	private static HashMap<String, Integer> toMap(int day, int month, int year) {
		HashMap<String, Integer> date = new HashMap<String, Integer>();
		date.put("DAY", day);
		date.put("MONTH", month);
		date.put("YEAR", year);
		return date;
	}

	public HashMap<String, Integer> gregorianToHijri(int day, int month, int year, boolean adjust) {
		HijrahDate hijri = HijrahDate.from(LocalDate.of(year, month, day).plusDays(correction(adjust)));
		return toMap(hijri.get(ChronoField.DAY_OF_MONTH), hijri.get(ChronoField.MONTH_OF_YEAR) - 1,
				hijri.get(ChronoField.YEAR));
	}

	/**
	 * The day is held to maxDays, the length of the Hijri month.
	 */
	public HashMap<String, Integer> hijriToGregorian(int day, int month, int year, int maxDays, boolean adjust) {
		LocalDate gregorian = LocalDate.from(HijrahDate.of(year, month + 1, Math.min(day, maxDays)))
				.minusDays(correction(adjust));
		return toMap(gregorian.getDayOfMonth(), gregorian.getMonthValue(), gregorian.getYear());
	}

	public int getHijriYear() {
		return HijrahDate.now().get(ChronoField.YEAR);
	}

	public int getHijriMonthMaxDay(int month, int year) {
		return HijrahDate.of(year, month + 1, 1).lengthOfMonth();
	}
}
