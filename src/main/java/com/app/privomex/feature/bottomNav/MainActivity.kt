package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.feature.base.BaseMvpActivity

/** The launcher screen, home of the bottom navigation. */
class MainActivity : BaseMvpActivity<MainActivityView, MainActivityPresenter>(), MainActivityView {
    override fun createPresenter() = MainActivityPresenter()
}
