// Stand-in for the wheel picker widget (no package serves it): shows the adapter's item before,
// at and after the current one, the current one shaded. A vertical drag moves the current item
// one step per item height; the scrolling listeners hear when a drag starts and when it ends.
package com.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends LinearLayout {

	private static final int VISIBLE_ITEMS = 3;

	private AbstractWheelTextAdapter adapter;
	private int currentItem;
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private float lastY;
	private boolean scrolling;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * The current item stays as it is, even past the new adapter's last item.
	 */
	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		this.adapter = adapter;
		showItems();
	}

	public void setCurrentItem(int index) {
		if (adapter != null)
			index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		currentItem = index;
		showItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private void showItems() {
		removeAllViews();
		if (adapter == null)
			return;
		for (int index = currentItem - VISIBLE_ITEMS / 2; index <= currentItem + VISIBLE_ITEMS / 2; index++) {
			View item = index >= 0 && index < adapter.getItemsCount()
					? adapter.getItem(index, null, this) : new TextView(getContext());
			if (index == currentItem)
				item.setBackgroundColor(0xFFE0E0E0);
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			int itemHeight = Math.max(1, getHeight() / VISIBLE_ITEMS);
			int steps = (int) ((lastY - event.getY()) / itemHeight);
			if (steps != 0) {
				if (!scrolling) {
					scrolling = true;
					for (OnWheelScrollListener listener : scrollingListeners)
						listener.onScrollingStarted(this);
				}
				lastY -= steps * itemHeight;
				setCurrentItem(currentItem + steps);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (scrolling) {
				scrolling = false;
				for (OnWheelScrollListener listener : scrollingListeners)
					listener.onScrollingFinished(this);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
