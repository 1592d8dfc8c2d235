package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.util.Util

/** Hides the progress and shows the revamped fragment's error: kind 4 of its listing, 5 of a section page. */
class RevampFragmentViewCallback(private val view: StoreDetailRevampFragmentView, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? {
        Util.hideProgressDialog()
        view.showError((error as Throwable).message)
        return Unit
    }
}
