package com.app.foodmandu.mvpArch.feature.shared.adapter.foodmanduStore

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.privomex.callbacks.LambdaDispatcher
import com.app.foodmandu.model.restaurant.StorePromoBanner

/** A store's promotion banners. */
class StorePromoBannerAdapter {
    /** One banner; a tap hands its link to [onLinkClick]. */
    class StorePromoBannerViewHolder(itemView: View, val onLinkClick: (String?) -> Unit) : RecyclerView.ViewHolder(itemView) {
        fun bind(banner: StorePromoBanner?) {
            itemView.setOnClickListener { LambdaDispatcher(this, banner, 14).invoke(it) }
        }
    }
}
