package com.app.foodmandu.mvpArch.feature.shared.adapter.feedback

/** A feedback's images; [onImageClick] gets the clicked image's position. */
class FeedbackGetImagesAdapter(val onImageClick: (Int) -> Unit)
