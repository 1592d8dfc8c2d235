/*
 * Has the presenter refresh the store settings as soon as the screen is created. The screen then
 * takes its title from the first setting. It shows progress in the shared blocking dialog and
 * errors in a long toast.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import android.os.Bundle
import android.widget.Toast
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.util.Util

/** The search across stores and products. */
class UniversalSearchActivity : BaseMvpActivity<UniversalSearchView, UniversalSearchPresenter>(), UniversalSearchView {
    override fun createPresenter() = UniversalSearchPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.search(this)
    }

    override fun showProgress() = Util.showProgressDialog(this)

    override fun hideProgress() = Util.hideProgressDialog()

    /** The store entry's title heads the screen. */
    override fun showStoreConfig(configs: List<StoreConfig>) {
        // An empty list or a null title leaves the current title unchanged.
        configs.firstOrNull()?.title?.let { title = it }
    }

    override fun showError(message: String?) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}
