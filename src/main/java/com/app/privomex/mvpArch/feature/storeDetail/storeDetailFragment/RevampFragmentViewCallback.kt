package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.mvpArch.feature.storeDetail.RevampViewCallback

/** The revamped page's error callback, for its fragment's view: kind 4 of its listing, 5 of a section page. */
class RevampFragmentViewCallback(view: StoreDetailRevampFragmentView, kind: Int) : (Any?) -> Any? by RevampViewCallback(view, kind)
