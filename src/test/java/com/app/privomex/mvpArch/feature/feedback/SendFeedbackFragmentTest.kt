/*
 * Drives SendFeedbackFragment in its two uses and checks the bodies recorded by the server held by
 * ServerRule. Reached from More, the form sends free text, or an answer to a question supplied by
 * app info. It shows its reply or validation text, masks the saved user's name when anonymous, and
 * goes back to More. Reached from an order's detail, the same form sends a star rating and comment
 * tied to that order. send fills the message box, taps Send and returns the answer line, which
 * holds the reply or error from the last send.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import android.content.Intent
import android.view.View
import app.privomex.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.mvpArch.feature.more.MoreFragment
import com.app.foodmandu.mvpArch.feature.orderDetail.OrderDetailActivity
import com.google.gson.JsonParser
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
class SendFeedbackFragmentTest {
    @get:Rule
    val rule = ServerRule()

    private fun send(form: SendFeedbackFragment, text: String): String {
        form.binding!!.message.setText(text)
        form.requireView().tap("Send")
        return form.binding!!.answer.text.toString()
    }

    // A7
    @Test
    fun theFormSendsTextAnswersAndItsError() {
        // A saved user gives the anonymous hint a name to mask.
        UserInfo().apply { userName = "John" }.save()
        // Adds one question with id 2 to the app info the launch fetches, so the form can offer
        // it.
        rule.server.appInfo.add("covidFeedback", JsonParser.parseString("""{"questionaries":[{"questionaries":[{"id":2,"title":"How was the delivery?"}]}]}"""))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.nav_more).click()
        activity.findViewById<View>(R.id.main_container).tap("Feedback")
        val form = activity.supportFragmentManager.findFragmentById(R.id.main_container) as SendFeedbackFragment

        assertEquals("Thank you for your feedback", send(form, "Great food"))
        // An empty message is refused without being recorded, which is why only two feedbacks
        // appear below.
        assertEquals("Please write your feedback", send(form, ""))
        form.requireView().tap("How was the delivery?")
        send(form, "Fast")
        // Plain text is sent as a message; once a question is tapped, the text goes as that
        // question's answer together with its id.
        assertEquals(listOf("""{"message":"Great food"}""", """{"questionId":2,"answer":"Fast"}"""), rule.server.feedbacks.map { it.toString() })

        val binding = form.binding!!
        binding.anonymousCheck.performClick()
        // For the saved name "John" the hint shows "J****".
        assertEquals("( Your name will be shown as J**** )", binding.nameHint.text.toString())
        binding.anonymousCheck.performClick()
        assertEquals(View.GONE, binding.nameHint.visibility)
        // The flag is static and outlives tests, so it is cleared before the back tap to show that
        // this tap is what sets it.
        BaseMvpActivity.backNavigationPending = false
        binding.back.performClick()
        assertTrue(BaseMvpActivity.backNavigationPending)
        // The move back is a queued fragment transaction, so it must run before the container is
        // checked.
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_container) is MoreFragment)
    }

    // A7: opened from an order's detail, the form rates that order
    @Test
    fun anOrdersFormSendsItsRating() {
        // The order id is passed as the string extra "5", yet it reaches the server as the number
        // 5.
        val intent = Intent().putExtra(OrderDetailActivity.EXTRA_ORDER_ID, "5")
        val activity = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
        activity.window.decorView.tap(activity.getString(R.string.rate_order))
        val form = activity.supportFragmentManager.fragments.single() as SendFeedbackFragment
        // Tapping the four-star choice sets rating 4.
        form.requireView().tap("★★★★")
        send(form, "warm")
        assertEquals("""{"orderId":5,"rating":4,"comment":"warm"}""", rule.server.feedbacks.single().toString())
    }
}
