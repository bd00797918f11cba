/*
 * Loads remote images off the calling thread and caches them by URL. loadImage returns a cached
 * drawable at once. Otherwise it starts a thread that fetches the image through loadImageByUrl and
 * stores the result. That thread then posts the drawable through a Handler to the caller's
 * ImageCallback, along with the id the caller passed.
 */
package com.example.youthentertainment.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AsyncImageTask
{

	/**
	 * Written from worker threads and read on the caller thread, so each access is synchronized.
	 */
	private Map<String, Drawable> imageMap = Collections.synchronizedMap(new HashMap<String, Drawable>());

	public Drawable loadImage(final int id, final String imageUrl,
			final ImageCallback callback)
	{

		// A URL whose earlier load failed is stored with a null drawable, so containsKey is true
		// but get returns null, and the load is retried.
		if (imageMap.containsKey(imageUrl))
		{
			Drawable drawable = imageMap.get(imageUrl);
			if (drawable != null)
			{
				return drawable;
			}
		}
		// Created on the calling thread, so loadImage must run on a thread with a Looper, such as
		// the main thread; the callback then runs on that thread too.
		final Handler handler = new Handler()
		{
			@Override
			public void handleMessage(Message message)
			{
				callback.imageLoaded((Drawable) message.obj, id);
			}
		};

		Thread thread = new Thread()
		{
			@Override
			public void run()
			{
				super.run();
				Drawable drawable = loadImageByUrl(imageUrl);
				imageMap.put(imageUrl, drawable);
				Message message = handler.obtainMessage(0, drawable);
				handler.sendMessage(message);
			}
		};
		thread.start();
		// Null means the image arrives later through the callback; each miss starts its own
		// thread.
		return null;
	}

	/**
	 * Returns null for a malformed URL or for any failure while fetching or decoding, including
	 * content that is not an InputStream. Whenever a stream was opened, finally closes it.
	 */
	public static Drawable loadImageByUrl(String imageUrl)
	{

		InputStream inputStream = null;
		try
		{
			URL url = null;
			try
			{
				url = new URL(imageUrl);

			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				return null;
			}
			Drawable drawable = null;
			try
			{
				inputStream = (InputStream) url.getContent();
				drawable = Drawable.createFromStream(inputStream, "src");
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			return drawable;
		}
		finally
		{
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}


	public interface ImageCallback
	{
		public void imageLoaded(Drawable image, int id);

	}

}
