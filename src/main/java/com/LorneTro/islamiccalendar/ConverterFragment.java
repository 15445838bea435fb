/*
 * Keeps two sets of day, month and year wheels, one Gregorian and one Hijri, in step.
 * onActivityCreated sets the Gregorian wheels to today and converts that date to seed the Hijri
 * wheels. When one set stops scrolling, its update method rebuilds the day wheel for the chosen
 * month's length, converts the picked date through DateConverter into the cur fields of the other
 * calendar, and moves the other wheels there. g_scroll and h_scroll mark which side is scrolling,
 * so that the other side reads its year from the converted value instead of from its own wheel.
 */
package com.LorneTro.islamiccalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LorneTro.helper.DateConverter;
import com.wheel.ArrayWheelAdapter;
import com.wheel.NumericWheelAdapter;
import com.wheel.OnWheelScrollListener;
import com.wheel.WheelView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class ConverterFragment extends Fragment {

	DateConverter dateConverter;
	
	WheelView gregorian_day;
	WheelView gregorian_month;
	WheelView gregorian_year;
	
	WheelView hijri_day;
	WheelView hijri_month;
	WheelView hijri_year;
	
	/**
	 * Years kept either side of the current year on both year wheels, so index NoOfYear is always
	 * the current year.
	 */
	private int NoOfYear = 100;
	/**
	 * Month lengths last seen by updateHIjriDays and updateGregorianDays respectively.
	 */
	private int prevMax=0, newMax=0;
	
	int hijriYear;
	
	int curGregorianYear, curGregorianMonth, curGregorianDay;
	int curHijriYear, curHijriMonth, curHijriDay;
	
	/**
	 * Set while a wheel of that calendar scrolls, and cleared only after its update has finished.
	 */
	boolean g_scroll=false, h_scroll=false;
	
	int textSize=20;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView;
		if(((GlobalClass)getActivity().getApplicationContext()).deviceS3){
			rootView = inflater.inflate(R.layout.fragment_converter_s3, container, false);
			textSize = 20;
		}else{
			rootView = inflater.inflate(R.layout.fragment_converter, container, false);
			float screenDencity = getResources().getDisplayMetrics().density;
			// Dimension pixels divided by density give the size in dp; for example, 36 px at
			// density 2.0 gives 18.
			textSize = (int)(getResources().getDimension(R.dimen.text_size_eighteen) / screenDencity);
		}
		
		gregorian_day = (WheelView)rootView.findViewById(R.id.wheelView_day_g);
		gregorian_month = (WheelView)rootView.findViewById(R.id.wheelView_month_g);
		gregorian_year = (WheelView)rootView.findViewById(R.id.wheelView_year_g);
		
		hijri_day = (WheelView)rootView.findViewById(R.id.wheelView_day_h);
		hijri_month = (WheelView)rootView.findViewById(R.id.wheelView_month_h);
		hijri_year = (WheelView)rootView.findViewById(R.id.wheelView_year_h);
		
		dateConverter = new DateConverter(getActivity());
		
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	
		super.onActivityCreated(savedInstanceState);
		// hijriYear anchors the Hijri year wheel and must be read before setHijriWheelDate. The
		// Gregorian wheels go first because they fill curHijri* for the Hijri ones.
		hijriYear = dateConverter.getHijriYear();
		setGregorianWheelDate();
		setHijriWheelDate();
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	public void setGregorianWheelDate()
	{
		Calendar calendar = Calendar.getInstance(Locale.US);
		
		int curMonth = calendar.get(Calendar.MONTH);
		
		String months[] = new String[] {"January", "February", "March",
	    		"April", "May", "June", "July", "August", "September", "October",
	    		"November", "December"};
		
		gregorian_month.setViewAdapter(new DateArrayAdapter(getActivity(), months, curMonth));
		gregorian_month.setCurrentItem(curMonth);
		
		int curYear = calendar.get(Calendar.YEAR);
		curGregorianYear = curYear;
		
		// With a current year of 2024 the wheel spans 1924 to 2124 and index 100 is 2024; the last
		// argument marks that index for highlighting.
		gregorian_year.setViewAdapter(new DateNumericAdapter(getActivity(), curYear-NoOfYear, curYear+NoOfYear, NoOfYear));
		gregorian_year.setCurrentItem((curYear-(curYear-NoOfYear)));
		
		updateGregorianDays(gregorian_year, gregorian_month, gregorian_day, false);
		
		int dayIndex = calendar.get(Calendar.DAY_OF_MONTH)-1;
		
		gregorian_day.setCurrentItem(dayIndex);
		
		int dayNow = dayIndex+1;
		int monthNow = curMonth+1;
		// Today's date, with 1-based day and month, is converted to seed the Hijri wheels.
		HashMap<String,Integer> dateConverted = dateConverter.gregorianToHijri(dayNow, monthNow, curYear, false);
		curHijriDay = dateConverted.get("DAY");
		curHijriMonth = dateConverted.get("MONTH");
		curHijriYear = dateConverted.get("YEAR");
		
		gregorian_day.addScrollingListener(gre);
		gregorian_month.addScrollingListener(gre);
		gregorian_year.addScrollingListener(gre);
	}
	
	public void setHijriWheelDate()
	{
		String months[] = new String[] {"Muharram", "Safar", "Rabi-ul-Awwal",
	    		"Rabi-ul-Thani", "Jumada-ul-Awwal", "Jumada-ul-Thani", "Rajab", "Sha'ban", "Ramadan", "Shawwal",
	    		"Dhul Qa'ada", "Dhul Hijja"};
		
		// The Hijri month from DateConverter is used directly as the wheel index, while Gregorian
		// months cross the converter as 1-based numbers.
		hijri_month.setViewAdapter(new DateArrayAdapter(getActivity(), months, curHijriMonth));
		hijri_month.setCurrentItem(curHijriMonth);
		
		hijri_year.setViewAdapter(new DateNumericAdapter(getActivity(), hijriYear-NoOfYear, hijriYear+NoOfYear, NoOfYear));
		// If the converted year equals hijriYear, the index is NoOfYear, the middle of the wheel.
		hijri_year.setCurrentItem(curHijriYear-(hijriYear-NoOfYear));
		
		updateHIjriDays(hijri_year, hijri_month, hijri_day, false);
		
		hijri_day.setCurrentItem(curHijriDay-1);
		
		hijri_day.addScrollingListener(hijri);
		hijri_month.addScrollingListener(hijri);
		hijri_year.addScrollingListener(hijri);
	}
	
	public void setGregorianWheelDateOnListener()
	{
		Calendar calendar = Calendar.getInstance(Locale.US);
		
		int curMonth = curGregorianMonth-1;
		gregorian_month.setCurrentItem(curMonth);
		
		int curYear = calendar.get(Calendar.YEAR);
		
		// A converted year of 2000 with a current year of 2024 gives index 2000 - 1924 = 76.
		int yearIndex = (curGregorianYear-(curYear-NoOfYear));
		gregorian_year.setCurrentItem(yearIndex);
		
		updateGregorianDays(gregorian_year, gregorian_month, gregorian_day, false);
		
		int dayIndex = curGregorianDay-1;
		
		gregorian_day.setCurrentItem(dayIndex);
	}
	
	public void setHijriWheelDateOnListener()
	{
		hijri_month.setCurrentItem(curHijriMonth);
		
		hijri_year.setCurrentItem(curHijriYear-(hijriYear-NoOfYear));
		
		updateHIjriDays(hijri_year, hijri_month, hijri_day, false);
		
		hijri_day.setCurrentItem(curHijriDay-1);
	}
	
	OnWheelScrollListener hijri = new OnWheelScrollListener() {
		
		@Override
		public void onScrollingStarted(WheelView wheel) {
			h_scroll = true;
		}
		
		@Override
		public void onScrollingFinished(WheelView wheel) {
			
			Log.e("Scroll Stopped", "Hijri");
			
			// This conversion moves the Gregorian wheels while h_scroll is still true, so
			// updateGregorianDays takes its year from curGregorianYear.
			updateHIjriDays(hijri_year, hijri_month, hijri_day, true);
			h_scroll = false;
		}
	};
	
	OnWheelScrollListener gre = new OnWheelScrollListener() {
		
		@Override
		public void onScrollingStarted(WheelView wheel) {
			g_scroll = true;
		}
		
		@Override
		public void onScrollingFinished(WheelView wheel) {
			
			Log.e("Scroll Stopped", "Gregorian");
			
			// convert true converts the picked date and moves the Hijri wheels.
			updateGregorianDays(gregorian_year, gregorian_month, gregorian_day, true);
			g_scroll = false;
		}
	};
	
	public void updateHIjriDays(WheelView year, WheelView month, WheelView day, boolean convert) {

		int yearNow;
		// When the Gregorian side drives this update, the Hijri year wheel has not moved yet, so
		// the freshly converted curHijriYear is used. Otherwise index 100 is hijriYear, and each
		// step away from it shifts the year by one.
		if(!g_scroll)
			yearNow = hijriYear + (year.getCurrentItem()-NoOfYear);
		else
			yearNow = curHijriYear;
		
		int monthNow = month.getCurrentItem();
		// The day wheel is rebuilt below for the month length returned by DateConverter.
		int maxDays = dateConverter.getHijriMonthMaxDay(monthNow, yearNow);
		
		day.setViewAdapter(new DateNumericAdapter(getActivity(), 1, maxDays, 7));
		
		int dayIndex=1;
		if(prevMax==30 && maxDays==29)
		{
			// Every branch yields the wheel's day clamped to the month length; day 30 moving into
			// a 29-day month gives 29.
			dayIndex = Math.min(maxDays, day.getCurrentItem() + 1);
		}
		else if(prevMax==29 && maxDays==30)
		{
			dayIndex = Math.min(maxDays, day.getCurrentItem() + 1);
		}
		else
			dayIndex = Math.min(maxDays, day.getCurrentItem() + 1);
		
		prevMax = maxDays;
		
		if(convert)
		{
			// The wheel's month index goes in unchanged. The returned Gregorian month is 1-based,
			// hence the minus one in setGregorianWheelDateOnListener.
			HashMap<String,Integer> dateConverted = dateConverter.hijriToGregorian(dayIndex, monthNow, yearNow, maxDays, false);
			curGregorianDay = dateConverted.get("DAY");
			curGregorianMonth = dateConverted.get("MONTH");
			curGregorianYear = dateConverted.get("YEAR");
			
			// This calls updateGregorianDays with convert false, so the conversion does not bounce
			// back.
			setGregorianWheelDateOnListener();
		}
		
	}
	
	public void updateGregorianDays(WheelView year, WheelView month, WheelView day, boolean convert) {

		Calendar calendar = Calendar.getInstance();
		
		// The month is set before the year. The calendar keeps today's time, but its day is moved to
		// the 1st first, so that a shorter month or year does not roll it into the next month.
		int curDayValue = calendar.get(Calendar.DAY_OF_MONTH);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH, month.getCurrentItem());
		int yearNow;
		// When the Hijri side drives this update, the Gregorian year wheel has not moved yet, so
		// the converted curGregorianYear is used. Otherwise index 76 with a current year of 2024
		// gives 2000.
		if(!h_scroll)
			yearNow = calendar.get(Calendar.YEAR) + (year.getCurrentItem()-NoOfYear);
		else
			yearNow = curGregorianYear;
		calendar.set(Calendar.YEAR, yearNow);
		
		int monthNow = month.getCurrentItem();
		// getActualMaximum gives the real month length for that year; February 2000 gives 29 and
		// February 2023 gives 28.
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		// Today's day number minus one, passed to mark that index on the new day wheel.
		int selectValue = curDayValue-1;
		
		day.setViewAdapter(new DateNumericAdapter(getActivity(), 1, maxDays, selectValue));
		
		
		
		int dayIndex=1;
		// The current day is kept, clamped to the month length, also when entering a 28, 29 or
		// 30-day month.
		if(maxDays==28 && newMax!=maxDays)
		{
			dayIndex = Math.min(maxDays, day.getCurrentItem() + 1);
		}
		else if(maxDays==29 && newMax!=maxDays)
		{
			dayIndex = Math.min(maxDays, day.getCurrentItem() + 1);
		}
		else if(newMax==31 && maxDays==30) 
		{
			dayIndex = Math.min(maxDays, day.getCurrentItem() + 1);
		}
		else if(newMax==30 && maxDays==31)
		{
			dayIndex = Math.min(maxDays, day.getCurrentItem() + 1);
		}
		else
			dayIndex = Math.min(maxDays, day.getCurrentItem() + 1);
		
		newMax = maxDays;
		
		if(convert)
		{
			// The 0-based wheel month is made 1-based for the converter.
			HashMap<String,Integer> dateConverted = dateConverter.gregorianToHijri(dayIndex, monthNow + 1, yearNow, false);
			curHijriDay = dateConverted.get("DAY");
			curHijriMonth = dateConverted.get("MONTH");
			curHijriYear = dateConverted.get("YEAR");
			
			// This moves the Hijri wheels with convert false, so no conversion back to Gregorian
			// follows.
			setHijriWheelDateOnListener();
		}
		
	}
	
	private class DateNumericAdapter extends NumericWheelAdapter {
		
    	/**
    	 * currentItem records the index last requested through getItem. configureTextView makes
    	 * the text black when it equals currentValue, the index passed at construction.
    	 */
    	int currentValue, currentItem;
    	
        public DateNumericAdapter(Context context, int minValue, int maxValue, int current) {
            super(context, minValue, maxValue);
            currentValue = current;
            setTextSize(textSize);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (currentItem == currentValue) {
                view.setTextColor(Color.BLACK);
            }
            
            view.setTypeface(null, Typeface.BOLD);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }
    
    private class DateArrayAdapter extends ArrayWheelAdapter<String> {
    	
    	/**
    	 * The same highlighting rule as DateNumericAdapter, applied to the month-name arrays.
    	 */
    	int currentValue, currentItem;
    	
		public DateArrayAdapter(Context context, String items[], int current) {
			super(context, items);
			currentValue = current;
			setTextSize(textSize);
		}
		
		@Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (currentItem == currentValue) {
                view.setTextColor(Color.BLACK);
            }
            
            view.setTypeface(null, Typeface.BOLD);
        }
		
		@Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
		}
    }

}
