package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import app.listeners.TaskDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.database.StoreConfigDbManager
import io.reactivex.disposables.CompositeDisposable

class UniversalSearchPresenter : BasePresenter<UniversalSearchView>() {
    val repository = StoreConfigDbManager()

    val interactor = UniversalSearchInteractor()

    /** Refreshes the store settings the search shows; [activity] shows them. */
    fun search(activity: UniversalSearchActivity) = ifViewAttached(TaskDispatcher(this, activity, 10))
}

class UniversalSearchInteractor : BaseRepository() {
    /** The app info that the search screen refreshes its store settings from before it shows vendor products. */
    fun getVendorProducts(token: String, disposables: CompositeDisposable?) = getAppInfo(token, disposables)
}
