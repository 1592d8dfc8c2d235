package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.privomex.callbacks.LambdaDispatcher
import com.app.foodmandu.model.restaurant.storeProduct.SubCategoriesItem

/** One sub-category of a list; a tap hands its position and the sub-category's id to [onSubCategoryClick]. */
class SubCategoryListViewHolder(itemView: View, val onSubCategoryClick: (Int?, Int?) -> Unit) : RecyclerView.ViewHolder(itemView) {
    fun bind(item: SubCategoriesItem?) {
        itemView.setOnClickListener { LambdaDispatcher(this, item, 16).invoke(bindingAdapterPosition) }
    }
}
