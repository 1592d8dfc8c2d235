/*
 * Shows each title as a plain TextView whose colour switches to the accent colour while pressed. A
 * tap passes the title to callback, read from titles at tap time.
 */
package com.synevik.library.ui.screens.knowledge_base.categories.details.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A category's entries: titles in [textColor], in [accentColor] while pressed; a tap goes to [callback]. */
class CategoriesDetailsAdapter(
    private val context: Context,
    private val accentColor: Int,
    private val textColor: Int,
    private val callback: (String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The entries' titles. */
    var titles: List<String> = emptyList()

    override fun getItemCount() = titles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = TextView(context).apply {
            // A ColorStateList uses the first state set that matches, and the empty set matches
            // every state, so the pressed entry must come first. A pressed row gets accentColor;
            // any other row gets textColor.
            setTextColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()), intArrayOf(accentColor, textColor)))
        }
        // The listener is set once per holder and reads the position when tapped, so it follows
        // the holder as it is rebound to other titles.
        return object : RecyclerView.ViewHolder(row) {}.also { holder ->
            row.setOnClickListener { callback(titles[holder.bindingAdapterPosition]) }
        }
    }

    /**
     * Binding changes only the text; the colours and the listener come from onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = titles[position]
    }
}
