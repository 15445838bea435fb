/*
 * Builds the page for one hadith. The number comes from the "position" argument, the row is read
 * through DBManager once createDataBase has prepared the store, and the Arabic and English texts
 * and references fill four TextViews.
 */
package com.LorneTro.islamiccalendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.LorneTro.sharedPreference.DBManager;
import com.LorneTro.sharedPreference.Hadith;

import java.io.IOException;

/**
 * Shows the hadith numbered by the "position" argument, in Arabic and English with references.
 */
public class Dailyhadith extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_hadith, container, false);
		DBManager dbManager = new DBManager(getActivity());
		try {
			// The store is prepared before the query so the table exists on first use. An
			// IOException is only printed.
			dbManager.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Bundle.getInt returns 0 when "position" is absent.
		Hadith hadith = dbManager.gethadith(getArguments().getInt("position"));
		((TextView) rootView.findViewById(R.id.tv_reference_ar)).setText(hadith.getRefrence_AR());
		((TextView) rootView.findViewById(R.id.tv_hadith_ar)).setText(hadith.getHadith_AR());
		((TextView) rootView.findViewById(R.id.tv_reference_en)).setText(hadith.getRefrence_EN());
		((TextView) rootView.findViewById(R.id.tv_hadith_en)).setText(hadith.getHadith_EN());
		return rootView;
	}
}
