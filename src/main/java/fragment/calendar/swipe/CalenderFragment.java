/*
 * Shows a ViewPager of Gregorian month pages, MONTHS either side of the current month, which sits
 * at the middle position. Each page is built on demand: its Hijri title comes from converting the
 * month's first and last days, and its grid cells come from days, which converts every day with
 * the stored correction and tags any matching event. The adapter is kept in the static vpAdapter,
 * and onResume reports a data change so every page is rebuilt.
 */
package fragment.calendar.swipe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.LorneTro.helper.DateConverter;
import com.LorneTro.islamiccalendar.R;
import com.LorneTro.model.dateModel;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * A pager of month grids, today's month first, MONTHS months either side. Each page shows the
 * Gregorian month, the Hijri month(s) it spans and a week-by-week grid through CalendarAdapter.
 */
public class CalenderFragment extends Fragment {

	/**
	 * Positions run from 0, MONTHS months back, to 2 * MONTHS, MONTHS months ahead. That makes
	 * 2401 pages, with position MONTHS as this month.
	 */
	private static final int MONTHS = 1200;

	/**
	 * The adapter of the latest calendar. notifyDataSetChanged builds every page again, so a new
	 * Hijri correction shows.
	 */
	public static PagerAdapter vpAdapter;

	private DateConverter dateConverter;
	private String[] hijriMonths;
	private int[] eventDays, eventMonths;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		dateConverter = new DateConverter(getActivity());
		hijriMonths = getResources().getStringArray(R.array.hijri_months);
		eventDays = getResources().getIntArray(R.array.event_days);
		eventMonths = getResources().getIntArray(R.array.event_months);
		ViewPager pager = (ViewPager) inflater.inflate(R.layout.fragment_calendar, container, false);
		vpAdapter = new MonthAdapter();
		pager.setAdapter(vpAdapter);
		pager.setCurrentItem(MONTHS);
		return pager;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilding on every resume lets a correction saved on another screen show once the user
		// returns.
		vpAdapter.notifyDataSetChanged();
	}

	private class MonthAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return 2 * MONTHS + 1;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged destroy every held page and instantiate it
			// again, instead of keeping the old views.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The position becomes an offset from this month: MONTHS + 1 is next month and MONTHS
			// - 1 is last month.
			YearMonth month = YearMonth.now().plusMonths(position - MONTHS);
			View page = LayoutInflater.from(getActivity()).inflate(R.layout.calendar_page, container, false);
			HashMap<String, Integer> first = dateConverter.gregorianToHijri(1, month.getMonthValue(), month.getYear(), true);
			HashMap<String, Integer> last = dateConverter.gregorianToHijri(month.lengthOfMonth(), month.getMonthValue(), month.getYear(), true);
			String hijri = hijriMonths[first.get("MONTH")];
			// The first Hijri year is added only when the month spans two Hijri years, and the
			// last year always ends the title. March 2024 runs from Sha'ban to Ramadan within
			// 1445, so its title is Sha'ban - Ramadan 1445.
			if (!first.get("YEAR").equals(last.get("YEAR")))
				hijri += " " + first.get("YEAR");
			if (!first.get("MONTH").equals(last.get("MONTH")))
				hijri += " - " + hijriMonths[last.get("MONTH")];
			((TextView) page.findViewById(R.id.tv_month)).setText(
					month.getMonth().getDisplayName(TextStyle.FULL, Locale.US) + " " + month.getYear());
			((TextView) page.findViewById(R.id.tv_hijri_month)).setText(hijri + " " + last.get("YEAR"));

			final List<dateModel> days = days(month);
			final CalendarAdapter adapter = new CalendarAdapter(getActivity(), days);
			GridView grid = (GridView) page.findViewById(R.id.grid_days);
			grid.setAdapter(adapter);
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Blank cells before day 1 cannot be picked. Any other cell becomes the
					// selected one, and the grid is redrawn.
					if (!days.get(position).status.equals("notWithin")) {
						adapter.setSelectedIndex(position);
						adapter.notifyDataSetChanged();
					}
				}
			});
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * Blank cells up to the weekday of day 1 (weeks start on Sunday), then one cell a day, with
	 * the index of the Islamic event that falls on it.
	 */
	private List<dateModel> days(YearMonth month) {
		List<dateModel> days = new ArrayList<dateModel>();
		// getValue runs from 1 for Monday to 7 for Sunday, so % 7 gives 0 blanks for a Sunday and
		// 6 for a Saturday. 1 March 2024 is a Friday, which gives 5 blanks.
		for (int blank = month.atDay(1).getDayOfWeek().getValue() % 7; blank > 0; blank--) {
			dateModel cell = new dateModel();
			cell.status = "notWithin";
			days.add(cell);
		}
		for (int day = 1; day <= month.lengthOfMonth(); day++) {
			dateModel cell = new dateModel();
			cell.status = month.atDay(day).equals(LocalDate.now()) ? "current" : "within";
			cell.date = String.valueOf(day);
			cell.monthNo = month.getMonthValue();
			cell.year = String.valueOf(month.getYear());
			HashMap<String, Integer> hijri = dateConverter.gregorianToHijri(day, cell.monthNo, month.getYear(), true);
			// Event months are compared with the 0-based Hijri month. If two events fall on one
			// day, the later index wins.
			for (int event = 0; event < eventDays.length; event++)
				if (eventDays[event] == hijri.get("DAY") && eventMonths[event] == hijri.get("MONTH"))
					cell.eventIndex = event;
			days.add(cell);
		}
		return days;
	}
}
