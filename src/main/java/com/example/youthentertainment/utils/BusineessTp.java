/*
 * Fetches a list from a fixed endpoint on a background thread, parses it with parsetp and hands
 * the result to the subclass through backResult. The constructor starts the request only when
 * NetHelper reports a connection, showing the shared Progressbar dialog that the handler closes on
 * code 101. showProgress and closeProgress drive a separate ProgressDialog held by this instance.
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

public abstract class BusineessTp
{
	private boolean isShowdialog;
	private List<ListBeen> data;
	private Context context;
	private Map<String, Object> paraMap;
	private String proString;
	private ProgressDialog myProgressDialog;

	public BusineessTp(Context context, String proString)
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
					data = zym.parsetp(net
							.connServerForResult("http://mv.feedsite.example/vote.ashx?ctype=List"));
					// Runs on the worker thread with constant arguments and with data as parsetp
					// returned it, before 101 is posted to close the dialog.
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
	 * Creates the dialog lazily and shows it only if isShowdialog is true and it is not already
	 * showing.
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
	 * Prints and swallows any exception from dismiss, so a late or repeated call does not throw.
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
