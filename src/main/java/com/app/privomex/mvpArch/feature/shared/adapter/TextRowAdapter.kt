package com.app.foodmandu.mvpArch.feature.shared.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A list shown as one text row an item; a tap on a row calls [onRowClick] with its position. */
abstract class TextRowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract val rows: List<String?>

    abstract fun onRowClick(position: Int)

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = rows[position]
        holder.itemView.setOnClickListener { onRowClick(holder.bindingAdapterPosition) }
    }
}
