/*
 * What the search presenter's callbacks drive: the progress, the stored store settings and error
 * messages.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.StoreConfig

interface UniversalSearchView : BaseView {
    fun showProgress()

    fun hideProgress()

    fun showStoreConfig(configs: List<StoreConfig>)

    fun showError(message: String?)
}
