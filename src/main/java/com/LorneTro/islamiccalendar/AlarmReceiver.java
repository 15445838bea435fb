/*
 * On each alarm broadcast, advances the stored hadith number through the hadith database and saves
 * it. It then posts a notification whose text is that hadith's English reference and whose tap
 * opens DrawerActivity. createDataBase runs before any read, and a failure there is only printed.
 * The channel is created on every run, and the fixed notification id 1 means each new post
 * replaces the one before.
 */
package com.LorneTro.islamiccalendar;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.LorneTro.sharedPreference.DBManager;
import com.LorneTro.sharedPreference.Hadith;
import com.LorneTro.sharedPreference.PurchasePreferences;

import java.io.IOException;

/**
 * Runs on the daily alarm: the next hadith, back to 1 after the last row, becomes the daily one,
 * and a notification with its reference opens DrawerActivity.
 */
public class AlarmReceiver extends BroadcastReceiver {

	private static final String CHANNEL_ID = "daily_hadith";

	@Override
	public void onReceive(Context context, Intent intent) {
		PurchasePreferences prefs = new PurchasePreferences(context);
		DBManager dbManager = new DBManager(context);
		try {
			dbManager.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		int number = prefs.getnumber();
		// Wraps to 1 once the number reaches the row count. With three rows, 1 becomes 2 and 3
		// becomes 1.
		number = number >= dbManager.getAllHadith().size() ? 1 : number + 1;
		Hadith hadith = dbManager.gethadith(number);
		prefs.setnumber(number);

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
				context.getString(R.string.daily_hadith), NotificationManager.IMPORTANCE_DEFAULT));
		PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, DrawerActivity.class),
				PendingIntent.FLAG_IMMUTABLE);
		manager.notify(1, new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.dailyhadith)
				.setContentTitle(context.getString(R.string.daily_hadith))
				.setContentText(hadith.getRefrence_EN())
				.setContentIntent(open)
				.setAutoCancel(true)
				.build());
	}
}
