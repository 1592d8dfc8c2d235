package com.synevik.library.utils.extensions

import android.widget.ImageView
import coil3.ImageLoader
import coil3.request.ImageRequest
import coil3.request.target

/** Loads the image at [url] into the view. */
fun ImageView.loadImage(url: String?) {
    ImageLoader.Builder(context).build().enqueue(ImageRequest.Builder(context).data(url).target(this).build())
}
