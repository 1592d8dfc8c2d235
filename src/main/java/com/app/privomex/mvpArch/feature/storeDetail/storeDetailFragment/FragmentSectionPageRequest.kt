package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

/** Turns the user's token into one page of the revamped fragment's section at a menu position (null: all). */
class FragmentSectionPageRequest(
    private val presenter: StoreDetailRevampFragmentPresenter,
    private val position: Int?,
    private val page: Int?,
) : (Any?) -> Any? {
    override fun invoke(token: Any?): Any? =
        presenter.interactor?.repository?.getStoreProducts(token as String, presenter.vendorId, position, null, null, null, page, presenter.disposables)
}
