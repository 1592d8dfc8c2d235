/*
 * Shows the user's favourite stores in a single TextView: once the view exists the presenter runs
 * the repository request, its result goes to an ActionDispatcher built on this screen, and a
 * failure shows as a long toast with the error's message.
 */
package com.app.foodmandu.mvpArch.feature.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import app.privomex.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.Interactor
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.mvpArch.feature.customLocation.ActionDispatcher
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The user's favourite stores, one a line, or a word that there are none. */
class FavouriteStoresFragment : BaseMvpFragment<MvpView, BasePresenter<MvpView>>(), MvpView, FavouriteView {
    val interactor = Interactor()

    override fun createPresenter() = BasePresenter<MvpView>()

    /**
     * The whole screen is this one view, which showFavourites casts back to write into.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = TextView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = presenter.request(
        { interactor.repository.getFavouriteStores(it, presenter.disposables) },
        ActionDispatcher(this, 2),
        { e: Any? -> Toast.makeText(context, (e as Throwable).message, Toast.LENGTH_LONG).show() },
    )

    /**
     * An empty list shows the no-favourites text; a null name gives an empty line, so names A and
     * null read "A\n".
     */
    override fun showFavourites(favourites: List<HomeSubCategoryDTO>) {
        (view as TextView?)?.text = if (favourites.isEmpty()) getString(R.string.no_favourites) else favourites.joinToString("\n") { it.name.orEmpty() }
    }
}
