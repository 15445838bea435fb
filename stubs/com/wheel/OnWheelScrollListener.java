// Stand-in for the wheel picker widget's scrolling listener (no package serves the widget).
package com.wheel;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
