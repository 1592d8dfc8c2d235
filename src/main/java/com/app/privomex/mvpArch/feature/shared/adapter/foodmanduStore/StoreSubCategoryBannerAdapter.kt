package com.app.foodmandu.mvpArch.feature.shared.adapter.foodmanduStore

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.privomex.callbacks.LambdaDispatcher
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem

/** A store's sub-category banners. */
class StoreSubCategoryBannerAdapter {
    /** One banner; a tap hands its link to [onLinkClick]. */
    class StoreSubCategoryBannerViewHolder(itemView: View, val onLinkClick: (String?) -> Unit) : RecyclerView.ViewHolder(itemView) {
        fun bind(banner: StoreProductsItem?) {
            itemView.setOnClickListener { LambdaDispatcher(this, banner, 15).invoke(it) }
        }
    }
}
