package com.app.foodmandu.mvpArch.feature.storeSearch

import app.presenter.CartPresenter

class StoreSearchPresenter : CartPresenter()
