/*
 * Supplies the four pages of a view pager. getItem builds a new fragment for each position,
 * getIconResId gives the matching drawable for an icon page indicator, and getCount fixes the page
 * count at the length of CONTENT. The label array, the icon array and the position constants share
 * one order: calendar, converter, events, others.
 */
package com.LorneTro.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.util.Log;

import fragment.calendar.swipe.CalenderFragment;
import com.LorneTro.islamiccalendar.ConverterFragment;
import com.LorneTro.islamiccalendar.EventsFragment;
import com.LorneTro.islamiccalendar.OthersFragment;
import com.LorneTro.islamiccalendar.R;
import com.viewpagerindicator.IconPagerAdapter;

public class FragmentAdapter extends FragmentPagerAdapter  implements IconPagerAdapter {

    /**
     * Labels used only in the log line of getItem; their length also sets the page count.
     */
    protected static final String[] CONTENT = new String[] { "calender", "converter", "events", "others" };
    
    private static final int[] ICONS = new int[] { R.drawable.ic_calendar, R.drawable.ic_converter, R.drawable.ic_events, R.drawable.ic_others };
    
    private static final int CALENDER = 0;
    private static final int CONVERTER = 1;
    private static final int EVENTS = 2;
    private static final int OTHERS = 3;

    private int mCount = CONTENT.length;

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
    	
    	String content = CONTENT[position % CONTENT.length];
    	Log.v("Pager Value", String.valueOf(position) + ", " + content);
    	
    	// Position 0 gives the calendar, 1 the converter, 2 the events page, and any other value
    	// the others page.
    	return position==CALENDER? 
    			new CalenderFragment() : (position==CONVERTER ? new ConverterFragment() : (position==EVENTS ? new EventsFragment() : new OthersFragment()));
    }

    @Override
    public int getIconResId(int index) {
      return ICONS[index];
    }
    
    @Override
    public int getCount() {
        return mCount;
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
    	return "";
    }
}
