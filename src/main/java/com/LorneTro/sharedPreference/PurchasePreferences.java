/*
 * Wraps one private SharedPreferences file in typed getters and setters. It stores flags and
 * counters such as purchase state, ad and exit counts, a checked list position, an alarm value and
 * the stored database version. The editor is created once in the constructor and reused, and every
 * setter commits synchronously, so a value is on disk when the call returns. Getters fall back to
 * defaults when a key is absent: 0 for counters, false for flags, and 1 for number.
 */
package com.LorneTro.sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

public class PurchasePreferences {

    private static final String PREF_NAME = "BillingPref";

    public static final String NUMBER = "number";
    public static final String DATABASE_VERSION = "dbversion";
    public static final String PURCHASED = "purchased";
    /**
     * AD_COUNT and ADCOUNT are different keys: the first backs the exit count, the second the ad
     * count.
     */
    public static final String AD_COUNT = "ad_count";
    public static final String RATE_US = "rate_us_popup";
    public static final String ADCOUNT = "AdCount";
    public static final String KEYCHECKEDITEMPOSITION = "checkedItemPosition";
    public static final String Alarmkey = "alarmkey";

    Context _context;

    int PRIVATE_MODE = Context.MODE_PRIVATE;

    SharedPreferences pref;

    SharedPreferences.Editor editor;

    public PurchasePreferences(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public int getAlarm() {
        return pref.getInt(Alarmkey, 0);
    }

    public void setAlarm(int alarm) {
        editor.putInt(Alarmkey, alarm);
        editor.commit();
    }

    public void setAdCount(int adcount) {
        editor.putInt(ADCOUNT, adcount);
        editor.commit();
    }

    public int getAdCount() {
        return pref.getInt(ADCOUNT, 0);
    }

    public void setPurchased(boolean purchased) {
        editor.putBoolean(PURCHASED, purchased);
        editor.commit();
    }

    public boolean getPurchased() {
        return pref.getBoolean(PURCHASED, false);
    }

    /**
     * Removes every key, including dbversion, so the next DBManager.createDataBase reads 0 and
     * copies the asset database again.
     */
    public void clearStoredData() {
        editor.clear();
        editor.commit();
    }

    public void setRateUs() {
        editor.putBoolean(RATE_US, true);
        editor.commit();
    }

    public boolean getRateUs() {
        return pref.getBoolean(RATE_US, false);
    }

    public void saveCheckPosition(int position) {
        editor.putInt(KEYCHECKEDITEMPOSITION, position);
        editor.commit();
    }

    public int getCheckPosition() {
        return pref.getInt(KEYCHECKEDITEMPOSITION, 0);
    }

    /**
     * Returns 0 when never set, which DBManager treats as older than any version, triggering a
     * copy.
     */
    public int chkDbVersion() {
        return pref.getInt(DATABASE_VERSION, 0);
    }

    public void setDbVersion(int version) {
        editor.putInt(DATABASE_VERSION, version);
        editor.commit();
    }

    public int getExitCount() {
        return pref.getInt(AD_COUNT, 0);
    }

    public void setExitCount(int adCount) {
        editor.putInt(AD_COUNT, adCount);
        editor.commit();
    }

    public int getnumber() {
        return pref.getInt(NUMBER, 1);
    }

    public void setnumber(int number) {
        editor.putInt(NUMBER, number);
        editor.commit();
    }
}
