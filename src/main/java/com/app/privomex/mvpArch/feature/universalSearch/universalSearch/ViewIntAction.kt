package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.model.StoreConfig

/** The search screen's callbacks for the stored store settings: [kind] 1 shows them, 2 the error. */
class ViewIntAction(private val view: UniversalSearchView, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        view.hideProgress()
        return when (kind) {
            1 -> view.showStoreConfig(p as List<StoreConfig>)
            else -> view.showError((p as Throwable).localizedMessage)
        }
    }
}
