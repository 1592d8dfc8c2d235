package com.synevik.library.utils.extensions

import android.content.Context
import android.widget.ImageView
import coil3.ImageLoader
import coil3.request.ImageRequest
import coil3.request.target

/** The dimension [res] in whole pixels. */
fun Context.dimensionPixelSize(res: Int): Int = resources.getDimensionPixelSize(res)

/** Loads the image at [url] into the view. */
fun ImageView.loadImage(url: String?) {
    ImageLoader.Builder(context).build().enqueue(ImageRequest.Builder(context).data(url).target(this).build())
}
