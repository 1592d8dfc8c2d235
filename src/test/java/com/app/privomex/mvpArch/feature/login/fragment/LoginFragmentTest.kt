package com.app.foodmandu.mvpArch.feature.login.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.privomex.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.feature.forgotPasswordDialog.ForgotPasswordDialogFragment
import com.app.foodmandu.mvpArch.feature.more.MoreFragment
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.ServerRule
import standin.click
import standin.tap

@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {
    @get:Rule
    val rule = ServerRule()

    // A8
    @Test
    fun forgotPasswordChecksTheAddressThenAsks() {
        // Only this address has an account, so it alone gets the reset reply.
        rule.server.profiles["t2"] = JsonObject().apply { addProperty("email", "ann@example.com") }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.nav_more).click()
        activity.findViewById<View>(R.id.main_container).tap("Sign in")
        val login = activity.supportFragmentManager.findFragmentById(R.id.main_container) as LoginFragment
        login.requireView().tap("Forgot password?")
        val dialog = login.childFragmentManager.fragments.single() as ForgotPasswordDialogFragment
        fun send(email: String): String {
            ((dialog.requireView() as ViewGroup).getChildAt(0) as EditText).setText(email)
            dialog.requireView().tap("Send")
            return ((dialog.requireView() as ViewGroup).getChildAt(2) as TextView).text.toString()
        }
        // An empty and a malformed address each get their own message; a well-formed address gets
        // the sent reply only if an account uses it.
        assertEquals(
            listOf("Please enter your e-mail.", "Please enter a valid e-mail.", "A reset link was sent to ann@example.com", "No account uses bob@example.com"),
            listOf("", "ann@", "ann@example.com", "bob@example.com").map(::send),
        )

        // The dialog is dismissed before the sign-in screen's Back is tapped.
        dialog.dismiss()
        login.requireView().tap("Back")
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_container) is MoreFragment)
    }
}
