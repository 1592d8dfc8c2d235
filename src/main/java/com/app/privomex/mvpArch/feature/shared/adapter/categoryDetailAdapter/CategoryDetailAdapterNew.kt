package com.app.foodmandu.mvpArch.feature.shared.adapter.categoryDetailAdapter

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.privomex.R
import com.app.foodmandu.model.store.StoreProduct

/**
 * A store's products, a row each with buttons that put it in the cart and save it as a favourite
 * (marked ♥ once among [favourites]); it is refreshed when a favourite is saved on the server.
 */
class CategoryDetailAdapterNew(
    private val products: List<StoreProduct> = emptyList(),
    private val favourites: Set<Int> = emptySet(),
    private val onAddToCart: (StoreProduct) -> Unit = {},
    private val onFavourite: (StoreProduct) -> Unit = {},
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(LinearLayout(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = products[position]
        val row = holder.itemView as LinearLayout
        row.removeAllViews()
        row.addView(TextView(row.context).apply { text = if (product.id in favourites) "${product.name} ♥" else product.name })
        row.addView(Button(row.context).apply { setText(R.string.add_to_cart); setOnClickListener { onAddToCart(product) } })
        row.addView(Button(row.context).apply { setText(R.string.favourite); setOnClickListener { onFavourite(product) } })
    }
}
