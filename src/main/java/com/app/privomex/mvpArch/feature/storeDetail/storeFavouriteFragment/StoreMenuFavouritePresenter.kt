/*
 * Gives the favourites screen the shared cart presenter's behaviour, unchanged.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import app.presenter.CartPresenter

class StoreMenuFavouritePresenter : CartPresenter()
