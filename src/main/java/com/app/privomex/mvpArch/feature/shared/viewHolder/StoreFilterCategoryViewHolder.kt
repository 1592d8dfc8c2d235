package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A category row of the store filter; [onCategorySelected] gets the category's id and the selected position. */
class StoreFilterCategoryViewHolder(
    itemView: View,
    val category: StoreFilterCategory?,
    val onCategorySelected: (Long?, Int?) -> Unit,
) : RecyclerView.ViewHolder(itemView) {
    var selectedPosition: Int? = null
}

class StoreFilterCategory(val categoryId: Long?)
