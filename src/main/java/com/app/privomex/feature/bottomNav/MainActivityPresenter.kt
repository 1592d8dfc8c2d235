package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.feature.shared.base.BasePresenter

class MainActivityPresenter : BasePresenter<MainActivityView>()
