/*
 * Robolectric tests of the date conversion and of the screens built on it. Direct DateConverter
 * calls check month and year boundaries, day clamping and the stored correction. The calendar test
 * swipes MainViewPager's month pager, clicks cells and resumes after a correction change. The
 * converter test drags the Gregorian and Hijri wheels and reads back the other side's positions.
 */
package com.LorneTro.islamiccalendar;

import static com.LorneTro.islamiccalendar.TabbedTest.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.LorneTro.helper.DateConverter;
import com.LorneTro.sharedPreference.DateAdjustmentPref;
import com.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.chrono.HijrahDate;
import java.time.format.TextStyle;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Locale;

/**
 * The month calendar, the Hijri conversion under it and the converter wheels.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

	private final DateConverter converter = new DateConverter(RuntimeEnvironment.getApplication());

	/**
	 * Builds the same DAY, MONTH and YEAR map that DateConverter returns, so assertEquals compares
	 * whole dates. The Hijri month is 0-based and the Gregorian month is 1-based.
	 */
	private static HashMap<String, Integer> date(int day, int month, int year) {
		HashMap<String, Integer> date = new HashMap<String, Integer>();
		date.put("DAY", day);
		date.put("MONTH", month);
		date.put("YEAR", year);
		return date;
	}

	private static void correction(int days) {
		// The preference holds the correction plus one, so correction(1) stores 2 and
		// correction(-1) stores 0.
		new DateAdjustmentPref(RuntimeEnvironment.getApplication()).setAdjustmentValue(days + 1);
	}

	@Test
	public void conversionBothWaysAcrossMonthAndYearBoundaries() {
		// 10 March 2024 is day 29 of Hijri month index 7, and the next day is day 1 of index 8.
		assertEquals(date(29, 7, 1445), converter.gregorianToHijri(10, 3, 2024, false));
		assertEquals(date(1, 8, 1445), converter.gregorianToHijri(11, 3, 2024, false));
		assertEquals(date(30, 11, 1445), converter.gregorianToHijri(6, 7, 2024, false));
		assertEquals(date(1, 0, 1446), converter.gregorianToHijri(7, 7, 2024, false));
		assertEquals(date(7, 7, 2024), converter.hijriToGregorian(1, 0, 1446, 29, false));
		assertEquals(date(1, 1, 2025), converter.hijriToGregorian(1, 6, 1446, 30, false));
		assertEquals(date(31, 12, 2024), converter.hijriToGregorian(30, 5, 1446, 30, false));
		// A day past maxDays is held to the month's last day.
		assertEquals(date(5, 7, 2024), converter.hijriToGregorian(30, 11, 1445, 29, false));
		// Index 8 of 1445 has 30 days and index 7 has 29, which matches the boundary above, where
		// the 29th of index 7 is followed by the 1st of index 8.
		assertEquals(30, converter.getHijriMonthMaxDay(8, 1445));
		assertEquals(29, converter.getHijriMonthMaxDay(7, 1445));
		assertEquals(HijrahDate.now().get(ChronoField.YEAR), converter.getHijriYear());
	}

	@Test
	public void storedCorrectionMovesHijriDatesOnlyWhenAsked() {
		// With a one-day correction, gregorianToHijri adds a day first, so 11 March reads as day 2
		// of index 8. hijriToGregorian subtracts it, so day 1 of index 8 lands on 10 March.
		correction(1);
		assertEquals(date(2, 8, 1445), converter.gregorianToHijri(11, 3, 2024, true));
		assertEquals(date(1, 8, 1445), converter.gregorianToHijri(11, 3, 2024, false));
		assertEquals(date(10, 3, 2024), converter.hijriToGregorian(1, 8, 1445, 30, true));
		// A correction of -1 works the other way. 11 March reads as 10 March, and day 1 of index 0
		// in 1446, which is normally 7 July, lands on 8 July.
		correction(-1);
		assertEquals(date(29, 7, 1445), converter.gregorianToHijri(11, 3, 2024, true));
		assertEquals(date(8, 7, 2024), converter.hijriToGregorian(1, 0, 1446, 29, true));
	}

	private static View page(ViewPager pager, YearMonth month) {
		// Titles are matched in the English month-and-year form the page writes. Only pages the
		// pager currently holds as children can be found.
		String title = month.getMonth().getDisplayName(TextStyle.FULL, Locale.US) + " " + month.getYear();
		for (int i = 0; i < pager.getChildCount(); i++)
			if (((TextView) pager.getChildAt(i).findViewById(R.id.tv_month)).getText().toString().equals(title))
				return pager.getChildAt(i);
		throw new AssertionError("no page " + title);
	}

	static View cell(ViewPager pager, LocalDate day) {
		GridView grid = page(pager, YearMonth.from(day)).findViewById(R.id.grid_days);
		// The index is the blank count (the weekday of day 1, with Sunday as 0) plus the day minus
		// one. For 11 March 2024 that is 5 + 11 - 1 = 15.
		return grid.getChildAt(day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1);
	}

	static String hijriDay(View cell) {
		return ((TextView) cell.findViewById(R.id.tv_hijri_date)).getText().toString();
	}

	private static int circle(View cell) {
		// Returns the drawable resource the cell's background was created from, or 0 when the cell
		// has no background.
		return cell.getBackground() == null ? 0 : shadowOf(cell.getBackground()).getCreatedFromResId();
	}

	@Test
	public void calendarShowsTodaysMonthSwipesMarksEventsPicksDaysAndFollowsCorrection() {
		ActivityController<MainViewPager> controller = Robolectric.buildActivity(MainViewPager.class).setup().visible();
		idle();
		ViewPager pager = controller.get().findViewById(R.id.calendar_pager);
		LocalDate first = LocalDate.now().withDayOfMonth(1);
		View day1 = cell(pager, first);
		assertEquals(String.valueOf(HijrahDate.from(first).get(ChronoField.DAY_OF_MONTH)), hijriDay(day1));
		// With no correction stored, day 1 of this month shows its plain Hijri day and starts with
		// the selected circle.
		assertEquals(R.drawable.img_selected_circle, circle(day1));

		pager.setCurrentItem(pager.getCurrentItem() + 1);
		idle();
		page(pager, YearMonth.now().plusMonths(1));

		// Going back from next month's page to March 2024 takes the number of months between March
		// 2024 and this month, plus one. Two months after March gives 3.
		int back = (int) ChronoUnit.MONTHS.between(YearMonth.of(2024, 3), YearMonth.now()) + 1;
		pager.setCurrentItem(pager.getCurrentItem() - back);
		idle();
		assertEquals("Sha'ban - Ramadan 1445",
				((TextView) page(pager, YearMonth.of(2024, 3)).findViewById(R.id.tv_hijri_month)).getText().toString());
		View ramadan = cell(pager, LocalDate.of(2024, 3, 11));
		assertEquals("1", hijriDay(ramadan));
		assertEquals(R.drawable.img_today_circle, circle(ramadan));
		View picked = cell(pager, LocalDate.of(2024, 3, 14));
		assertEquals(0, circle(picked));
		GridView grid = (GridView) picked.getParent();
		int position = grid.indexOfChild(picked);
		// Clicking the cell at its own position runs the grid's listener, which moves the selected
		// circle onto it. 1 March is then checked to carry none.
		grid.performItemClick(picked, position, position);
		idle();
		assertEquals(R.drawable.img_selected_circle, circle(grid.getChildAt(position)));
		assertEquals(0, circle(cell(pager, LocalDate.of(2024, 3, 1))));

		correction(1);
		// Pausing and resuming is expected to rebuild the pages with the new correction, so 11
		// March then reads day 2.
		controller.pause().resume();
		idle();
		assertEquals("2", hijriDay(cell(pager, LocalDate.of(2024, 3, 11))));
	}

	private static void drag(WheelView wheel, int items) {
		// One item is a third of the wheel's height. The pointer moves up by that many steps, so a
		// positive count moves to later items and a negative count to earlier ones.
		int step = wheel.getHeight() / 3;
		long now = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 200, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5, 200 - items * step, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 200 - items * step, 0));
	}

	private static int[] shown(MainViewPager main, int day, int month, int year) {
		return new int[] { ((WheelView) main.findViewById(day)).getCurrentItem(),
				((WheelView) main.findViewById(month)).getCurrentItem(),
				((WheelView) main.findViewById(year)).getCurrentItem() };
	}

	@Test
	public void converterWheelsFollowEachOtherAndClampTheDay() {
		MainViewPager main = TabbedTest.start(MainViewPager.class, null);
		int gYear = LocalDate.now().getYear(), hYear = HijrahDate.now().get(ChronoField.YEAR);
		LocalDate today = LocalDate.now();
		HijrahDate hijriToday = HijrahDate.from(today);
		// Wheel indices are zero-based. The Gregorian day wheel sits at the day minus one, and the
		// Hijri month wheel at the 1-based Hijri month minus one.
		assertEquals(today.getDayOfMonth() - 1, shown(main, R.id.wheelView_day_g, R.id.wheelView_month_g, R.id.wheelView_year_g)[0]);
		assertEquals(hijriToday.get(ChronoField.MONTH_OF_YEAR) - 1, shown(main, R.id.wheelView_day_h, R.id.wheelView_month_h, R.id.wheelView_year_h)[1]);

		((WheelView) main.findViewById(R.id.wheelView_year_g)).setCurrentItem(100 + 2024 - gYear);
		((WheelView) main.findViewById(R.id.wheelView_month_g)).setCurrentItem(2);
		((WheelView) main.findViewById(R.id.wheelView_day_g)).setCurrentItem(9);
		// Year wheels put the current year at index 100, so 100 + 2024 - gYear is 2024. With 10
		// March set, dragging the day on to 11 March moves the Hijri wheels to day 1 of month
		// index 8 in 1445.
		drag((WheelView) main.findViewById(R.id.wheelView_day_g), 1);
		assertArrayEquals(new int[] { 0, 8, 100 + 1445 - hYear },
				shown(main, R.id.wheelView_day_h, R.id.wheelView_month_h, R.id.wheelView_year_h));

		// Dragging the Hijri day on to 2 moves the Gregorian wheels to 12 March 2024: day index
		// 11, month index 2.
		drag((WheelView) main.findViewById(R.id.wheelView_day_h), 1);
		assertArrayEquals(new int[] { 11, 2, 100 + 2024 - gYear },
				shown(main, R.id.wheelView_day_g, R.id.wheelView_month_g, R.id.wheelView_year_g));

		// 30 Ramadan 1445 moved on to Shawwal, which has 29 days: 29 Shawwal 1445 is 8 May 2024.
		((WheelView) main.findViewById(R.id.wheelView_day_h)).setCurrentItem(29);
		drag((WheelView) main.findViewById(R.id.wheelView_month_h), 1);
		assertArrayEquals(new int[] { 7, 4, 100 + 2024 - gYear },
				shown(main, R.id.wheelView_day_g, R.id.wheelView_month_g, R.id.wheelView_year_g));
		// Back to 30 Ramadan and on to Shawwal again: the day is still held to 29, not reset to 1.
		drag((WheelView) main.findViewById(R.id.wheelView_month_h), -1);
		drag((WheelView) main.findViewById(R.id.wheelView_month_h), 1);
		assertArrayEquals(new int[] { 7, 4, 100 + 2024 - gYear },
				shown(main, R.id.wheelView_day_g, R.id.wheelView_month_g, R.id.wheelView_year_g));

		// 31 May 2024 moved back to February keeps its day, held to 29: 29 February 2024 is 19 Sha'ban 1445.
		((WheelView) main.findViewById(R.id.wheelView_day_g)).setCurrentItem(30);
		drag((WheelView) main.findViewById(R.id.wheelView_month_g), -3);
		assertArrayEquals(new int[] { 18, 7, 100 + 1445 - hYear },
				shown(main, R.id.wheelView_day_h, R.id.wheelView_month_h, R.id.wheelView_year_h));
	}
}
