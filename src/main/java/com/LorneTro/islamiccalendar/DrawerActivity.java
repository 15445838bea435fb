/*
 * Hosts the app's main screen: a navigation drawer with ten entries, a content frame where the
 * calendar and other fragments are swapped, and a banner ad with a retry loop for when the device
 * is offline. onCreate wires the drawer, shows the calendar fragment, brings the daily
 * notification alarm in line with the stored choice, and sets up ads. Drawer taps go through
 * onItemClick to fragments, dialogs or other activities. Ad work follows the lifecycle: resume
 * starts the refresh runnable, pause stops it and destroy releases the banner, each gated on the
 * GlobalClass isPurchase flag. Static toolbar, ads_layout and mActivity give other code the live
 * instance, and a shared inActivityProcess flag keeps the notification and rating dialogs from
 * opening twice.
 */
package com.LorneTro.islamiccalendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.LorneTro.ads.AdaptiveAds;
import com.LorneTro.ads.InterstitialAdSingleton;
import com.LorneTro.sharedPreference.PurchasePreferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import fragment.calendar.swipe.CalenderFragment;

public class DrawerActivity extends AppCompatActivity implements ListView.OnItemClickListener
{
	/**
	 * Parallel to titles: both arrays have ten entries, so images[i] is the icon for titles[i],
	 * and adding a menu entry means adding to both in the same slot.
	 */
	public static int[] images = { R.drawable.home, R.drawable.hijricorrection,
			R.drawable.gotodrawer, R.drawable.dailyhadith,
			R.drawable.eventsdrawer, R.drawable.dailynotification,
			R.drawable.disclaimer, R.drawable.aboutus, R.drawable.share,
			R.drawable.rateus };
	Context context = this;
	Boolean isgoogle = false;
	public DrawerAdapter draweradapter;
	private DrawerLayout drawerlayout;
	ListView listview;
	int getItemPos;
	CalenderFragment mainFragment;
	FragmentTransaction ft;
	FragmentManager fm;
	ActionBarDrawerToggle actionBarDrawerToggle;
	String url;
	AlarmCalss alarmCalss;
	public static Toolbar toolbar;

	PurchasePreferences preferences;
	GlobalClass globalclass;
	LinearLayout linearlayoutbottom;
	PurchasePreferences mPurchasePreferences;
	PurchasePreferences prefs;
	public static FrameLayout ads_layout;

	public static final String MY_PREFS_NAME = "MyPrefsFile";
	public static boolean isDrawerOpen = false;
	public static boolean isRemoveAdsShown = false;

	ImageView adImage;
	private final Handler adsHandler = new Handler();
	private int timerValue = 3000;
	private int networkRefreshTime = 10000;
	public static final int HIJRI_DIFFERENCE_VALUE = 2;
	public static final String ACTION_APPLY_HIJRI_CORRECTION="refresh_date";
	AdView adview;
	public static Activity activity;
	Runnable runnable = new Runnable() {
		 
		@Override
		public void run() {
			}
		
	};

	Handler handler = new Handler();
	boolean exit_msg = false;
	/**
	 * Drawer labels in menu order; adapter row p shows titles[p - 1] because row 0 is the header,
	 * so onItemClick's case numbers are these indexes plus one.
	 */
	String[] titles = { "Home", "Hijri Correction", "Converter",
			"Daily Hadith", "Islamic Events", "Daily Notification",
			"Disclaimer", "About Us", "Share", "Rate Us" };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This static reference is what finishActivity uses. It points at the most recently
		// created instance until that instance is destroyed.
		mActivity = this;
		setContentView(R.layout.activity_drawer);

		SharedPreferences pref = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
		// Reads the "firstcheck" flag; onBackPressed writes it back as false each time back leaves
		// the drawer path.
		exit_msg = pref.getBoolean("firstcheck", false);
		ads_layout = (FrameLayout) findViewById(R.id.main_fram);
		globalclass = (GlobalClass) getApplication();
		drawerlayout = (DrawerLayout) findViewById(R.id.drawerlayout);
		listview = (ListView) findViewById(R.id.listview);
		linearlayoutbottom = (LinearLayout) findViewById(R.id.bottomlayout);
		draweradapter = new DrawerAdapter(context, R.layout.custom);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		prefs = new PurchasePreferences(context);
		listview.setAdapter(draweradapter);
		listview.setOnItemClickListener(this);
		toolbar.setTitle(R.string.toolbarTitle);
		setSupportActionBar(toolbar);
		// The drawer starts open on every creation, including recreation after a configuration
		// change.
		drawerlayout.openDrawer(Gravity.LEFT);
		getSupportActionBar().setHomeButtonEnabled(true);
		actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerlayout,
				toolbar, R.string.On, R.string.Of) {
			@Override
			public void onDrawerOpened(View drawerView) {
			}

			@Override
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
			}
		};
		drawerlayout.setDrawerListener(actionBarDrawerToggle);
		// Makes the toolbar's drawer indicator match the drawer's current state; it must run after
		// the toggle is registered as the drawer listener.
		actionBarDrawerToggle.syncState();

		mainFragment = new CalenderFragment();
		fm = getSupportFragmentManager();
		ft = fm.beginTransaction();
		// This first calendar fragment is not put on the back stack, so the back-stack count stays
		// 0 on the home screen, which is what onBackPressed checks.
		ft.replace(R.id.content_frame, mainFragment);
		ft.commit();
		toolbar.setTitle("Islamic Calendar");
		mPurchasePreferences = new PurchasePreferences(context);
		preferences = new PurchasePreferences(context);
		alarmCalss = new AlarmCalss(context);
		Selected = preferences.getAlarm();
		// Stored alarm choice is an index into array {"On", "Off"}: 0 re-arms the notification
		// after cancelling, any other value only cancels.
		if (Selected == 0) {
			alarmCalss.cancelAlarm();
			alarmCalss.setAlarm();
		} else
			alarmCalss.cancelAlarm();
		initializeAdds();
		// The interstitial is shown only if it has already loaded; otherwise nothing is shown and
		// there is no later retry from here.
		if (!(((GlobalClass) getApplication()).isPurchase))
			showInterstitialAds();
		// The notice dialog opens on every onCreate, on top of the drawer opened above.
		open();
	}

	public void open() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Hijri date is according to  lunar calendar of saudi Arabia.");
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private void showInterstitialAds() {
		if (InterstitialAdSingleton.getInstance().getAd().isLoaded()) {
			InterstitialAdSingleton.getInstance().getAd().show();
		}
	}

	private void sendAnalyticsData(String value) {
		Tracker t = ((GlobalClass) getApplication()).getTracker();
		// set screen name
		t.setScreenName(value);
		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());
	}
	/**
	 * Builds the banner only when a network is present; offline at creation, adview stays null,
	 * and startAdsCall then returns early, so no ad is built until the activity is created again.
	 */
	private void initializeAdds() {
		if (isNetworkConnected()) {
			// Banner adds code
			AdaptiveAds adaptiveAds = new AdaptiveAds(this);
			FrameLayout frameLayout = (FrameLayout) findViewById(R.id.adContainerView);
			adview = new AdView(this);
			adview.setAdUnitId(getString(R.string.admob_id));
			frameLayout.addView(adview);
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
			// The adaptive size comes from AdaptiveAds and is set before loadAd is called.
			adview.setAdSize(adaptiveAds.getAdSize());
			adview.loadAd(adRequest);

		} else if (adview != null) {
			adview.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (!(((GlobalClass) getApplication()).isPurchase))
			stopAdsCall();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (!(((GlobalClass) getApplication()).isPurchase))
			destroyAds();
		// Static fields are cleared only when they still point at this instance, so an older
		// instance destroyed after a newer one was created leaves the newer one's references in
		// place.
		if (mActivity == this) {
			mActivity = null;
			toolbar = null;
			ads_layout = null;
		}

	}

	/**
	 * With no active network, getActiveNetworkInfo gives null and the result is false; the network
	 * must also report both connected and available to count.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null && ni.isConnected() && ni.isAvailable()) {
			return true;
		} else
			return false;
	}

	/**
	 * Online, it loads one fresh ad and does not reschedule itself. Offline, it reposts itself
	 * after networkRefreshTime, 10000 ms, so it polls every ten seconds until the network returns
	 * and then loads once.
	 */
	private final void updateUIAds() {

		if (isNetworkConnected()) {
			AdRequest request = new AdRequest.Builder().build();
			adview.loadAd(request);
		} else {
			// offline: retry after a longer delay
			timerValue = networkRefreshTime;
			// Removing before posting keeps at most one pending run of the refresh runnable on
			// adsHandler.
			adsHandler.removeCallbacks(sendUpdatesAdsToUI);
			adsHandler.postDelayed(sendUpdatesAdsToUI, timerValue);
		}

	}

	private static final String LOG_TAG = "Ads";
	private Runnable sendUpdatesAdsToUI = new Runnable() {
		public void run() {
			Log.v(LOG_TAG, "Recall");
			updateUIAds();
		}
	};

	/**
	 * Called from onResume for non-purchasers; the delay of 0 makes the first refresh run as soon
	 * as the main thread is free.
	 */
	public void startAdsCall() {
		Log.i(LOG_TAG, "Starts");
		if (adview == null)
			return;
		if (isNetworkConnected()) {
			adview.setVisibility(View.VISIBLE);
		} else
			adview.setVisibility(View.GONE);
		adview.resume();
		adsHandler.removeCallbacks(sendUpdatesAdsToUI);
		adsHandler.postDelayed(sendUpdatesAdsToUI, 0);
	}

	/**
	 * Removing the callback on pause stops the offline polling loop, so no ad requests are made
	 * while the activity is in the background.
	 */
	public void stopAdsCall() {
		Log.e(LOG_TAG, "Ends");
		adsHandler.removeCallbacks(sendUpdatesAdsToUI);
		if (adview != null)
			adview.pause();

	}

	public void destroyAds() {
		Log.e(LOG_TAG, "Destroy");
		if (adview != null)
			adview.destroy();

		// Nulling adview makes startAdsCall and stopAdsCall return without touching the banner
		// after destruction.
		adview = null;
	}

	public void onClickAdImage(View view)
	{

	}

	@Override
	protected void onResume() {
		super.onResume();

		isRemoveAdsShown= false;
		// Clears the dialog guard in case a dialog's listeners did not run before the activity
		// left the foreground.
		inActivityProcess = false;

		if (((GlobalClass) getApplication()).isPurchase) {
			if (adImage != null)
				adImage.setVisibility(View.GONE);
			if (adview != null)
				adview.setVisibility(View.GONE);
		} else {
			startAdsCall();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		if (id == android.R.id.home) {
			// The home item finishes the activity; the super call below still runs afterwards.
			finish();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the Hijri correction screen is started for a result here (request code 1), though
		// any request code with RESULT_OK refreshes the calendar pager and broadcasts
		// ACTION_APPLY_HIJRI_CORRECTION.
		if (resultCode == Activity.RESULT_OK) {
			CalenderFragment.vpAdapter.notifyDataSetChanged();
			sendBroadcast(new Intent(ACTION_APPLY_HIJRI_CORRECTION));
		}
	}

	/**
	 * Holds the notification choice: 0 for "On", 1 for "Off". onCreate and AlarmSettings load it
	 * from preferences, and the dialog's radio buttons overwrite it.
	 */
	int Selected;


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The drawer closes before every action, including a tap on the header row (position 0),
		// which falls to default and does nothing else.
		drawerlayout.closeDrawer(Gravity.START);

		switch (position) {
		// Home replaces the content with a new calendar fragment without adding to the back stack,
		// so earlier back-stack entries stay beneath it.
		case 1:
			mainFragment = new CalenderFragment();
			ft = fm.beginTransaction();
			ft.replace(R.id.content_frame, mainFragment);
			ft.commit();
			toolbar.setTitle("Islamic Calendar");
			break;
		case 2:
			Intent hijriCorrection = new Intent(this, SettingsDialog.class);
			// The result comes back in onActivityResult with request code 1.
			startActivityForResult(hijriCorrection, 1);
			sendEvent("Hijri Correction");

			break;
		case 3:
			ConverterFragment mainconverter = new ConverterFragment();
			ft = fm.beginTransaction();
			ft.replace(R.id.content_frame, mainconverter);
			// Entries from Converter through About Us are put on the back stack, so back returns
			// to the previous fragment rather than showing the exit dialog.
			ft.addToBackStack(null);
			ft.commit();
			toolbar.setTitle("Converter");
			break;

		case 4:
			Dailyhadith dailyhadith = new Dailyhadith();
			ft = fm.beginTransaction();
			ft.replace(R.id.content_frame, dailyhadith);
			Bundle hadithArgs = new Bundle();
			// pass data to fragment
			hadithArgs.putInt("position", prefs.getnumber());
			dailyhadith.setArguments(hadithArgs);

			ft.addToBackStack(null);
			ft.commit();
			toolbar.setTitle("Daily Hadith");
			break;
		case 5:
			EventsFragment eventsFragment = new EventsFragment();
			ft = fm.beginTransaction();
			ft.replace(R.id.content_frame, eventsFragment);
			ft.addToBackStack(null);
			ft.commit();
			toolbar.setTitle("Islamic Events");
			sendAnalyticsData("Index Screen");
			break;
		case 6:
			AlarmSettings();
			sendEvent("Notification");
			break;

		case 7:
			Fragment pageFragment = new disclaimerFragment();
			ft = fm.beginTransaction();
			ft.replace(R.id.content_frame, pageFragment);
			ft.addToBackStack(null);
			Bundle pageArgs = new Bundle();
			// pass data to fragment
			pageArgs.putInt("INDEX", 8);
			pageFragment.setArguments(pageArgs);
			ft.commit();
			toolbar.setTitle("Disclaimer");
			sendEvent("Disclaimer");
			break;

		case 8:
			pageFragment = new AboutFragment();
			ft = fm.beginTransaction();
			ft.replace(R.id.content_frame, pageFragment);
			pageArgs = new Bundle();
			// pass data to fragment
			pageArgs.putInt("INDEX", 8);
			pageFragment.setArguments(pageArgs);
			ft.addToBackStack(null);
			ft.commit();
			toolbar.setTitle("About Us");
			sendAnalyticsData("About Us");
			break;

		case 9:
			Intent shareapp = new Intent(Intent.ACTION_SEND);
			shareapp.setType("text/plain");
			shareapp.putExtra(Intent.EXTRA_SUBJECT, "Islamic Calendar");
			shareapp.putExtra(
					Intent.EXTRA_TEXT,
					"I just found this Beautiful App \"Islamic Calendar\" on Play store "
							+ "https://play.google.com/store/apps/details?id=com.LorneTro.islamiccalendar");
			startActivity(Intent.createChooser(shareapp, "Share via"));

			break;

		case 10:
			// Passing false means the dialog's "Later" button only closes the dialog and does not
			// finish the activity.
			rateUs(false);
			break;

		default:

			break;
		}
	}

	/**
	 * Sends each event under the "IslamicCalendar" category through the analytics singleton.
	 */
	private void sendEvent(String eventAction) {
		AnalyticSingaltonClass.getInstance(this).sendEventAnalytics(
				"IslamicCalendar", eventAction);
	}

	/**
	 * Set while the notification or rating dialog is open; a second request while it is true is
	 * ignored.
	 */
	boolean inActivityProcess = false;

	
	/**
	 * Position 0 of this adapter is the drawer header, so a menu row at position p shows titles[p
	 * - 1] and images[p - 1]. The count is titles.length plus one for the header row.
	 */
	public class DrawerAdapter extends ArrayAdapter<String> {
		RelativeLayout relativelayout, seprator;
		RelativeLayout relativeLayout2;
		ImageView imageview;
		TextView Adaptertextview;
		Context adaptercontext;
		int Resourcelayout;

		public DrawerAdapter(Context context, int layout) {
			super(context, layout, titles);
			adaptercontext = context;
			Resourcelayout = layout;
		}

		@Override
		public int getCount() {
			// One more than titles.length for the header row: 11 rows for the ten titles.
			return titles.length + 1;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// A fresh row is inflated on every call instead of reusing view, and the adapter
			// fields hold only the most recent row's views.
			view = ((Activity) adaptercontext).getLayoutInflater().inflate(
					Resourcelayout, parent, false);
			Adaptertextview = (TextView) view.findViewById(R.id.textViewName);
			relativelayout = (RelativeLayout) view
					.findViewById(R.id.relative_layout);
			relativeLayout2 = (RelativeLayout) view.findViewById(R.id.footer);
			seprator = (RelativeLayout) view.findViewById(R.id.seprator_line);
			// Row 7 shows titles[6], "Disclaimer", so the separator line appears above that entry
			// and is hidden on every other row.
			if (position == 7)
				seprator.setVisibility(View.VISIBLE);
			else
				seprator.setVisibility(View.GONE);
			imageview = (ImageView) view.findViewById(R.id.imageViewIcon);

			// position 0 is the drawer header; menu rows start at 1
			if (position == 0) {
				relativelayout.setVisibility(View.VISIBLE);
				relativeLayout2.setVisibility(View.GONE);

			} else {
				relativelayout.setVisibility(View.GONE);
				relativeLayout2.setVisibility(View.VISIBLE);
				Adaptertextview.setText(titles[position - 1]);
				imageview.setImageResource(images[position - 1]);
				// The typeface comes from the application's GlobalClass instance.
				Adaptertextview.setTypeface(globalclass.Regularfont);

			}

			return view;
		}
	}

	private void AlarmSettings() {
		if (!inActivityProcess) {
			inActivityProcess = true;
			Selected = preferences.getAlarm();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Notifications");
			// The radio list starts at the stored choice; a tap only changes Selected, and nothing
			// is saved unless Ok is pressed.
			builder.setSingleChoiceItems(array, Selected,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							Selected = which;
						}
					});
			builder.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Cancel leaves the stored choice alone; the next opening reloads
							// Selected from preferences, so the tapped value is discarded.
							inActivityProcess = false;
						}
					});
			builder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							inActivityProcess = false;
							// Saves the choice, then arms the alarm for 0 ("On") or cancels it for
							// 1 ("Off").
							preferences.setAlarm(Selected);
							if (Selected == 0) {
								alarmCalss.setAlarm();
							} else {
								alarmCalss.cancelAlarm();
							}
						}
					});
			AlertDialog dialog = builder.create();
			// Dismissal by any route, including back or an outside tap, clears the guard so the
			// dialog can open again.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					
					inActivityProcess=false;
				}
			});

			dialog.show();
		}
	}

	String array[] = { "On", "Off" };

	private void rateUs(final boolean isFromDrawer) {
		if (!inActivityProcess) {
			inActivityProcess = true;
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("Rate Us");
			builder.setMessage("We value your feedback, please let us know what do you feel about this app.");
			builder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The rating flag is saved before the store is opened, so it is set
							// even if neither link can be opened.
							mPurchasePreferences.setRateUs();
							try {
								Intent i = new Intent(Intent.ACTION_VIEW);
								// The market: scheme needs a store app; if none handles it,
								// startActivity throws and the https fallback below is tried.
								i.setData(Uri.parse("market://details?id=com.LorneTro.islamiccalendar"));

								startActivity(i);
							} catch (Exception e) {
								try {
									String baseUrl = "https://market.android.com/details?id=com.LorneTro.islamiccalendar";
									Uri uri = Uri.parse(baseUrl);
									Intent intent = new Intent(
											Intent.ACTION_VIEW, uri);
									// Only on this fallback path is the activity finished after
									// the browser is launched; if that also throws, a toast is
									// shown instead.
									startActivity(intent);

									((Activity) context).finish();
								} catch (Exception anfe) {
									Toast.makeText(context,
											"No Application Found to open link",
											Toast.LENGTH_SHORT).show();
								}

							}
						}
					});
			builder.setNegativeButton("Later",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (isFromDrawer)
								((Activity) context).finish();
						}
					}).setOnCancelListener(
					new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialogInterface) {
							// Cancelling with back or an outside tap clears the guard; the dismiss
							// listener below also clears it.
							inActivityProcess = false;
						}
					});
			AlertDialog dialog = builder.create();
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					
					inActivityProcess=false;
				}
			});

			dialog.show();
		}
	}

	public static Activity mActivity = null;

	/**
	 * Finishes whichever instance onCreate registered last; if that instance has been destroyed,
	 * mActivity is null and nothing happens.
	 */
	public static final void finishActivity() {
		if (mActivity != null)
			mActivity.finish();
	}

	/**
	 * Chooses url from the installing store's package name: the Play Store installer gets the
	 * store app link for "ShareApp" and a publisher search otherwise, an installer starting with
	 * "com.amazon" gets that store's link (with showAll=1 for "ShareApp"), and any other or null
	 * installer gets an empty url. If the lookup throws NameNotFoundException, url is left
	 * unchanged.
	 */
	private void getPackageInfo(String value) {
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(),
					0);
			String myInstaller = pm.getInstallerPackageName(ai.packageName);

			if ("com.android.vending".equals(myInstaller)) {
				if (value.equals("ShareApp")) {
					url = "https://play.google.com/store/apps/details?id=com.LorneTro.islamiccalendar";
				} else {
					url = "market://search?q=pub:Example+Publisher";
				}

			} else if (myInstaller != null && myInstaller.startsWith(
					"com.amazon")) {
				if (!value.equals("ShareApp")) {

					url = "http://www.amazon.com/gp/mas/dl/android?p=com.LorneTro.islamiccalendar";
				} else {

					url = "http://www.amazon.com/gp/mas/dl/android?p=com.LorneTro.islamiccalendar&showAll=1";
				}
			}

			else
				url = "";

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	boolean checkAlarmActivity = true;

	boolean checkActivity = false;

	@Override
	public void onBackPressed() {
		// An open drawer takes the back press first, so closing the drawer never triggers the exit
		// dialog.
		if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
			drawerlayout.closeDrawer(GravityCompat.START);
		} else {
			SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
			editor.putBoolean("firstcheck", false);
			editor.apply();
			// A count of 0 means only the first screen is showing, either the calendar added in
			// onCreate or a Home replacement, so back asks to rate or exit instead of leaving at
			// once.
			if(getSupportFragmentManager().getBackStackEntryCount() == 0) {
				new AlertDialog.Builder(this).setTitle("Rate us")
						.setMessage("Share your  experiece via rating this app").setCancelable(true)
						.setNegativeButton("Exit App", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Exit goes through the static finishActivity, which finishes the
								// instance most recently registered in onCreate.
								finishActivity();
							}
						})
						.setPositiveButton("Rate us", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
								// Unlike rateUs, there is no https fallback: if no app handles the
								// market: link, a toast is shown.
								try {
									startActivity(goToMarket);
								} catch (ActivityNotFoundException e) {
									Toast.makeText(context, "No Application Found to open link", Toast.LENGTH_SHORT).show();
								}
							}
						}).show();
			}
			else
				super.onBackPressed();
		}
	}

	/**
	 * Maps the four AdRequest error codes to readable text; any other code gives an empty string.
	 */
	private String getErrorReason(int errorCode) {
		String errorReason = "";
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		}
		return errorReason;
	}
}
