package main

import com.app.foodmandu.feature.bottomNav.MainActivityPresenter

/** Kind 0: the user's token becomes the main screen's app-info request. */
class MainPresenterLambda(val presenter: MainActivityPresenter, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = presenter.interactor.repository.getAppInfo(p as String, presenter.disposables)
}
