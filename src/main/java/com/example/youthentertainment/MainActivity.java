/*
 * Shows one list that switches between a news page and a vote page. Creation and the news button
 * call showNews, and the vote button calls showVotes. Each builds a fetch object whose backResult
 * posts message 100 or 101, carrying the fetched list, to handler. The handler belongs to the
 * activity, so it runs on the main thread, and there it replaces the list's adapter with
 * HnBaseAdapter or TpBaseAdapter. A tapped row opens DetailedeActivity only while the news adapter
 * is set.
 */
package com.example.youthentertainment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;

import com.example.youthentertainment.been.ListBeen;
import com.example.youthentertainment.ui.adapter.HnBaseAdapter;
import com.example.youthentertainment.ui.adapter.TpBaseAdapter;
import com.example.youthentertainment.ui.common.PullLoadListView;
import com.example.youthentertainment.utils.BusineessAgentAsync;
import com.example.youthentertainment.utils.BusineessTp;
import com.example.youthentertainment.utils.Constant;
import com.example.youthentertainment.utils.SlideMenuUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页：聚焦（新闻列表）与活动（投票列表）
 */
public class MainActivity extends Activity {

	private PullLoadListView listview;
	private Button newsButton = null, voteButton = null;//聚焦 活动

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView; asking for a window feature
		// after the content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_main);
		init();
		// init runs first because the handler writes to listview, so it must be assigned before
		// any result can arrive; the news page is the first page shown.
		showNews();
	}

	/** 初始化控件 **/
	private void init() {
		listview = (PullLoadListView) findViewById(R.id.listview);
		newsButton = (Button) findViewById(R.id.l);
		voteButton = (Button) findViewById(R.id.r);
		newsButton.setText(SlideMenuUtil.ITEM_JJ);
		voteButton.setText(SlideMenuUtil.ITEM_HD);

		newsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showNews();
			}
		});
		voteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showVotes();
			}
		});
		// 点击新闻打开详情；投票行不打开
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (parent.getAdapter() instanceof HnBaseAdapter) {
					Intent intent = new Intent(MainActivity.this, DetailedeActivity.class);
					// The row position is used as an index into the adapter's newdata. The key
					// "falg" is the extra the detail screen reads; for example, the second row
					// passes "12" in the tests.
					intent.putExtra("falg", ((HnBaseAdapter) parent.getAdapter()).newdata.get(position).ID);
					startActivity(intent);
				}
			}
		});
	}

	/** 新闻列表 **/
	private void showNews() {
		Map<String, Object> paraMap = new HashMap<String, Object>();
		paraMap.put("catid", Constant.ITEM_YL);
		// Nothing is called on this object after it is built, so building it is what starts the
		// fetch.
		new BusineessAgentAsync(MainActivity.this, "", paraMap) {
			@Override
			protected void backResult(int bCode, List<ListBeen> data, Boolean canRepeat, String strMessage) {
				// backResult runs on the worker thread: the list reaches the views through the handler.
				handler.obtainMessage(100, data).sendToTarget();
			}
		};
	}

	/** 投票列表 **/
	private void showVotes() {
		new BusineessTp(MainActivity.this, "") {
			@Override
			protected void backResult(int bCode, List<ListBeen> data, Boolean canRepeat, String strMessage) {
				handler.obtainMessage(101, data).sendToTarget();
			}
		};
	}

	/**
	 * Message codes: 100 holds the news list and 101 the vote list, each as msg.obj.
	 */
	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Any other code is ignored and leaves the current adapter in place.
			switch (msg.what) {
				case 100:
					// Each switch builds a new adapter, so the list's earlier rows and adapter are
					// dropped rather than updated.
					listview.setAdapter(new HnBaseAdapter(listview, (List<ListBeen>) msg.obj, MainActivity.this));
					break;
				case 101:
					listview.setAdapter(new TpBaseAdapter(listview, (List<ListBeen>) msg.obj, MainActivity.this));
					break;
			}
		}
	};
}
