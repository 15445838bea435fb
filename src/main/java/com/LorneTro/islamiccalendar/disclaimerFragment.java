/*
 * Inflates fragment_disclaimer without attaching it to the container. The disclaimer's text and
 * layout are entirely in that resource.
 */
package com.LorneTro.islamiccalendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The disclaimer page.
 */
public class disclaimerFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_disclaimer, container, false);
	}
}
