package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

/** Kind 3: the search screen's app-info request failed; the progress goes and the error shows. */
class SearchViewLambda(val view: UniversalSearchView, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        view.hideProgress()
        view.showError((p as Throwable).localizedMessage)
        return Unit
    }
}
