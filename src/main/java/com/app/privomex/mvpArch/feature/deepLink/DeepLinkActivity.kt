package com.app.foodmandu.mvpArch.feature.deepLink

import android.content.Intent
import app.listeners.CallbackAdapter
import androidx.appcompat.app.AppCompatActivity
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.predictAndWin.MatchPredictionActivity
import io.branch.referral.Branch
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity
import org.json.JSONObject

/**
 * Opens the screen a link names, by its path: "store/<vendorId>" a store, "predict/<matchId>" the
 * match prediction (with the link's "teamOneId"/"teamOneName" and "teamTwoId"/"teamTwoName"),
 * anything else the home screen. The path is the referral link's
 * "$deeplink_path" parameter, handed in by the referral SDK's listener (CallbackAdapter.onInitFinished).
 */
class DeepLinkActivity : AppCompatActivity() {
    /** The listener this screen registers with the referral session; the SDK calls it with the link's parameters. */
    val referralListener = CallbackAdapter(this, 0)

    /** The link came from the referral SDK. */
    var isLinkGeneratedByReferrer = false
    var refParams: JSONObject? = null

    /**
     * Starts the referral session for the intent's link with the referral key that the setting
     * [REFERRAL_KEY_PROPERTY] holds; without a key there is no session, and no link opens.
     */
    override fun onStart() {
        super.onStart()
        val key = System.getProperty(REFERRAL_KEY_PROPERTY) ?: return
        Branch.getAutoInstance(applicationContext, key)
        Branch.sessionBuilder(this).withCallback(referralListener).withData(intent?.data).init()
    }

    fun handleDeepLink() {
        val path = refParams?.optString("\$deeplink_path").orEmpty().trim('/').split('/')
        startActivity(
            when (path[0]) {
                "store" -> Intent(this, StoreDetailActivity::class.java)
                    .putExtra(StoreDetailActivity.EXTRA_VENDOR_ID, path.getOrNull(1))
                "predict" -> Intent(this, MatchPredictionActivity::class.java)
                    .putExtra("matchId", path.getOrNull(1)?.toIntOrNull() ?: 0).apply {
                        for (team in listOf("teamOne", "teamTwo")) {
                            putExtra(team + "Id", refParams?.optInt(team + "Id") ?: 0).putExtra(team + "Name", refParams?.optString(team + "Name"))
                        }
                    }
                else -> Intent(this, MainActivity::class.java)
            }
        )
        finish()
    }

    companion object {
        /** The system property that holds the referral service's key. */
        const val REFERRAL_KEY_PROPERTY = "privomex.referralKey"
    }
}
