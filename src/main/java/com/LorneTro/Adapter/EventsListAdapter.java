/*
 * Backs a list with one row per Islamic event, built from parallel resource arrays read once in
 * the constructor. getView takes the event's Hijri day and month by position and the year from the
 * application's GlobalClass. It converts that Hijri date to Gregorian with the stored correction
 * applied, and fills three TextViews. getCount uses names alone, yet getView indexes days and
 * months by the same position, so the arrays must be the same length.
 */
package com.LorneTro.Adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.LorneTro.helper.DateConverter;
import com.LorneTro.islamiccalendar.GlobalClass;
import com.LorneTro.islamiccalendar.R;

import java.time.Month;
import java.time.format.TextStyle;
import java.util.HashMap;
import java.util.Locale;

/**
 * One row per Islamic event of res/values/arrays.xml: its name, its Hijri date in
 * GlobalClass.yearSelected and the Gregorian date of that day.
 */
public class EventsListAdapter extends BaseAdapter {

	private final Activity activity;
	/**
	 * hijriMonths is indexed by the values of event_months, so those values are 0-based Hijri
	 * months.
	 */
	private final String[] names, hijriMonths;
	private final int[] days, months;
	private final DateConverter dateConverter;

	public EventsListAdapter(Activity activity) {
		this.activity = activity;
		Resources res = activity.getResources();
		names = res.getStringArray(R.array.event_names);
		hijriMonths = res.getStringArray(R.array.hijri_months);
		days = res.getIntArray(R.array.event_days);
		months = res.getIntArray(R.array.event_months);
		dateConverter = new DateConverter(activity);
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null)
			row = activity.getLayoutInflater().inflate(R.layout.event_row, parent, false);
		// The year is read here, so a year change followed by notifyDataSetChanged shows at once.
		int year = ((GlobalClass) activity.getApplication()).yearSelected;
		int month = months[position];
		// The month's length is passed as maxDays, so an event on day 30 in a 29-day month shows
		// on the 29th. The true flag adds the stored correction.
		HashMap<String, Integer> gregorian = dateConverter.hijriToGregorian(days[position], month, year,
				dateConverter.getHijriMonthMaxDay(month, year), true);
		((TextView) row.findViewById(R.id.tv_event_name)).setText(names[position]);
		((TextView) row.findViewById(R.id.tv_event_hijri)).setText(
				days[position] + " " + hijriMonths[month] + " " + year);
		((TextView) row.findViewById(R.id.tv_event_gregorian)).setText(gregorian.get("DAY") + " "
				+ Month.of(gregorian.get("MONTH")).getDisplayName(TextStyle.FULL, Locale.US) + " "
				+ gregorian.get("YEAR"));
		return row;
	}
}
