/*
 * Keeps one lazily created instance that holds the GlobalClass application object, and sends each
 * category and action pair as an event hit through its tracker.
 */
package com.LorneTro.islamiccalendar;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;

/**
 * Sends analytics event hits through the app's one tracker.
 */
public class AnalyticSingaltonClass {

	private static AnalyticSingaltonClass instance;
	private final GlobalClass globalClass;

	private AnalyticSingaltonClass(Context context) {
		// Only the application context is kept, so the instance does not hold on to the Activity
		// it was first given.
		globalClass = (GlobalClass) context.getApplicationContext();
	}

	public static synchronized AnalyticSingaltonClass getInstance(Context context) {
		if (instance == null)
			instance = new AnalyticSingaltonClass(context);
		return instance;
	}

	public void sendEventAnalytics(String category, String action) {
		globalClass.getTracker().send(new HitBuilders.EventBuilder()
				.setCategory(category).setAction(action).build());
	}
}
