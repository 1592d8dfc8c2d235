/*
 * A mosby MvpView that can also be told to show loading.
 */
package com.app.foodmandu.feature.shared.base

import com.hannesdorfmann.mosby3.mvp.MvpView

interface BaseView : MvpView {
    fun showLoading()
}
