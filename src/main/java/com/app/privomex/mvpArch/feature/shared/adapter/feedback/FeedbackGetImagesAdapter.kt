package com.app.foodmandu.mvpArch.feature.shared.adapter.feedback

import app.dispatch.ActionDispatcher
import com.app.foodmandu.mvpArch.feature.shared.adapter.TextRowAdapter

/** A feedback's images, shown by their names; [onImageClick] gets the clicked image's position. */
class FeedbackGetImagesAdapter(val onImageClick: (Int) -> Unit, override val rows: List<String?> = emptyList()) : TextRowAdapter() {
    override fun onRowClick(position: Int) {
        ActionDispatcher(this, 16).invoke(position)
    }
}
