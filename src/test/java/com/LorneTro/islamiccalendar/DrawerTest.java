/*
 * Robolectric tests of DrawerActivity and of what its drawer rows lead to. Each test starts the
 * activity through TabbedTest.start, taps rows by position with click, and reads the fragment in
 * content_frame or the latest AlertDialog. The tests cover the opening state and back steps, the
 * page each row opens, a Hijri correction result flowing back into the calendar, the daily hadith
 * page, and the alarm choice and what a fired alarm does. They also check how DBManager copies its
 * store depending on the saved version.
 */
package com.LorneTro.islamiccalendar;

import static com.LorneTro.islamiccalendar.TabbedTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.LorneTro.sharedPreference.DBManager;
import com.LorneTro.sharedPreference.Hadith;
import com.LorneTro.sharedPreference.PurchasePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;

/**
 * The drawer generation: the drawer screen, its items, the daily hadith, the daily notification
 * and the hadith store.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

	private final Context app = RuntimeEnvironment.getApplication();

	private static void click(DrawerActivity drawer, int position) {
		ListView list = drawer.findViewById(R.id.listview);
		// performItemClick with a null view runs the list's item listener for that position. idle
		// then lets the resulting fragment change finish.
		list.performItemClick(null, position, position);
		idle();
	}

	private static Fragment page(DrawerActivity drawer) {
		return drawer.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void drawerOpensWithMenuNoticeAndCalendarAndBackStepsOut() {
		DrawerActivity drawer = TabbedTest.start(DrawerActivity.class, null);
		DrawerLayout layout = drawer.findViewById(R.id.drawerlayout);
		ListView list = drawer.findViewById(R.id.listview);
		assertTrue(layout.isDrawerOpen(list));
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.relative_layout).getVisibility());
		View row = list.getChildAt(2);
		assertEquals("Hijri Correction", ((TextView) row.findViewById(R.id.textViewName)).getText().toString());
		assertEquals(R.drawable.hijricorrection,
				shadowOf(((ImageView) row.findViewById(R.id.imageViewIcon)).getDrawable()).getCreatedFromResId());
		assertEquals("Hijri date is according to  lunar calendar of saudi Arabia.",
				shadowOf(dialog()).getMessage().toString());
		assertTrue(page(drawer) instanceof fragment.calendar.swipe.CalenderFragment);
		assertEquals("Islamic Calendar", DrawerActivity.toolbar.getTitle().toString());

		drawer.onBackPressed();
		// The drawer closes with an animation, so the looper runs a second ahead and computeScroll
		// finishes the slide before isDrawerOpen is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		layout.computeScroll();
		idle();
		assertFalse(layout.isDrawerOpen(list));
		click(drawer, 3);
		assertTrue(page(drawer) instanceof ConverterFragment);
		drawer.onBackPressed();
		idle();
		assertTrue(page(drawer) instanceof fragment.calendar.swipe.CalenderFragment);
		// With the calendar back on top and the drawer closed, Back brings up a rating dialog
		// instead of leaving.
		drawer.onBackPressed();
		assertEquals("Rate us", shadowOf(dialog()).getTitle().toString());
		// With no store app, rating says so instead of crashing.
		shadowOf(drawer.getApplication()).checkActivities(true);
		// checkActivities(true) makes starting an intent with no matching activity fail, and the
		// positive button answers that failure with a toast.
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("No Application Found to open link", ShadowToast.getTextOfLatestToast());
		drawer.onBackPressed();
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// The negative button of the second rating dialog finishes the activity.
		assertTrue(drawer.isFinishing());
	}

	@Test
	public void drawerItemsOpenTheirPagesAndShare() {
		DrawerActivity drawer = TabbedTest.start(DrawerActivity.class, null);
		// Row 5 opens the events page and rows 7 and 8 show plain text pages. Row 1 returns to the
		// calendar, and row 9 starts a share chooser whose text names the app.
		click(drawer, 5);
		assertTrue(page(drawer) instanceof EventsFragment);
		assertEquals("Islamic Events", DrawerActivity.toolbar.getTitle().toString());
		click(drawer, 7);
		assertTrue(((TextView) page(drawer).getView()).getText().toString().contains("Hijri Correction"));
		click(drawer, 8);
		assertTrue(((TextView) page(drawer).getView()).getText().toString().startsWith("Islamic Calendar\nVersion"));
		click(drawer, 1);
		assertTrue(page(drawer) instanceof fragment.calendar.swipe.CalenderFragment);
		click(drawer, 9);
		Intent chooser = shadowOf(drawer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
				.contains("\"Islamic Calendar\""));
	}

	@Test
	public void hijriCorrectionResultRedrawsTheCalendar() {
		DrawerActivity drawer = TabbedTest.start(DrawerActivity.class, null);
		ViewPager pager = drawer.findViewById(R.id.calendar_pager);
		LocalDate first = LocalDate.now().withDayOfMonth(1);
		click(drawer, 2);
		// Row 2 starts SettingsDialog for a result. The test runs that dialog itself and hands its
		// result code back to the drawer as if it had returned.
		ShadowActivity.IntentForResult request = shadowOf(drawer).getNextStartedActivityForResult();
		assertEquals(SettingsDialog.class.getName(), request.intent.getComponent().getClassName());
		SettingsDialog dialog = TabbedTest.start(SettingsDialog.class, request.intent);
		TabbedTest.press(dialog, "2", 1);
		TabbedTest.press(dialog, "4", 1);
		shadowOf(drawer).receiveResult(request.intent, shadowOf(dialog).getResultCode(), null);
		idle();
		// After the result, the first cell of this month shows the Hijri day of the following
		// Gregorian day, which is a one-day correction.
		assertEquals(String.valueOf(HijrahDate.from(first.plusDays(1)).get(ChronoField.DAY_OF_MONTH)),
				CalendarTest.hijriDay(CalendarTest.cell(pager, first)));
	}

	@Test
	public void dailyHadithShowsStoredNumberInBothLanguages() {
		DrawerActivity drawer = TabbedTest.start(DrawerActivity.class, null);
		// Row 4 opens the daily hadith page. In a fresh state it shows hadith 1, checked by its
		// English reference and the start of both texts.
		click(drawer, 4);
		View page = page(drawer).getView();
		assertEquals("Hadith 1, related by al-Bukhari and Muslim",
				((TextView) page.findViewById(R.id.tv_reference_en)).getText().toString());
		assertTrue(((TextView) page.findViewById(R.id.tv_hadith_en)).getText().toString().startsWith("Actions are only by intentions"));
		assertTrue(((TextView) page.findViewById(R.id.tv_hadith_ar)).getText().toString().startsWith("إنما الأعمال بالنيات"));
		assertTrue(((TextView) page.findViewById(R.id.tv_reference_ar)).getText().length() > 0);
	}

	private static void choose(DrawerActivity drawer, int which) {
		// Row 6 opens the notification choice dialog. The item at index which is picked from its
		// list and confirmed with the positive button.
		click(drawer, 6);
		dialog().getListView().performItemClick(null, which, which);
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void notificationChoiceSetsOrCancelsAlarmAndAlarmMovesTheHadith() throws Exception {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		DrawerActivity drawer = TabbedTest.start(DrawerActivity.class, null);
		// Starting the drawer schedules one daily alarm. Choice 1 stores 1 and clears the alarm,
		// and choice 0 stores 0 and schedules it again.
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(AlarmManager.INTERVAL_DAY, alarms.getNextScheduledAlarm().interval);
		choose(drawer, 1);
		assertEquals(1, new PurchasePreferences(app).getAlarm());
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		choose(drawer, 0);
		assertEquals(0, new PurchasePreferences(app).getAlarm());

		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// Sending the scheduled PendingIntent runs AlarmReceiver. Number 1 advances to 2, and the
		// notification carries hadith 2's reference and opens DrawerActivity.
		alarm.operation.send();
		idle();
		assertEquals(2, new PurchasePreferences(app).getnumber());
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification posted = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("Hadith 2, related by Muslim", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(DrawerActivity.class.getName(),
				shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

		// The store has three rows, so number 3 wraps to 1 on the next firing.
		new PurchasePreferences(app).setnumber(3);
		alarm.operation.send();
		idle();
		assertEquals(1, new PurchasePreferences(app).getnumber());
	}

	@Test
	public void hadithStoreCopiesOnFirstUseAndAgainWhenVersionIsNotNewer() throws Exception {
		PurchasePreferences prefs = new PurchasePreferences(app);
		DBManager db = new DBManager(app);
		db.createDataBase();
		// A copy records DATABASE_VERSION + 1 as the saved version, and the copied store holds
		// three hadith.
		assertEquals(DBManager.DATABASE_VERSION + 1, prefs.chkDbVersion());
		assertEquals(3, db.getAllHadith().size());
		db.addhadith(new Hadith("ar", "hadith ar", "en", "hadith en", 0, "0"));
		assertEquals("hadith en", db.getAllHadith().get(3).getHadith_EN());
		// updateHadith returns the number of rows changed: 1 when it marks id 2 as a favourite,
		// and 0 for id 99, where nothing matches.
		assertEquals(1, db.updateHadith(1, 2));
		assertEquals("1", db.gethadith(2).getFav());
		assertEquals(0, db.updateHadith(1, 99));
		db.delectHadith(1);
		// Because the saved version is newer than DATABASE_VERSION, createDataBase keeps the
		// edited store. The added row stays and id 1 stays deleted, leaving three rows that start
		// at id 2.
		db.createDataBase();
		assertEquals(3, db.getAllHadith().size());
		assertEquals(2, db.getAllHadith().get(0).getId().intValue());

		// Setting the saved version back to DATABASE_VERSION makes the next createDataBase copy
		// again, which restores id 1 and clears the favourite.
		prefs.setDbVersion(DBManager.DATABASE_VERSION);
		db.createDataBase();
		assertEquals(3, db.getAllHadith().size());
		assertEquals("0", db.gethadith(2).getFav());
		assertEquals(1, db.getAllHadith().get(0).getId().intValue());
	}
}
