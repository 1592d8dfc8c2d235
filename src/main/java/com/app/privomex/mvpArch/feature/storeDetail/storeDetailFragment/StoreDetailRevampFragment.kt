package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import androidx.fragment.app.Fragment

/** The revamped store screen's fragment. */
class StoreDetailRevampFragment : Fragment() {
    /** Where the user is, for the store's distance; updated when a location arrives. */
    var latitude = 0.0
    var longitude = 0.0
}
