/*
 * Splash screen that chooses a layout by screen size, sets two application flags and opens
 * MainViewPager on tap. onCreate records in GlobalClass whether the display matches the sizes that
 * get the _s3 layout, then starts a blinking animation on the tap prompt. It then calls
 * getUserLocale, which sets chkAsianCountry when the SIM or network country code appears in its
 * list; MainViewPager reads that flag in onResume.
 */
package com.LorneTro.islamiccalendar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import java.util.Locale;

@SuppressLint("HandlerLeak")
public class SplashActivity extends Activity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int height = dm.heightPixels;
		int width = dm.widthPixels;

		// Exactly 720x1280, or width 1080 with any height up to 1920, counts as a match; for
		// example 1080x1800 matches and 1440x2560 does not.
		if((width==720&&height==1280)||(width==1080&&height<=1920))
		{
			((GlobalClass)getApplication()).deviceS3=true;
			setContentView(R.layout.activity_splash_s3);
		}
		else
		{
			((GlobalClass)getApplication()).deviceS3=false;
			setContentView(R.layout.activity_splash);
		}

		TextView tvTap=(TextView)findViewById(R.id.txt_tap);
		Animation animBlink=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink_anim);
		tvTap.startAnimation(animBlink);
		getUserLocale();
	}
	public void onClick(View view)
	{
		Intent indexActivity=new Intent(this,MainViewPager.class);
		this.startActivity(indexActivity);
		// Finishing the splash keeps it out of the back stack, so Back from the pager does not
		// return here.
		SplashActivity.this.finish();
	}

	//Get User Locale

	public void getUserLocale()
	{
		String[] coutryCodes ={"il","gq","ag","ga","bw","by","ib","uy","mu","kn","mf","pa","mx","nc",
				"cw","gu","dm","bg","gd","kz","ly","lc","ve","ir","ro","cr","mp","sr","ai","br","vc","me",
				"tc","za","pe","mk","co","az","rs","th","cu","tn","do","tl","ck","jm","cn","ec","mv",
				"tm","ms","bz","ba","pw","gy","as","al","na","sv","ua","to","dz","xk","pm","eg","bt",
				"ws","ao","lk","py","jo","ki","ge","nu","am","mn","sz","ma","gt","sy","nr","id","bo",
				"vu","fj","cg","cd","iq","hn","ph","cv","in","wf","uz","vn","md","sb","tv","ni","gh",
				"la","pk","ng","pg","dj","eh","mh","sh","sd","kg","kh","st","cm","tj","ye","fm","mr",
				"ls","td","bd","sn","gm","ke","kp","tz","ci","zm","bj","ug","rw","sl","mm","bf","np",
				"km","ht","mz","et","tg","ml","gw","gn","tk","mg","af","sd","mw","ne","cf","er","lr",
				"so","bi","zw","cg","yt","mc","bl","mf","va","io"};

		TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		// An empty SIM country falls back to the network's country. Either code is lowercased
		// below before it is compared with the lowercase list.
		String countryCode = tm.getSimCountryIso();
		if (countryCode.equals("")) 
		{
			countryCode = tm.getNetworkCountryIso();
		}

		countryCode =  countryCode.toLowerCase(Locale.US);

		// The flag is only ever set to true here, never cleared, and a code listed twice just sets
		// it again.
		for(int pos=0;pos<coutryCodes.length;pos++)
		{
			if(countryCode.equals(coutryCodes[pos]))
			{
				((GlobalClass) getApplication()).chkAsianCountry=true;
			}
		}
	}
}
