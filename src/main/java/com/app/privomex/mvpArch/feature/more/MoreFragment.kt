/*
 * Builds its layout in code as a vertical column with one button per entry of a fixed list, in
 * list order. Each entry pairs a string resource for the label with a factory lambda. Every tap
 * builds a new fragment instance and hands it to the host activity's open, so no fragment is kept
 * between taps.
 */
package com.app.foodmandu.mvpArch.feature.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.privomex.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.feature.favourites.FavouriteStoresFragment
import com.app.foodmandu.mvpArch.feature.feedback.SendFeedbackFragment
import com.app.foodmandu.mvpArch.feature.login.fragment.LoginFragment
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationFragment
import com.app.foodmandu.mvpArch.feature.profile.ProfileFragment

/** The bottom navigation's last tab: a button for each of the app's other screens, opened over it. */
class MoreFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // The order here is the order of the buttons on screen. To add a screen, add a pair
            // with its label and a lambda that creates it.
            val screens = listOf<Pair<Int, () -> Fragment>>(
                R.string.feedback to { SendFeedbackFragment() },
                R.string.sign_in to { LoginFragment() },
                R.string.profile to { ProfileFragment() },
                R.string.favourite_stores to { FavouriteStoresFragment() },
                R.string.preferred_location to { PreferredLocationFragment() },
            )
            for ((title, screen) in screens) {
                addView(Button(context).apply {
                    setText(title)
                    // Requires the fragment to be attached to a MainActivity when tapped, because
                    // the cast throws for any other host or when detached.
                    setOnClickListener { (activity as MainActivity).open(screen()) }
                })
            }
        }
}
