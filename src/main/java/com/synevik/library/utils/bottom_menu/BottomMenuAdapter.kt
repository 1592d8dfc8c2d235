/*
 * Binds each BottomMenuDataItem in items to a row inflated from hc_item_bottom_menu, using the
 * colours and typeface fixed at construction. Clicks go to the Listener with the item bound at
 * that time. Holders are reused, so every bind sets each view property again.
 */
package com.synevik.library.utils.bottom_menu

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.R

/**
 * The rows of a bottom menu: icon tinted with iconColor, title in the tint colour and typeface; a
 * click hands the item to the listener.
 */
class BottomMenuAdapter(
    private val iconColor: Int,
    private val tint: Int,
    private val typeface: Typeface?,
    private val listener: Listener
) : RecyclerView.Adapter<BottomMenuAdapter.Holder>() {

    /**
     * The adapter reads this mutable list directly, so after changing it the caller must call a
     * notify method for rows to update.
     */
    val items = ArrayList<BottomMenuDataItem>()

    interface Listener {
        fun onItemClick(item: BottomMenuDataItem)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.menuItemIcon)
        val title: TextView = view.findViewById(R.id.menuItemTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.hc_item_bottom_menu, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val iconRes = item.iconRes
        // Visibility is set both ways on every bind, because a recycled holder may still carry the
        // state of its last item. A null iconRes hides the icon.
        holder.icon.visibility = if (iconRes != null) View.VISIBLE else View.GONE
        iconRes?.let { holder.icon.setImageResource(it) }
        holder.icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
        // titleRes wins over label. When titleRes is set, its string is shown and label is
        // ignored; when it is null, label is shown as is.
        holder.title.text = item.titleRes?.let { holder.itemView.context.getString(it) } ?: item.label
        holder.title.setTextColor(tint)
        typeface?.let { holder.title.typeface = it }
        // The listener is replaced on each bind, so it captures the item now shown rather than the
        // one a recycled holder had before.
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }

    override fun getItemCount() = items.size
}
