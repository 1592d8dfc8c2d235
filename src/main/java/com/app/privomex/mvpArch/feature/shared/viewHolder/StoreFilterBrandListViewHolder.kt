package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A brand row of the store filter. */
class StoreFilterBrandListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
