package com.example.youthentertainment.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of the start screen; layouts inflate it.
 */
public class PullLoadListView extends ListView {

	/**
	 * Only the two-argument constructor exists, the one layout inflation calls.
	 */
	public PullLoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
