package com.app.foodmandu.mvpArch.feature.deepLink

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.predictAndWin.MatchPredictionActivity
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity
import org.json.JSONObject

/**
 * Opens the screen a link names, by its path: "store/<vendorId>" a store, "predict/<matchId>" the
 * match prediction, anything else the home screen. The path is the referral link's
 * "$deeplink_path" parameter, handed in by the referral SDK's listener (CallbackAdapter.onInitFinished).
 */
class DeepLinkActivity : AppCompatActivity() {
    /** The link came from the referral SDK. */
    var isLinkGeneratedByReferrer = false
    var refParams: JSONObject? = null

    fun handleDeepLink() {
        val path = refParams?.optString("\$deeplink_path").orEmpty().trim('/').split('/')
        startActivity(
            when (path[0]) {
                "store" -> Intent(this, StoreDetailActivity::class.java)
                    .putExtra(StoreDetailActivity.EXTRA_VENDOR_ID, path.getOrNull(1))
                "predict" -> Intent(this, MatchPredictionActivity::class.java)
                    .putExtra("matchId", path.getOrNull(1)?.toIntOrNull() ?: 0)
                else -> Intent(this, MainActivity::class.java)
            }
        )
        finish()
    }
}
