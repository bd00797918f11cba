/*
 * Adapts a shared List<ListBeen> to rows of a PullLoadListView that show an entry's title,
 * inputtime, conten and a remote image, plus a button that votes for that entry. Row reuse and
 * image loading work as in HnBaseAdapter: recycled views carry a ViewHolder tag, image views are
 * tagged with their position, and AsyncImageTask either returns a cached drawable or calls back
 * later. A click sends the device's first non-loopback IPv4 address and the entry's ID through
 * BusineessTps. The result code is then posted to the handler, which shows a toast and dismisses
 * the shared Progressbar dialog.
 */
package com.example.youthentertainment.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.youthentertainment.R;
import com.example.youthentertainment.been.ListBeen;
import com.example.youthentertainment.ui.common.PullLoadListView;
import com.example.youthentertainment.utils.AsyncImageTask;
import com.example.youthentertainment.utils.BusineessTps;
import com.example.youthentertainment.utils.Progressbar;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

public class TpBaseAdapter extends BaseAdapter
{
	/**
	 * Shared by reference with the caller; both getView and the vote listener index into it.
	 */
	public List<ListBeen> newdata;
	private LayoutInflater myInflater = null;
	private Context context;
	private AsyncImageTask imageTask;
	private PullLoadListView listView;

	public TpBaseAdapter(PullLoadListView listv, List<ListBeen> list,
			Context context)
	{
		this.newdata = list;
		this.context = context;
		this.listView = listv;
		imageTask = new AsyncImageTask();
	}

	@Override
	public int getCount()
	{
		return newdata.size();
	}

	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			myInflater = LayoutInflater.from(context);
			convertView = myInflater.inflate(R.layout.hdcs, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// The button listener reads position when clicked, so it must be updated on every bind or a
		// reused row votes for the entry it showed before.
		holder.position = position;
		// Tag by value so the image callback below finds only the row still showing this position;
		// a row recycled to another position before the download ends is skipped.
		holder.ima1.setTag(position);
		ListBeen lb = newdata.get(position);
		Drawable drawable = imageTask.loadImage(position, lb.imageUrl,
				new AsyncImageTask.ImageCallback()
				{
					@Override
					public void imageLoaded(Drawable image, int id)
					{
						if (image != null)
						{
							ImageView mainBg = (ImageView) listView
									.findViewWithTag(id);
							if (mainBg != null)
							{
								mainBg.setImageDrawable(image);
							}
						}
					}
				});
		if (drawable != null)
		{
			holder.ima1.setImageDrawable(drawable);
		}
		else
		{
			holder.ima1.setImageResource(R.drawable.wujiaz);
		}
		holder.ps2.setText("票数：" + newdata.get(position).conten);
		holder.ps1.setText(newdata.get(position).inputtime);
		holder.title1.setText(newdata.get(position).title);
		return convertView;
	}

	/**
	 * Walks every interface and its addresses in enumeration order and returns the first address
	 * that is IPv4 and not loopback. A device with only loopback addresses gets the empty string.
	 * Any exception, including a failure to list interfaces, is swallowed and also yields the
	 * empty string.
	 */
	public static String getPsdnIp()
	{
		String ipaddress = "";
		try
		{
			Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces();
			while (en.hasMoreElements())
			{
				NetworkInterface nif = en.nextElement();
				Enumeration<InetAddress> inet = nif.getInetAddresses();
				while (inet.hasMoreElements())
				{
					InetAddress ip = inet.nextElement();
					if (!ip.isLoopbackAddress() && ip instanceof Inet4Address)
					{
						return ip.getHostAddress();
					}
				}
			}
		}
		catch (Exception ex)
		{
		}
		return ipaddress;
	}

	public class ViewHolder
	{
		protected TextView title1;
		protected TextView ps1;
		protected TextView ps2;
		private ImageView ima1;
		private ImageButton tj1;
		/**
		 * Set by getView on every bind and read by the vote listener when clicked; it stays 0
		 * until the first bind.
		 */
		int position;

		public ViewHolder(View v)
		{
			title1 = (TextView) v.findViewById(R.id.title1);
			ps1 = (TextView) v.findViewById(R.id.ps1);
			ps2 = (TextView) v.findViewById(R.id.ps4);
			ima1 = (ImageView) v.findViewById(R.id.ima1);
			tj1 = (ImageButton) v.findViewById(R.id.tj1);
			Typeface fontFace = Typeface.create("微软雅黑", Typeface.NORMAL);
			title1.setTypeface(fontFace);
			ps1.setTypeface(fontFace);

			// The listener is attached once per inflated view; it reads the holder's position at
			// click time instead of capturing one.
			tj1.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// getPsdnIp is called again for the request below, so the logged address and
					// the sent address come from separate lookups.
					System.out.println("------------" + getPsdnIp() + "id"
							+ newdata.get(position).ID);
					// The anonymous subclass handles the reply in backResult, where only the data
					// string is inspected; code, isSuccess and remark are ignored.
					new BusineessTps(context, "", getPsdnIp(),
							newdata.get(position).ID)
					{
						@Override
						protected void backResult(int code, String data,
								Boolean isSuccess, String remark)
						{
							// Result codes map to messages: "0" means already voted, "1" success,
							// "2" failure; any other value, or none (null) when the vote got no
							// answer, shows no toast.
							if ("0".equals(data))
							{
								// Posting through the adapter's handler makes the toast run on the
								// thread that created the adapter, whichever thread backResult is
								// called on.
								TpBaseAdapter.this.handler.sendEmptyMessage(0);
							}
							else if ("1".equals(data))
							{
								TpBaseAdapter.this.handler.sendEmptyMessage(1);
							}
							else if ("2".equals(data))
							{
								TpBaseAdapter.this.handler.sendEmptyMessage(2);
							}
						}
					};
				}
			});
		}
	}

	/**
	 * Created as a field, so it binds to the Looper of the thread that constructs the adapter;
	 * construct the adapter on the main thread. Codes 0, 1 and 2 each show a toast, and every
	 * handled code dismisses the static Progressbar.mDialog when one exists.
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
			case 0:
				Toast.makeText(context, "不能重复投票", Toast.LENGTH_LONG).show();
				if (Progressbar.mDialog != null)
				{
					Progressbar.mDialog.dismiss();
				}
				break;
			case 1:
				Toast.makeText(context, "投票成功", Toast.LENGTH_LONG).show();
				if (Progressbar.mDialog != null)
				{
					Progressbar.mDialog.dismiss();
				}
				break;
			case 2:
				Toast.makeText(context, "投票失败", Toast.LENGTH_LONG).show();
				if (Progressbar.mDialog != null)
				{
					Progressbar.mDialog.dismiss();
				}
				break;
			// Code 104 is not sent from this class; it only closes the shared dialog, without a
			// toast.
			case 104:
				if (Progressbar.mDialog != null)
				{
					Progressbar.mDialog.dismiss();
				}
				break;
			default:
				break;
			}
		}
	};

}
