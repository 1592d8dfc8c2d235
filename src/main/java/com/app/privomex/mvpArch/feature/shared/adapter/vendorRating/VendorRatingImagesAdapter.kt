package com.app.foodmandu.mvpArch.feature.shared.adapter.vendorRating

import app.dispatch.ActionDispatcher
import com.app.foodmandu.mvpArch.feature.shared.adapter.TextRowAdapter

/** A vendor rating's images, shown by their names; [onImageClick] gets the clicked image's position. */
class VendorRatingImagesAdapter(val onImageClick: (Int) -> Unit, override val rows: List<String?> = emptyList()) : TextRowAdapter() {
    override fun onRowClick(position: Int) {
        ActionDispatcher(this, 18).invoke(position)
    }
}
