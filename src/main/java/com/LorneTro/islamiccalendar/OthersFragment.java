/*
 * Inflates the Others tab and wires both of its buttons to one shared click listener, which
 * chooses the screen to start from the clicked view's id.
 */
package com.LorneTro.islamiccalendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The Others tab: opens the Hijri correction dialog and the About screen.
 */
public class OthersFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_others, container, false);
		View.OnClickListener open = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any view other than btn_correction opens AboutActivity, so another button given
				// this listener would open About as well.
				startActivity(new Intent(getActivity(),
						v.getId() == R.id.btn_correction ? SettingsDialog.class : AboutActivity.class));
			}
		};
		rootView.findViewById(R.id.btn_correction).setOnClickListener(open);
		rootView.findViewById(R.id.btn_about).setOnClickListener(open);
		return rootView;
	}
}
