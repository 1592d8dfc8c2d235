package com.app.foodmandu.mvpArch.feature.storeDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ActionDispatcher
import app.privomex.R
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.StoreFilterCategory
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.StoreFilterCategoryViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A store page's filter sheet: the filter categories (the tags of the products listed, and those
 * the page is filtered by), each picked or let go with a tap (✓ when picked); applying hands the
 * picked ones to the page through its result handler ([applied]).
 */
class StoreFilterSheet(selected: List<*>, listed: List<String>, private val applied: StoreDetailResultHandler) : BottomSheetDialogFragment() {
    /** The picked categories, at first those the page is filtered by. */
    val picked = ArrayList(selected.map { it as String })
    private val tags = (listed + picked).distinct()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val categories = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        categories.adapter = object : RecyclerView.Adapter<StoreFilterCategoryViewHolder>() {
            override fun getItemCount() = tags.size

            override fun getItemViewType(position: Int) = position

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                StoreFilterCategoryViewHolder(TextView(parent.context), StoreFilterCategory(viewType.toLong())) { _, position ->
                    val tag = tags[position!!]
                    if (!picked.remove(tag)) picked += tag
                    notifyItemChanged(position)
                }

            override fun onBindViewHolder(holder: StoreFilterCategoryViewHolder, position: Int) {
                (holder.itemView as TextView).text = if (tags[position] in picked) "✓ ${tags[position]}" else tags[position]
                holder.itemView.setOnClickListener { ActionDispatcher(holder, 21).invoke(holder.bindingAdapterPosition) }
            }
        }
        val apply = Button(context).apply { setText(R.string.apply) }
        apply.setOnClickListener { applied.invoke("REL", ArrayList(picked), false, true) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(categories)
            addView(apply)
        }
    }
}
