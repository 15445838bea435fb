package com.LorneTro.islamiccalendar;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LorneTro.Adapter.EventsListAdapter;

/**
 * One Islamic event ("INDEX" into the events list): the row of the events list, with its name and
 * both dates in the chosen year, and the event's description below it.
 */
public class DetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		int index = getIntent().getIntExtra("INDEX", 0);
		LinearLayout detail = (LinearLayout) findViewById(R.id.detail);
		detail.addView(new EventsListAdapter(this).getView(index, null, detail), 0);
		((TextView) findViewById(R.id.tv_description)).setText(
				getResources().getStringArray(R.array.event_descriptions)[index]);
	}
}
