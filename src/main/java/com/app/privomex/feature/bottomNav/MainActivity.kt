package com.app.foodmandu.feature.bottomNav

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.privomex.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.bottomNav.home.HomeFragment
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.mvpArch.feature.more.MoreFragment
import com.app.foodmandu.mvpArch.feature.notification.NotificationFragment
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew
import com.app.foodmandu.util.UserPreference
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The launcher screen, the bottom navigation: each tab shows its screen, the home page first. */
class MainActivity : BaseMvpActivity<MainActivityView, MainActivityPresenter>(), MainActivityView {
    override fun createPresenter() = MainActivityPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navigation = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        navigation.setOnItemSelectedListener { show(tabScreen(it.itemId)) }
        if (savedInstanceState == null) navigation.selectedItemId = R.id.nav_home
        // The messaging service hands the app its push token; once it has one, the user's device is registered.
        UserPreference.pushToken.takeIf { it.isNotEmpty() }?.let { presenter.registerToken(it) }
        presenter.refreshAppInfo(this)
        presenter.logAction(LogAction("open", "main"))
    }

    private fun tabScreen(itemId: Int): Fragment = when (itemId) {
        R.id.nav_notifications -> NotificationFragment()
        R.id.nav_orders -> OrderHistoryFragmentNew()
        R.id.nav_more -> MoreFragment()
        else -> HomeFragment()
    }

    private fun show(screen: Fragment): Boolean {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().replace(R.id.main_container, screen).commit()
        return true
    }

    /** Opens [screen] over the current tab; back returns to the tab. */
    fun open(screen: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.main_container, screen).addToBackStack(null).commit()
    }
}
