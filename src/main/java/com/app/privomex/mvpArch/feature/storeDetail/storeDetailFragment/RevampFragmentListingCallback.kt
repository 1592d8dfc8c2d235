package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.mvpArch.feature.storeDetail.ListingSuccessCallback

/** The revamped page's listing callback, for its fragment's view (kind 0). */
class RevampFragmentListingCallback(view: StoreDetailRevampFragmentView, flagEnabled: Boolean, kind: Int) :
    (Any?) -> Any? by ListingSuccessCallback(view, flagEnabled, kind)
