/*
 * Adapts a shared List<ListBeen> to rows of a PullLoadListView, each showing an entry's title,
 * inputtime and a remote image. Rows are recycled through a ViewHolder stored as the row view's
 * tag. Each image view is tagged with its position, so a download that finishes later can find the
 * row that still shows that position. Images come from AsyncImageTask: a cached drawable is set at
 * once, otherwise the wujiaz placeholder stays until the callback replaces it.
 */
package com.example.youthentertainment.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.youthentertainment.R;
import com.example.youthentertainment.been.ListBeen;
import com.example.youthentertainment.ui.common.PullLoadListView;
import com.example.youthentertainment.utils.AsyncImageTask;

import java.util.List;

public class HnBaseAdapter extends BaseAdapter
{
	/**
	 * Held by reference, not copied: whoever changes this list must call notifyDataSetChanged so
	 * getCount and getView see the change.
	 */
	public List<ListBeen> newdata;

	private LayoutInflater myInflater = null;
	private Context context;
	private AsyncImageTask imageTask;
	private PullLoadListView listView;

	public HnBaseAdapter(PullLoadListView listv, List<ListBeen> list,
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
		// Returns the boxed position rather than the entry; callers look the entry up in newdata
		// themselves.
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
			convertView = myInflater.inflate(
					R.layout.layout_activity_listview_email, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// Tagging by value lets the callback below match the row with findViewWithTag. If this row
		// is recycled to position 12 before the image for position 3 arrives, findViewWithTag(3)
		// misses it, so the old image is not drawn over the new entry.
		holder.image.setTag(position);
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
			holder.image.setImageDrawable(drawable);
		}
		else
		{
			holder.image.setImageResource(R.drawable.wujiaz);
		}
		holder.topContentTextView.setText(newdata.get(position).inputtime);
		holder.topTitleTextView.setText(newdata.get(position).title);
		return convertView;
	}

	public class ViewHolder
	{
		protected TextView topTitleTextView;
		protected TextView topContentTextView;
		private ImageView image;

		public ViewHolder(View v)
		{
			topTitleTextView = (TextView) v.findViewById(R.id.text_title);
			topContentTextView = (TextView) v.findViewById(R.id.text_content);
			image = (ImageView) v.findViewById(R.id.text_id);
			Typeface fontFace = Typeface.create("微软雅黑", Typeface.NORMAL);
			topTitleTextView.setTypeface(fontFace);
			topContentTextView.setTypeface(fontFace);
		}
	}
}
