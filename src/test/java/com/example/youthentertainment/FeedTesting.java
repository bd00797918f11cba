package com.example.youthentertainment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** For the tests and the start: runs the main looper and reads the list's rows and images. */
final class FeedTesting {
	/** Runs the main looper, where the fetches' results arrive, until done holds (10 s at most). */
	static boolean runUntil(BooleanSupplier done) throws InterruptedException {
		// The wait runs on the wall clock because fetch results come from worker threads in real
		// time. Each pass advances the looper 50 ms, then sleeps 20 ms.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (done.getAsBoolean()) {
				return true;
			}
		}
		return false;
	}

	/** Whether the view shows a loaded image, not the wujiaz placeholder. */
	static boolean loaded(ImageView image) {
		// Drawables from one resource share a ConstantState, so equal states mean the placeholder
		// is still shown. A view with no drawable throws here.
		return image.getDrawable().getConstantState() != image.getContext().getDrawable(R.drawable.wujiaz).getConstantState();
	}

	/** The texts of each shown row's views with these ids, joined by "|". */
	static List<String> rows(ListView list, int... ids) {
		List<String> rows = new ArrayList<String>();
		// Only rows currently laid out are read; rows scrolled out of view are absent.
		for (int i = 0; i < list.getChildCount(); i++) {
			StringBuilder row = new StringBuilder();
			for (int id : ids) {
				// Every id given must name a TextView in the row, or the cast throws.
				row.append(row.length() > 0 ? "|" : "").append(((TextView) list.getChildAt(i).findViewById(id)).getText());
			}
			rows.add(row.toString());
		}
		return rows;
	}
}
