package com.app.foodmandu.mvpArch.feature.shared.adapter.vendorRating

/** A vendor rating's images; [onImageClick] gets the clicked image's position. */
class VendorRatingImagesAdapter(val onImageClick: (Int) -> Unit)
