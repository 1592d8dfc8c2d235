/*
 * Holds the store detail screen's views, each found once by id in the inflated layout, so callers
 * need no lookups of their own.
 */
package com.app.foodmandu.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.privomex.R
import com.google.android.material.tabs.TabLayout

/**
 * bind passes its ids in this parameter order; filter, cart and searchAll are all plain Views, so
 * swapping two of their ids would still compile.
 */
class ActivityStoreDetailBinding(
    @JvmField val root: View,
    @JvmField val storeName: TextView,
    @JvmField val search: EditText,
    @JvmField val tabs: TabLayout,
    @JvmField val filterCount: TextView,
    @JvmField val items: TextView,
    @JvmField val filter: View,
    @JvmField val cart: View,
    @JvmField val searchAll: View,
) {
    companion object {
        /**
         * Inflates with no parent, so a parent does not apply the layout root's own layout params.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityStoreDetailBinding = bind(inflater.inflate(R.layout.activity_store_detail, null, false))

        @JvmStatic
        fun bind(root: View) = ActivityStoreDetailBinding(
            root, root.findViewById(R.id.store_name), root.findViewById(R.id.search), root.findViewById(R.id.tabs),
            root.findViewById(R.id.filter_count), root.findViewById(R.id.items),
            root.findViewById(R.id.filter), root.findViewById(R.id.cart), root.findViewById(R.id.search_all),
        )
    }
}
