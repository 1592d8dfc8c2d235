/*
 * Robolectric tests for LambdaDispatcher, a callback whose behaviour depends on its integer kind.
 * Kinds 0 and 1 turn a retrofit Response into the success or error of a Single. Kinds 6 and 7 copy
 * avatar placeholder colours from a theme into an HCAvatarTheme builder. The middle test checks
 * the click listeners of three store view holders, each reporting its bound item to a lambda. A
 * local AppServer is started with each test instance, set as the base url with a token before each
 * test, and closed after it.
 */
package app.privomex.callbacks

import android.graphics.Color
import app.dispatch.CallbackDispatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.restaurant.StorePromoBanner
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.model.restaurant.storeProduct.SubCategoriesItem
import com.app.foodmandu.mvpArch.feature.shared.adapter.foodmanduStore.StorePromoBannerAdapter.StorePromoBannerViewHolder
import com.app.foodmandu.mvpArch.feature.shared.adapter.foodmanduStore.StoreSubCategoryBannerAdapter.StoreSubCategoryBannerViewHolder
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.SubCategoryListViewHolder
import com.app.foodmandu.util.UserPreference
import com.app.foodmandu.util.constants.HttpConstants
import com.google.gson.JsonParser
import com.synevik.library.core.options.design.HCAvatarDesign
import com.synevik.library.core.options.design.HCChatAreaTheme
import com.synevik.library.core.options.design.HCNotificationsTheme
import com.synevik.library.core.options.theme.HCAvatarTheme
import com.synevik.library.core.options.theme.LegacyThemeMapper
import io.reactivex.Single
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response
import standin.AppServer

/**
 * Silences the unchecked-cast warnings raised by the generic casts.
 */
@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
class LambdaDispatcherTest {
    /**
     * Started when the test instance is built, and JUnit builds one instance per test, so each
     * test gets its own server.
     */
    private val server = AppServer().start()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtServer() {
        System.setProperty(HttpConstants.BASE_URL_PROPERTY, server.baseUrl)
        UserPreference.token = "t1"
    }

    @After
    fun stop() = server.close()

    /** The presenter's token flat-mapped through the mapper kind, as its ViewAction runs it. */
    private fun request(presenter: BasePresenter<*>, mapper: LambdaDispatcher, adapterKind: Int) =
        presenter.createSingle().flatMap(CallbackDispatcher(mapper, adapterKind)).test()

    private fun json(text: String) = JsonParser.parseString(text)

    // A10
    @Test
    fun routesResponses() {
        // The two routing kinds map responses the same way. Kind 0 writes the status code into
        // HttpConstants.responseCode, while kind 1 leaves the -1 that is set before each round.
        for (kind in 0..1) {
            HttpConstants.responseCode = -1
            fun route(response: Response<*>) = Single.create<Any> { LambdaDispatcher(it, null, kind).invoke(response) }.test()
            route(Response.success("menu")).assertValue("menu")
            assertEquals(if (kind == 0) 200 else -1, HttpConstants.responseCode)
            // A success with no body fails with its code, and so does an error with an empty body.
            // An error body with a message field fails with that message instead.
            route(Response.success<Any?>(204, null as Any?)).assertErrorMessage("204")
            route(Response.error<Any>(503, "".toResponseBody())).assertErrorMessage("503")
            route(Response.error<Any>(400, """{"message":"Bad area"}""".toResponseBody())).assertErrorMessage("Bad area")
            // The code is now 400 for kind 0, so it is updated on error responses as well as
            // successes.
            assertEquals(if (kind == 0) 400 else -1, HttpConstants.responseCode)
        }
    }

    // A19
    @Test
    fun bannerAndSubCategoryClicks() {
        val links = ArrayList<String?>()
        val promo = StorePromoBannerViewHolder(View(context)) { links.add(it) }
        promo.bind(StorePromoBanner("app://offers"))
        promo.itemView.performClick()
        // Rebinding with null makes the next click report null rather than the earlier link.
        promo.bind(null)
        promo.itemView.performClick()
        val subBanner = StoreSubCategoryBannerViewHolder(View(context)) { links.add(it) }
        subBanner.bind(StoreProductsItem("app://momo"))
        subBanner.itemView.performClick()
        assertEquals(listOf("app://offers", null, "app://momo"), links)

        val clicks = ArrayList<Pair<Int?, Int?>>()
        val subCategory = SubCategoryListViewHolder(View(context)) { position, id -> clicks.add(position to id) }
        subCategory.bind(SubCategoriesItem(4))
        subCategory.itemView.performClick()
        // The holder is not attached to any RecyclerView, so its position is NO_POSITION. The id
        // comes from the bound sub-category.
        assertEquals(listOf<Pair<Int?, Int?>>(RecyclerView.NO_POSITION to 4), clicks)
    }

    // S12
    @Test
    fun copiesOnlyTheSetPlaceholderColours() {
        val mapper = LegacyThemeMapper(context)
        val builder = HCAvatarTheme.Builder()
        // Kind 6 takes both placeholder colours from the notifications theme's avatar design and
        // resolves the colour resources through the mapper. The black and white resources
        // therefore become Color.BLACK and Color.WHITE.
        LambdaDispatcher(HCNotificationsTheme(HCAvatarDesign(android.R.color.black, android.R.color.white)), mapper, 6).invoke(builder)
        assertEquals(Color.BLACK to Color.WHITE, builder.placeholderBackgroundColor to builder.placeholderTextColor)

        // Starts from the colours 1 and 2.
        val kept = HCAvatarTheme.Builder().apply { placeholderBackgroundColor = 1; placeholderTextColor = 2 }
        LambdaDispatcher(HCChatAreaTheme(HCAvatarDesign(avatarPlaceholderTextColor = android.R.color.black)), mapper, 7).invoke(kept)
        LambdaDispatcher(HCChatAreaTheme(null), mapper, 7).invoke(kept)
        LambdaDispatcher(HCNotificationsTheme(HCAvatarDesign()), mapper, 6).invoke(kept)
        // Kind 7 with only a text colour overwrites just that colour. A null design and an empty
        // design change nothing, which leaves 1 and BLACK.
        assertEquals(1 to Color.BLACK, kept.placeholderBackgroundColor to kept.placeholderTextColor)
    }
}
