/*
 * Marks the main screen's view for its presenter, adding nothing to BaseView.
 */
package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.feature.shared.base.BaseView

interface MainActivityView : BaseView
