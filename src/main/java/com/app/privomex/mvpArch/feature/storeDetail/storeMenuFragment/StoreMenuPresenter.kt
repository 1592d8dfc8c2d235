/*
 * Gives the menu screen the shared cart presenter's behaviour, unchanged.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import app.presenter.CartPresenter

class StoreMenuPresenter : CartPresenter()
