/*
 * Schedules and cancels a repeating RTC_WAKEUP broadcast to AlarmReceiver. Both methods use the
 * one PendingIntent built in the constructor with request code 0, and that shared intent is what
 * lets cancelAlarm match the alarm setAlarm registered.
 */
package com.LorneTro.islamiccalendar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * The daily hadith alarm: fires AlarmReceiver every day at 8:00. Setting and cancelling go
 * through the same PendingIntent.
 */
public class AlarmCalss {

	private final AlarmManager alarmManager;
	private final PendingIntent pendingIntent;

	public AlarmCalss(Context context) {
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class),
				PendingIntent.FLAG_IMMUTABLE);
	}

	public void setAlarm() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 8);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		// If 8:00 today has already passed, or is this very instant, the first firing moves to
		// 8:00 tomorrow so the alarm does not go off at once.
		if (calendar.getTimeInMillis() <= System.currentTimeMillis())
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
				AlarmManager.INTERVAL_DAY, pendingIntent);
	}

	public void cancelAlarm() {
		alarmManager.cancel(pendingIntent);
	}
}
