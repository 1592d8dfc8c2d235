/*
 * Opens the profile form from the More tab with one saved UserInfo row. It checks that the form
 * shows the row, sends edits to the server held by ServerRule and stores the result, and keeps the
 * row when a save fails. field reads the form's children by position, so its first four children
 * must be the first name, last name, e-mail and phone fields.
 */
package com.app.foodmandu.mvpArch.feature.profile

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.privomex.R
import com.activeandroid.query.Select
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.model.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.ServerRule
import standin.click
import standin.tap

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {
    @get:Rule
    val rule = ServerRule()

    // A9
    @Test
    fun theProfileSavesItsEditsAndShowsTheServersError() {
        // userName has no field on the form, yet the save below must still send "john".
        UserInfo().apply { userId = 7; userName = "john"; firstName = "John"; lastName = "Shah"; email = "j@x.np"; phoneNumber = "98" }.save()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.nav_more).click()
        activity.findViewById<View>(R.id.main_container).tap("Profile")
        val form = activity.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireView() as ViewGroup
        fun field(i: Int) = form.getChildAt(i) as EditText
        assertEquals(listOf("John", "Shah", "j@x.np", "98"), (0..3).map { field(it).text.toString() })

        field(0).setText("Johnny")
        field(2).setText("johnny@x.np")
        form.tap("Save")
        val sent = rule.server.profiles["t1"]!!
        // The server receives all five fields, including the unchanged ones.
        assertEquals(listOf("Johnny", "Shah", "johnny@x.np", "98", "john"), listOf("firstName", "lastName", "email", "phoneNumber", "userName").map { sent.get(it).asString })
        val stored = Select().from(UserInfo::class.java).execute<UserInfo>().single()
        // The single stored row takes the edited values and keeps its user name.
        assertEquals(listOf("Johnny", "johnny@x.np", "john"), listOf(stored.firstName, stored.email, stored.userName))

        // A first name of only a space counts as missing.
        field(0).setText(" ")
        form.tap("Save")
        assertEquals("First name is required", ShadowToast.getTextOfLatestToast())
        // The failed save leaves the stored row at "Johnny".
        assertEquals("Johnny", Select().from(UserInfo::class.java).execute<UserInfo>().single().firstName)
    }
}
