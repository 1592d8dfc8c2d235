package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.StoreConfig

/** The store fragment's callbacks for the stored store settings: [kind] 9 shows them, 10 the error. */
class StoreViewIntAction(private val view: StoreDetailRevampFragmentView, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        view.hideProgress()
        return when (kind) {
            9 -> view.showStoreConfig(p as List<StoreConfig>)
            else -> view.showError((p as Throwable).localizedMessage)
        }
    }
}
