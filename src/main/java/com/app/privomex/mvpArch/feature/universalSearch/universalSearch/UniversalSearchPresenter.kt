package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.database.StoreConfigDbManager

class UniversalSearchPresenter : BasePresenter<UniversalSearchView>() {
    val repository = StoreConfigDbManager()
}
