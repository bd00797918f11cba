/*
 * Tests MainActivity against a FeedServer reading src/test/resources/feed/feed.json. The server
 * starts before each test and a freshly built activity loads the news page on creation. One test
 * checks the news rows and the tapped article's extra. The other switches to the vote page and
 * checks a counted vote by reading the feed again. It then checks the rejected repeat, the dialog
 * closing when the server is down, and the return to news. Both check that rebinding rows whose
 * thumbnails are cached triggers no further refresh.
 */
package com.example.youthentertainment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.example.youthentertainment.been.ListBeen;
import com.example.youthentertainment.utils.Constant;
import com.example.youthentertainment.utils.Progressbar;
import com.example.youthentertainment.utils.ZymGetJson;
import com.example.youthentertainment.utils.ZymNetworking;

import feedstub.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private FeedServer feed;
	private MainActivity activity;
	private ListView list;

	@Before
	public void start() throws Exception {
		feed = FeedServer.startProxied(new File("src/test/resources/feed/feed.json"));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		list = activity.findViewById(R.id.listview);
	}

	@After
	public void stopFeed() {
		feed.stop();
	}

	/** Once the first row's thumbnail is cached, rebinding the rows is one refresh: no row starts another. */
	private void rebindingCachedRowsRefreshesOnce(int imageId) throws Exception {
		// The first row's image leaving the placeholder shows its thumbnail has been fetched, so a
		// rebind should find it cached.
		assertTrue(FeedTesting.runUntil(() -> FeedTesting.loaded(list.getChildAt(0).findViewById(imageId))));
		BaseAdapter adapter = (BaseAdapter) list.getAdapter();
		// A one-element array lets the anonymous observer count, since a captured local must be
		// effectively final.
		int[] refreshes = {0};
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				refreshes[0]++;
			}
		});
		adapter.notifyDataSetChanged();
		// A second of idle time lets any image callback raise its own notifyDataSetChanged; a
		// count of exactly 1 means only the explicit call did.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, refreshes[0]);
	}

	@Test
	public void newsListShowsCategorySixAndOpensTheTappedArticle() throws Exception {
		assertTrue(FeedTesting.runUntil(() -> list.getChildCount() > 0));
		assertEquals(List.of("A1|T1", "A2|T2"), FeedTesting.rows(list, R.id.text_title, R.id.text_content));
		rebindingCachedRowsRefreshesOnce(R.id.text_id);

		// Position 1 is the second article, whose id in the data file is 12.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailedeActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("12", started.getStringExtra("falg"));
	}

	@Test
	public void votePageCountsEachPhoneOnceAndFocusGoesBack() throws Exception {
		assertTrue(FeedTesting.runUntil(() -> list.getChildCount() > 0));
		activity.findViewById(R.id.r).performClick();
		// Looking for tj1 tells vote rows from the news rows still shown before the new adapter
		// arrives.
		assertTrue(FeedTesting.runUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tj1) != null));
		assertEquals(List.of("C5|D5|票数：3", "C6|D6|票数：9"), FeedTesting.rows(list, R.id.title1, R.id.ps1, R.id.ps4));
		rebindingCachedRowsRefreshesOnce(R.id.ima1);

		View vote = list.getChildAt(1).findViewById(R.id.tj1);
		vote.performClick();
		assertTrue(FeedTesting.runUntil(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast())));
		// Reading the choices straight from the feed confirms the server counted the vote: the
		// second choice goes from 9 to 10.
		List<ListBeen> choices = new ZymGetJson().parsetp(new ZymNetworking().connServerForResult(Constant.TP_IP));
		assertEquals("10", choices.get(1).conten);

		// The same phone voting again for the same choice gets "0" from the feed, which becomes
		// the repeat-vote toast.
		vote.performClick();
		assertTrue(FeedTesting.runUntil(() -> "不能重复投票".equals(ShadowToast.getTextOfLatestToast())));

		// A vote that gets no answer closes its loading dialog.
		feed.stop();
		// With the server stopped, the request gets no answer, and the test waits for the dialog
		// to close anyway.
		vote.performClick();
		assertTrue(FeedTesting.runUntil(() -> !Progressbar.mDialog.isShowing()));
		// Reassigning feed lets the @After method stop this new server; startProxied also points
		// the proxy at its new port.
		feed = FeedServer.startProxied(new File("src/test/resources/feed/feed.json"));

		// R.id.l is the news button; a text_title view in row 0 shows that the news adapter is
		// back.
		activity.findViewById(R.id.l).performClick();
		assertTrue(FeedTesting.runUntil(() -> list.getChildAt(0).findViewById(R.id.text_title) != null));
	}
}
