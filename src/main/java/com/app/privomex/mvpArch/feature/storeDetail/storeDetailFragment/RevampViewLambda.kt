package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

/** Kind 0: the app-info request failed; the progress goes and the error shows. */
class RevampViewLambda(val view: StoreDetailRevampFragmentView, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        view.hideProgress()
        view.showError((p as Throwable).localizedMessage)
        return Unit
    }
}
