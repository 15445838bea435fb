/*
 * Lists events for a Hijri year picked with previous and next buttons, within 100 years of the
 * current Hijri year. The chosen year is stored in the application's yearSelected before the list
 * adapter is told to redraw, and a tapped row opens DetailActivity with its position. populateList
 * resets the year and the adapter on each resume, except the one right after a detail screen was
 * opened.
 */
package com.LorneTro.islamiccalendar;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.LorneTro.Adapter.EventsListAdapter;
import com.LorneTro.helper.DateConverter;

public class EventsFragment extends Fragment {

	ListView list;
	TextView tvHijriYear;
	ImageButton btnPrevYear, btnNextYear;
	int hijriYear, minYear, maxYear;
	
	DateConverter dateConverter;
	
	EventsListAdapter eventAdapter;
	
	/**
	 * Set when a detail screen is opened, so the next onResume keeps the chosen year instead of
	 * resetting it.
	 */
	boolean outChk=false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_events, container, false);
		list = (ListView)rootView.findViewById(R.id.listView);
		tvHijriYear = (TextView)rootView.findViewById(R.id.tv_hijri_year);
		btnPrevYear = (ImageButton)rootView.findViewById(R.id.btn_prev);
		btnNextYear = (ImageButton)rootView.findViewById(R.id.btn_next);
		dateConverter = new DateConverter(getActivity());
		
		btnPrevYear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				hijriYear--;
				// The year moves first and is pulled back if out of range: at minYear a click
				// tries minYear - 1, changes nothing shown and restores minYear.
				if(hijriYear >= minYear)
				{
					tvHijriYear.setText(String.valueOf(hijriYear));
					((GlobalClass)getActivity().getApplication()).yearSelected = hijriYear;
					eventAdapter.notifyDataSetChanged();
				} 
				if(hijriYear < minYear)
				{
					hijriYear = minYear;
				}
			}
		});
		
		btnNextYear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				hijriYear++;
				// The same clamp applies at the upper end of the range, maxYear.
				if(hijriYear <= maxYear)
				{
					tvHijriYear.setText(String.valueOf(hijriYear));
					((GlobalClass)getActivity().getApplication()).yearSelected = hijriYear;
					eventAdapter.notifyDataSetChanged();
				} 
				if(hijriYear > maxYear)
				{
					hijriYear = maxYear;
				}
				
			}
		});

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				outChk = true;
				Intent detailActivity = new Intent(getActivity(), DetailActivity.class);
				detailActivity.putExtra("INDEX", position);
				startActivity(detailActivity);
			}
		});

		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
		if(!outChk)
			populateList();
		
		outChk = false;
	}
	
	public void populateList()
	{
		// Each call restarts at the current Hijri year with a new adapter, dropping any year
		// chosen with the buttons.
		hijriYear = dateConverter.getHijriYear();
		minYear = hijriYear - 100;
		maxYear = hijriYear + 100;
		
		tvHijriYear.setText(String.valueOf(hijriYear));
		((GlobalClass)getActivity().getApplication()).yearSelected = hijriYear;
		
		eventAdapter = new EventsListAdapter(getActivity());
		list.setAdapter(eventAdapter);
	}
}
