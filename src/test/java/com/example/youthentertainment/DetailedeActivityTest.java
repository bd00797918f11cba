/*
 * Tests DetailedeActivity against a FeedServer that reads src/test/resources/feed/feed.json; a new
 * server starts before each test and stops after it. open passes the article id as the "falg"
 * extra and wraps the activity's imgGetter before setup runs onCreate. The tests then wait on the
 * main looper for the article, the no-data and no-network toasts, the back button and the loading
 * dialog's long-press close.
 */
package com.example.youthentertainment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.youthentertainment.utils.Progressbar;

import feedstub.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DetailedeActivityTest {
	private FeedServer feed;

	@Before
	public void startFeed() throws Exception {
		// A fresh server per test also re-points the proxy properties at its new port.
		feed = FeedServer.startProxied(new File("src/test/resources/feed/feed.json"));
	}

	@After
	public void stopFeed() {
		feed.stop();
	}

	private static DetailedeActivity open(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailedeActivity.class).putExtra("falg", id);
		ActivityController<DetailedeActivity> controller = Robolectric.buildActivity(DetailedeActivity.class, intent);
		// As on a device, an image fetched on the main thread is refused.
		Html.ImageGetter getter = controller.get().imgGetter;
		// The swap has to happen before setup, since setup runs onCreate. The lambda keeps the
		// activity's own getter and delegates to it only off the main looper.
		controller.get().imgGetter = source -> Looper.myLooper() == Looper.getMainLooper() ? null : getter.getDrawable(source);
		return controller.setup().get();
	}

	@Test
	public void showsTheArticleAndClosesTheLoadingDialog() throws Exception {
		DetailedeActivity activity = open("11");
		TextView title = activity.findViewById(R.id.title);
		TextView content = activity.findViewById(R.id.nr);
		ImageView image = activity.findViewById(R.id.imag);
		// Progressbar.mDialog is static, and right after setup it is the latest dialog, so the
		// loading dialog opened during creation.
		assertSame(Progressbar.mDialog, ShadowDialog.getLatestDialog());

		// The wait needs both the thumbnail to replace the wujiaz placeholder and the dialog to be
		// hidden; either alone could pass early.
		assertTrue(FeedTesting.runUntil(() -> FeedTesting.loaded(image) && !Progressbar.mDialog.isShowing()));
		assertEquals("A1", title.getText().toString());
		assertEquals("Hello world\uFFFC", content.getText().toString().trim());
		ImageSpan inline = ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class)[0];
		// Checking the width rather than just the span's presence catches a drawable whose bounds
		// were never set, which would report 0.
		assertEquals(16, inline.getDrawable().getBounds().width());
	}

	@Test
	public void unknownArticleSaysThereIsNoData() throws Exception {
		// The feed returns an empty array for an id no article has, which should lead to the
		// no-data toast and a closed dialog.
		open("999");
		assertTrue(FeedTesting.runUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(Progressbar.mDialog.isShowing());
	}

	@Test
	public void noNetworkSaysSo() throws Exception {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the activity should toast and not reach the feed at all.
		shadowOf(manager).setActiveNetworkInfo(null);
		open("11");
		assertTrue(FeedTesting.runUntil(() -> "无网络连接".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void backButtonFinishes() {
		Activity activity = open("11");
		// R.id.r is this layout's back button.
		activity.findViewById(R.id.r).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void longPressOnTheLoadingTextClosesTheDialog() throws Exception {
		// A bare Activity is enough here: the dialog and its timer need no feed.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Progressbar.showRoundProcessDialog(activity);
		assertTrue(Progressbar.mDialog.isShowing());
		// The timer that closes the dialog after 60 s is counting.
		assertTrue(FeedTesting.runUntil(() -> Progressbar.count > 0));
		// The long press closes the dialog at once, well before the 60 s timer would.
		Progressbar.mDialog.findViewById(R.id.progressdialog_view_long).performLongClick();
		assertFalse(Progressbar.mDialog.isShowing());
	}
}
