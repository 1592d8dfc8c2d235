package com.app.foodmandu.feature.bottomNav

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.foodmandu.util.constants.HttpConstants
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.AppServer

/** The start (README): the stand-in server, then the launcher screen under Robolectric, printed. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    // A21
    @Test
    fun launcherScreenShows() = AppServer().start().use { server ->
        System.setProperty(HttpConstants.BASE_URL_PROPERTY, server.baseUrl)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shown = texts(activity.window.decorView)
        println("Stand-in server: ${server.baseUrl}")
        println("Launcher screen ${activity.javaClass.name} shows: $shown")
        assertTrue(activity.window.decorView.isShown)
        assertTrue(activity.presenter.isViewAttached)
        assertTrue("Privomex" in shown)
    }
}
