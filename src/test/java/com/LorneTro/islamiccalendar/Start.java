/*
 * Runs the app under Robolectric and prints the visible view tree of the screen it opens. start
 * uses the launcher intent when the activity property is empty, or else an explicit intent to that
 * class name in the app's package. launch builds, shows and idles the activity, and print walks
 * the views depth-first. On the launcher path the splash screen is printed, its content root
 * clicked, and the activity it queued is launched before the final print and any showing dialog.
 */
package com.LorneTro.islamiccalendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host, Robolectric, and prints what the screen shows (README: "Start").
 * With no -Dactivity it starts the MAIN/LAUNCHER activity as Android would, taps the splash and
 * prints the screen that opens; -Dactivity=DrawerActivity starts that declared activity instead.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// An empty default means no activity was named, which selects the launcher path below.
		String name = System.getProperty("activity", "");
		Intent intent = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
				: new Intent().setClassName(app, app.getPackageName() + "." + name);
		Activity activity = launch(intent);
		if (name.isEmpty()) {
			print(activity.getWindow().getDecorView(), "");
			((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performClick();
			System.out.println("-- tap --");
			// The click only records the started intent on the shadow, so the next screen has to
			// be launched by hand from it.
			activity = launch(shadowOf(activity).getNextStartedActivity());
		}
		print(activity.getWindow().getDecorView(), "");
		// Only the most recent dialog is checked, and it is printed only while still showing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
			print(dialog.getWindow().getDecorView(), "dialog ");
	}

	private static Activity launch(Intent intent) throws ClassNotFoundException {
		System.out.println("== " + intent.getComponent().getShortClassName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().visible().get();
		// Draining the main looper runs work posted during creation before the screen is read.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static void print(View view, String indent) {
		// Hidden views and views with no on-screen area are skipped along with their whole
		// subtree.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect()))
			return;
		// Views without an id get an empty name. A TextView prints with its text either way, and
		// other views print only when they have an id.
		String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		if (view instanceof TextView)
			System.out.println(indent + view.getClass().getSimpleName() + " " + id + ": " + ((TextView) view).getText());
		else if (!id.isEmpty())
			System.out.println(indent + view.getClass().getSimpleName() + " " + id);
		// Each child is printed one space deeper than its parent.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + " ");
	}
}
