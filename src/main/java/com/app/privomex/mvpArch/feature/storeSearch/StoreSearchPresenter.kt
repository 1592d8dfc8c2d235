package com.app.foodmandu.mvpArch.feature.storeSearch

import app.presenter.CartPresenter
import com.app.foodmandu.model.store.StoreProduct

class StoreSearchPresenter : CartPresenter() {
    /** Finds the store [vendorId]'s products whose names hold [query], for the search screen. */
    @Suppress("UNCHECKED_CAST")
    fun search(vendorId: String?, query: String?) = ifViewAttached { view ->
        val success = { products: Any? -> (view as StoreSearchActivity).showProducts(products as List<StoreProduct>) }
        request({ interactor.repository.getStoreProducts(it, vendorId, null, null, null, query, null, disposables) }, success, { e: Any? -> view.showError((e as Throwable).message) })
    }
}
