package com.example.youthentertainment.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Loads one image off the main thread through AsyncImageTask and sets it on the view.
 */
public class AsynImageLoader {

	private AsyncImageTask imageTask = new AsyncImageTask();

	/**
	 * Must be called on the main thread: the image is set there once it has loaded. A failed load
	 * leaves the view as it was.
	 */
	public void loadDrawableFromNet(final ImageView imageView, String imageUrl) {
		// A non-null return is set at once. Otherwise only the callback sets the image, and a null
		// image from either path is skipped.
		Drawable drawable = imageTask.loadImage(0, imageUrl,
				new AsyncImageTask.ImageCallback() {
					@Override
					public void imageLoaded(Drawable image, int id) {
						if (image != null) {
							imageView.setImageDrawable(image);
						}
					}
				});
		if (drawable != null) {
			imageView.setImageDrawable(drawable);
		}
	}
}
