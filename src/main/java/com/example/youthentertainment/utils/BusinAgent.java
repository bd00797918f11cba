/*
 * Fetches ListBeen entries for a cType and id on a background thread and hands a non-empty result
 * to the subclass through backResult. The constructor itself starts the work when NetHelper
 * reports a connection, showing the shared Progressbar dialog. The handler later dismisses that
 * dialog and shows a toast for code 100 or when no data came back.
 */
package com.example.youthentertainment.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.example.youthentertainment.been.ListBeen;

import java.util.List;

public abstract class BusinAgent
{
	List<ListBeen> nr;
	private Context context;
	TextView title;
	TextView st;
	Context conts;

	public BusinAgent(Context cont, final String id, final String cType)
	{
		context = cont;
		System.out.println("开始。。");
		// The handler field is initialized before this constructor body runs, so it is already set
		// when passed here.
		if (NetHelper.IsHaveInternet(context, handler))
		{
			Progressbar.showRoundProcessDialog(context);

			new Thread()
			{
				public void run()
				{
					super.run();
					ZymNetworking net = new ZymNetworking();
					ZymGetJson js = new ZymGetJson();
					nr = js.parseNr(net
							.connServerForResult("http://app.feedsite.example/NewList.ashx?cType="
									+ cType + "&cid=" + id));
					System.out.println("nr:" + nr);
					if (nr != null && nr.size() > 0)
					{
						// Runs on the worker thread before code 101 is posted, so an
						// implementation must not touch views directly.
						backResult(nr);
						handler.sendEmptyMessage(101);
					}
					else
					{
						handler.sendEmptyMessage(103);
					}
				}
			}.start();
		}
	}

	/**
	 * Bound to the Looper of the thread that constructs the agent, which must therefore have one.
	 * Code 100 is never sent within this class; the handler is only handed to NetHelper.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case 100:
				if (Progressbar.mDialog != null)
				{
					Progressbar.mDialog.dismiss();
				}
				Toast.makeText(context, "无网络连接", Toast.LENGTH_LONG).show();
				break;
			case 101:
				Progressbar.mDialog.dismiss();
				break;
			case 103:
				if (Progressbar.mDialog != null)
				{
					Progressbar.mDialog.dismiss();
				}
				Toast.makeText(context, "暂无数据", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};

	protected abstract void backResult(List<ListBeen> nr);
}
