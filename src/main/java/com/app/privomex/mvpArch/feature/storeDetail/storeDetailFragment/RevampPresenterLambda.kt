package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

/** Kind 0: the user's token becomes the revamped store fragment presenter's app-info request. */
class RevampPresenterLambda(val presenter: StoreDetailRevampFragmentPresenter, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = presenter.interactor?.repository?.getAppInfo(p as String, presenter.disposables)
}
