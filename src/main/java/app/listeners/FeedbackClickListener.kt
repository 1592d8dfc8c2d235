/*
 * Handles two kinds of click in the feedback fragment. Kind 0 shows or hides a name hint according
 * to the anonymous checkbox. Any other kind marks back navigation pending, then asks the activity
 * to go back.
 */
package app.listeners

import android.view.View

import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.mvpArch.feature.feedback.SendFeedbackFragment

class FeedbackClickListener(
    val fragment: SendFeedbackFragment, val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                if (fragment.binding?.anonymousCheck?.isChecked == true) {
                    fragment.binding?.nameHint?.visibility = View.VISIBLE
                    // Example: userName "Sam" gives the hint "( Your name will be shown as S****
                    // )".
                    val letter = fragment.userName?.get(0)
                    fragment.binding?.nameHint?.text = String.format("( Your name will be shown as "+letter+"**** )")
                }else if (fragment.binding?.anonymousCheck?.isChecked == false) {
                    fragment.binding?.nameHint?.visibility = View.GONE
                }
            }
            else -> {
                // The flag is set first so it is already true when the back press is handled.
                BaseMvpActivity.backNavigationPending = true
                fragment.activity?.onBackPressed()
            }
        }
    }
}
