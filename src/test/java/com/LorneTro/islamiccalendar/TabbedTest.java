/*
 * Drives the app's screens under Robolectric and checks what they show and which screens they
 * start. The start helper builds an activity through setup and visible, then drains the main
 * looper. The started helper takes the intent a screen queued, asserts its target class and starts
 * it. The splash helper sets screen qualifiers and SIM and network country codes before building
 * SplashActivity. Tests share the GlobalClass application, so several set its fields or the stored
 * date adjustment directly to prepare a case.
 */
package com.LorneTro.islamiccalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.LorneTro.sharedPreference.DateAdjustmentPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;

/**
 * The tabbed generation: splash, tabs, house banner, events, detail, Hijri correction, Others and
 * About.
 */
@RunWith(RobolectricTestRunner.class)
public class TabbedTest {

	/**
	 * Runs the tasks queued on the main looper. Tests call it after launches and clicks so that
	 * posted UI work is done before asserting.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the resource id the drawable was created from, so banner images are compared by
	 * resource.
	 */
	static int drawableOf(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
		idle();
		return activity;
	}

	/**
	 * Fails unless the next activity queued by from is of type, then starts it from that same
	 * intent so its extras carry over.
	 */
	static <T extends Activity> T started(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return start(type, next);
	}

	private static GlobalClass app() {
		return (GlobalClass) RuntimeEnvironment.getApplication();
	}

	/**
	 * Qualifiers are set before the activity is built so its resources and metrics match that
	 * screen. The two country codes drive the country rules tested below.
	 */
	private static SplashActivity splash(String qualifiers, String sim, String network) {
		RuntimeEnvironment.setQualifiers(qualifiers);
		TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimCountryIso(sim);
		shadowOf(tm).setNetworkCountryIso(network);
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	@Test
	public void splashTapOpensTabbedScreenWithCalendarFirst() {
		SplashActivity splash = splash("w320dp-h470dp-mdpi", "", "");
		TextView tap = splash.findViewById(R.id.txt_tap);
		assertEquals("Tap", tap.getText().toString());
		assertNotNull(tap.getAnimation());
		((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0).performClick();
		// Tapping the splash finishes it and queues the tabbed screen.
		assertTrue(splash.isFinishing());
		MainViewPager main = started(splash, MainViewPager.class);
		ViewPager pager = main.findViewById(R.id.pager);
		// The indicator's first child holds one view per tab, four in all.
		assertEquals(4, ((ViewGroup) ((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(0)).getChildCount());
		assertEquals(0, pager.getCurrentItem());
		assertTrue(pager.findViewById(R.id.calendar_pager).isShown());
	}

	@Test
	public void splashScreenSizeAndCountryRules() {
		// As checked here, SIM and network 360x640 dp screens set deviceS3 at both densities while
		// 360x780 does not. SIM PK counts as Asian, an empty SIM falls back to network in, and SIM
		// us with network pk does not count.
		splash("w360dp-h640dp-xxhdpi", "PK", "us");
		assertTrue(app().deviceS3);
		assertTrue(app().chkAsianCountry);
		// The flag is reset before the next case so that a true result has to come from that
		// case's own codes.
		app().chkAsianCountry = false;
		splash("w360dp-h780dp-xxhdpi", "", "in");
		assertFalse(app().deviceS3);
		assertTrue(app().chkAsianCountry);
		app().chkAsianCountry = false;
		splash("w360dp-h640dp-xhdpi", "us", "pk");
		assertTrue(app().deviceS3);
		assertFalse(app().chkAsianCountry);
	}

	@Test
	public void tabTapShowsItsPageAndBannerRotatesAndOpensBrowser() throws Exception {
		// Stored before the screen is built, so the assertion below shows the screen loading the
		// stored adjustment into the application.
		new DateAdjustmentPref(app()).setAdjustmentValue(3);
		ActivityController<MainViewPager> controller = Robolectric.buildActivity(MainViewPager.class).setup().visible();
		idle();
		MainViewPager main = controller.get();
		assertEquals(3, app().dateAdjustment);
		ViewPager pager = main.findViewById(R.id.pager);
		((ViewGroup) ((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(0)).getChildAt(3).performClick();
		idle();
		assertEquals(3, pager.getCurrentItem());
		// changeTab is static and moves the pager to page 2, the page holding the events list.
		MainViewPager.changeTab();
		idle();
		assertEquals(2, pager.getCurrentItem());

		ImageView banner = main.findViewById(R.id.adimg);
		assertEquals(R.drawable.adbanner1, drawableOf(banner));
		// The real sleep gives the banner's background thread time to switch images, and idle then
		// runs what it queued on the main looper.
		Thread.sleep(4000);
		idle();
		assertEquals(R.drawable.adbanner2, drawableOf(banner));
		banner.performClick();
		// A banner tap starts a view intent for the current banner's address.
		assertEquals("http://www.banner-one.example/", shadowOf(main).getNextStartedActivity().getDataString());
		// Leaving the screen ends the banner timer.
		controller.pause();
		// pause alone must end the thread, and join waits up to one second for that.
		main.thread.join(1000);
		assertFalse(main.thread.isAlive());
	}

	@Test
	public void eventsStepTheYearWithinHundredYearsAndOpenDetail() {
		MainViewPager main = start(MainViewPager.class, null);
		MainViewPager.changeTab();
		idle();
		ListView list = main.findViewById(R.id.listView);
		TextView year = main.findViewById(R.id.tv_hijri_year);
		// The expected year comes from the JVM's Hijrah calendar, so the test follows the current
		// date.
		int now = HijrahDate.now().get(ChronoField.YEAR);
		assertEquals(String.valueOf(now), year.getText().toString());
		// There are ten events per year, with row 0 being 1 Muharram and row 9 being 10 Dhul
		// Hijja.
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("1 Muharram " + now, rowText(list, 0, R.id.tv_event_hijri));

		main.findViewById(R.id.btn_next).performClick();
		idle();
		assertEquals(now + 1, app().yearSelected);
		assertEquals("10 Dhul Hijja " + (now + 1), rowText(list, 9, R.id.tv_event_hijri));
		// 120 backward steps exceed the 100-year limit, so the year stops at now - 100. One step
		// forward then shows now - 99, and 220 forward steps stop at now + 100.
		for (int i = 0; i < 120; i++)
			main.findViewById(R.id.btn_prev).performClick();
		assertEquals(String.valueOf(now - 100), year.getText().toString());
		main.findViewById(R.id.btn_next).performClick();
		assertEquals(String.valueOf(now - 99), year.getText().toString());
		for (int i = 0; i < 220; i++)
			main.findViewById(R.id.btn_next).performClick();
		assertEquals(now + 100, app().yearSelected);

		// Clicking row 3 starts the detail screen with INDEX 3, the row's position.
		list.performItemClick(list.getChildAt(3), 3, 3);
		assertEquals(3, shadowOf(main).getNextStartedActivity().getIntExtra("INDEX", -1));
	}

	/**
	 * Builds a fresh row view from the adapter rather than reading the on-screen child, so rows
	 * that are not laid out can be read too.
	 */
	private static String rowText(ListView list, int position, int id) {
		idle();
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void detailShowsEventInChosenYearWithCorrection() {
		// The intent carries only the event index, and the year comes from the application.
		app().yearSelected = 1445;
		DetailActivity detail = start(DetailActivity.class,
				new Intent(app(), DetailActivity.class).putExtra("INDEX", 9));
		assertEquals("Eid al-Adha", text(detail, R.id.tv_event_name));
		assertEquals("10 Dhul Hijja 1445", text(detail, R.id.tv_event_hijri));
		assertEquals("16 June 2024", text(detail, R.id.tv_event_gregorian));
		assertEquals("The festival of the sacrifice during the Hajj.", text(detail, R.id.tv_description));
		// With an adjustment of 2 stored, the same event's Gregorian day is one earlier, as the
		// next assertion checks.
		new DateAdjustmentPref(app()).setAdjustmentValue(2);
		detail = start(DetailActivity.class, new Intent(app(), DetailActivity.class).putExtra("INDEX", 9));
		assertEquals("15 June 2024", text(detail, R.id.tv_event_gregorian));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Finds the button by its view tag under the content root and clicks it the given number of
	 * times.
	 */
	static void press(Activity dialog, String tag, int times) {
		View button = dialog.findViewById(android.R.id.content).findViewWithTag(tag);
		for (int i = 0; i < times; i++)
			button.performClick();
	}

	@Test
	public void correctionDialogKeepsBoundsAndStoresWithResultOk() {
		// The dialog opens showing the stored value, 0 on this first run.
		SettingsDialog dialog = start(SettingsDialog.class, null);
		assertEquals("0", text(dialog, R.id.tv_number));
		// Seven presses of tag 2 stop at 5 and twelve presses of tag 1 later stop at -5, so the
		// shown value is kept within -5 to 5.
		press(dialog, "2", 7);
		assertEquals("5", text(dialog, R.id.tv_number));
		press(dialog, "1", 1);
		assertEquals("4", text(dialog, R.id.tv_number));
		// Tag 4 ends the dialog with RESULT_OK after writing the stored adjustment checked next.
		press(dialog, "4", 1);
		assertEquals(5, new DateAdjustmentPref(app()).getAdjustmentValue());
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
		assertTrue(dialog.isFinishing());

		dialog = start(SettingsDialog.class, null);
		assertEquals("4", text(dialog, R.id.tv_number));
		press(dialog, "1", 12);
		assertEquals("-5", text(dialog, R.id.tv_number));
		press(dialog, "2", 1);
		assertEquals("-4", text(dialog, R.id.tv_number));
		press(dialog, "3", 1);
		assertEquals(1, new DateAdjustmentPref(app()).getAdjustmentValue());
		// Storing the value also updates the application's dateAdjustment.
		assertEquals(1, app().dateAdjustment);
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
	}

	@Test
	public void othersTabOpensCorrectionAndAbout() {
		MainViewPager main = start(MainViewPager.class, null);
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
		idle();
		// Both buttons sit on page 3, which is reached by setting the pager directly.
		main.findViewById(R.id.btn_correction).performClick();
		started(main, SettingsDialog.class);
		// started consumes the queued intent, so each check sees only the intent its own click
		// queued.
		main.findViewById(R.id.btn_about).performClick();
		started(main, AboutActivity.class);
	}

	@Test
	public void aboutShowsBannerByRegionAndOpensItsAddress() {
		AboutActivity about = start(AboutActivity.class, null);
		assertEquals(R.drawable.adbanner1, drawableOf(about.findViewById(R.id.adimg)));
		about.findViewById(R.id.adimg).performClick();
		assertEquals("http://www.site-one.example/", shadowOf(about).getNextStartedActivity().getDataString());
		// Setting the region flag directly switches both the banner image and its address on the
		// next start.
		app().chkAsianCountry = true;
		about = start(AboutActivity.class, null);
		assertEquals(R.drawable.q_banner, drawableOf(about.findViewById(R.id.adimg)));
		about.findViewById(R.id.adimg).performClick();
		assertEquals("http://www.site-two.example/", shadowOf(about).getNextStartedActivity().getDataString());
	}
}
