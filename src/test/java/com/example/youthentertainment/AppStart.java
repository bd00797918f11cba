/*
 * Launches the activity named by the manifest's launcher intent while FeedServer answers every
 * HTTP request through the proxy settings. It waits until the list shows rows whose thumbnails
 * have loaded, prints each row's title and content, then draws the window into target/start.png.
 */
package com.example.youthentertainment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import feedstub.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): the manifest's launcher activity on the stubs/ feed server (data file:
 * -Dfeed.data, else stubs/data/feed.json); prints the rows and saves the window as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		FeedServer feed = FeedServer.startProxied(new File(System.getProperty("feed.data", "stubs/data/feed.json")));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The class is resolved from the launch intent, so the run follows the manifest rather
		// than naming an activity here.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		ListView list = activity.findViewById(R.id.listview);
		// The loop passes when no rows are shown, so the final count check is what makes an empty
		// list keep waiting.
		FeedTesting.runUntil(() -> {
			for (int i = 0; i < list.getChildCount(); i++) {
				if (!FeedTesting.loaded(list.getChildAt(i).findViewById(R.id.text_id))) {
					return false;
				}
			}
			return list.getChildCount() > 0;
		});
		for (String row : FeedTesting.rows(list, R.id.text_title, R.id.text_content)) {
			System.out.println("row: " + row);
		}
		View window = activity.getWindow().getDecorView();
		// In NATIVE graphics mode, drawing fills the bitmap with real pixels at the decor view's
		// laid-out size.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must exist, else
		// FileOutputStream throws.
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("window saved as " + png.getAbsolutePath());
		feed.stop();
	}
}
