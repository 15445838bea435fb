/*
 * Lets the user nudge the stored date adjustment up or down and save it. The preference holds
 * values offset by one from what is shown, so the screen displays value-1. Plus and Minus change
 * only the in-memory value, within -4 to 6 (shown as -5 to 5). Saving writes the value to both the
 * preference and the application object, then finishes with RESULT_OK.
 */
package com.LorneTro.islamiccalendar;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.LorneTro.sharedPreference.DateAdjustmentPref;

public class SettingsDialog extends Activity 
{
TextView tvNumber;
DateAdjustmentPref adjustPref;
/**
 * Adjustment in stored form, one above the number displayed.
 */
int value;
public static final int btnMinus=1;
public static final int btnPlus=2;
public static final int btnDefault=3;
public static final int btnSet=4;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings_dialog);
		adjustPref=new DateAdjustmentPref(this);
		tvNumber=(TextView)findViewById(R.id.tv_number);
		
		value=adjustPref.getAdjustmentValue();
		tvNumber.setText(String.valueOf(value-1));
	}
	
  public void onButtonClick(View view)
  {
	  // Each button's tag must be a numeric string matching the constants above; a non-numeric tag
	  // throws.
	  Integer btnClick=Integer.parseInt(view.getTag().toString());
	  if(btnClick!=null)
		{
			switch(btnClick)
			{
			case btnMinus:
				// Example: at -4 (shown -5), Minus makes -5, skips the display update and clamps
				// back to -4, so the screen stays at -5.
				value=value-1;
				if(value>=-4)	//yahan settable hai
				{
				 tvNumber.setText(String.valueOf(value-1));
				}
				if(value<-4)
				{
					value=-4;
				}
				break;
			case btnPlus:
				value=value+1;
				if(value<=6)	//yahan settable hai
				{
				 tvNumber.setText(String.valueOf(value-1));
				}
				if(value>6)
				{
					value=6;
				}
				break;
			case btnDefault:
				// Only this case and btnSet save. Default stores 1, which is displayed as 0.
				adjustPref.setAdjustmentValue(1);
				((GlobalClass)SettingsDialog.this.getApplication()).dateAdjustment=1;
				setResult(RESULT_OK);
				finish();							
				break;
			case btnSet:
				Log.v("Value",String.valueOf(value));
				// Saved as is; the clamping above keeps it within -4 to 6.
				adjustPref.setAdjustmentValue(value);
				((GlobalClass)SettingsDialog.this.getApplication()).dateAdjustment=value;
				setResult(RESULT_OK);
				finish();							
				break;
			}
		}
  }
}
