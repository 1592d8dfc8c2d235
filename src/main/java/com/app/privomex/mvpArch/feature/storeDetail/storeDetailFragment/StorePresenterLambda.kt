package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

/** Kind 2: the user's token becomes the store fragment presenter's app-info request. */
class StorePresenterLambda(val presenter: StoreDetailFragmentPresenter, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = presenter.interactor.repository.getAppInfo(p as String, presenter.disposables)
}
