package app.listeners

import android.view.View
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.mvpArch.feature.feedback.SendFeedbackFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedbackClickListenerTest {
    // A7
    @Test
    fun anonymousHintAndBack() {
        UserInfo().apply { userName = "John" }.save()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = SendFeedbackFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = fragment.binding!!

        binding.anonymousCheck.performClick()
        assertEquals(View.VISIBLE, binding.nameHint.visibility)
        assertEquals("( Your name will be shown as J**** )", binding.nameHint.text.toString())
        binding.anonymousCheck.performClick()
        assertEquals(View.GONE, binding.nameHint.visibility)

        BaseMvpActivity.backNavigationPending = false
        binding.back.performClick()
        assertTrue(BaseMvpActivity.backNavigationPending)
        assertTrue(activity.isFinishing)
    }
}
