/*
 * Fetches a List-type feed for the catid value in paraMap on a background thread and delivers the
 * parsed entries to the subclass through backResult. The constructor starts the request only when
 * NetHelper reports a connection, showing the shared Progressbar dialog, which the handler
 * dismisses on code 101. showProgress and closeProgress manage a separate ProgressDialog owned by
 * this instance.
 */
package com.example.youthentertainment.utils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.youthentertainment.been.ListBeen;

import java.util.List;
import java.util.Map;

public abstract class BusineessAgentAsync
{
	private boolean isShowdialog;
	private List<ListBeen> data;
	private Context context;
	private Map<String, Object> paraMap;
	private String proString;
	private ProgressDialog myProgressDialog;

	public BusineessAgentAsync(Context context, String proString,
			final Map<String, Object> paraMap)
	{
		super();
		this.paraMap = paraMap;
		this.context = context;
		this.proString = proString;
		if (NetHelper.IsHaveInternet(context, handler))
		{
			Progressbar.showRoundProcessDialog(context);
			new Thread()
			{
				public void run()
				{
					super.run();
					ZymNetworking net = new ZymNetworking();
					ZymGetJson zym = new ZymGetJson();
					System.out
							.println("url:http://app.feedsite.example/NewList.ashx?cType=List&catid="
									+ paraMap.get("catid"));
					// A missing catid key puts the text "null" into the query, because string
					// concatenation converts the null value.
					data = zym.parseJson(net
							.connServerForResult("http://app.feedsite.example/NewList.ashx?cType=List&catid="
									+ paraMap.get("catid")));
					// Called on the worker thread with constant arguments and with data exactly as
					// parseJson returned it, unchecked, before 101 is posted.
					backResult(1, data, true, "111");
					handler.sendEmptyMessage(101);
				}
			}.start();
		}
	}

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
			default:
				break;
			}
		}
	};

	protected abstract void backResult(int bCode, List<ListBeen> data,
			Boolean canRepeat, String strMessage);

	/**
	 * Creates the dialog on the first call and reuses it afterwards; it is shown only while
	 * isShowdialog is true and it is not already showing.
	 */
	public void showProgress()
	{
		if (myProgressDialog == null)
		{
			myProgressDialog = new ProgressDialog(context);
			myProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			myProgressDialog.setMessage(proString);
			myProgressDialog.setCancelable(true);
			myProgressDialog.setCanceledOnTouchOutside(false);
		}
		if (!myProgressDialog.isShowing() && isShowdialog)
		{
			myProgressDialog.show();
		}

	}

	/**
	 * Any exception from dismiss is printed rather than thrown, so calling this late or twice does
	 * not crash the caller.
	 */
	public void closeProgress()
	{
		try
		{
			if (myProgressDialog != null && myProgressDialog.isShowing())
			{
				myProgressDialog.dismiss();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
