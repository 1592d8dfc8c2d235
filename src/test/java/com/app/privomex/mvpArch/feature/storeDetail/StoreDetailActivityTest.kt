/*
 * Exercises the store screens against a local server seeded with one store, its place and four
 * products in two categories. Each test launches an activity through launch(), which passes string
 * extras and then drains the main looper. setUp first points the base URL property at the server
 * and routes the Rx io and main schedulers through trampoline, so each request is answered before
 * the call that made it returns. Tests read views and toasts, set server.unavailable to force
 * errors, and inspect the server's cart and favourite maps. tearDown undoes the scheduler hooks,
 * the flag and the token, so no test's state reaches the next.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.privomex.R
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchActivity
import com.google.gson.JsonObject
import standin.click
import standin.tap
import standin.texts
import org.junit.Assert.assertFalse
import android.view.inputmethod.EditorInfo
import com.app.foodmandu.util.UserPreference
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.constants.HttpConstants
import com.google.gson.JsonParser
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowProgressDialog
import org.robolectric.shadows.ShadowToast
import standin.AppServer

@RunWith(RobolectricTestRunner::class)
class StoreDetailActivityTest {
    /**
     * JUnit creates a new instance for every test, so each test gets its own server, which
     * tearDown closes.
     */
    private val server = AppServer().start()

    @Before
    fun setUp() {
        // This is set before launch() is ever called, so requests made while an activity sets up
        // go to this server.
        System.setProperty(HttpConstants.BASE_URL_PROPERTY, server.baseUrl)
        // Trampoline runs scheduled work on the calling thread at once. A response is therefore
        // handled, and its views or toasts updated, before the launching or clicking call returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // The tags are chosen so that "spicy" matches products 1 and 3 and "veg" matches products
        // 2 and 4. Only product 2 carries "favourite", which is why the favourites fragment lists
        // one row.
        server.stores["5"] = JsonParser.parseString(
            """{"name":"Momo House","placeId":"p-5","products":[
              {"id":1,"name":"Chicken Momo","price":250,"category":"Momo","tags":["spicy","nonveg"]},
              {"id":2,"name":"Veg Momo","price":180,"category":"Momo","tags":["veg","favourite"]},
              {"id":3,"name":"Jhol Momo","price":220,"category":"Momo","tags":["spicy","nonveg"]},
              {"id":4,"name":"Thukpa","price":200,"category":"Noodles","tags":["veg"]}]}""",
        ).asJsonObject
        // The store's placeId "p-5" points at this entry, and its name is the first text of the
        // place fragment.
        server.places["p-5"] = JsonObject().apply { addProperty("name", "Durbar Marg") }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        // The flag and the token are global and some tests set them, so both are put back here.
        Util.flagEnabled = false
        UserPreference.token = ""
        server.close()
    }

    /**
     * Builds an explicit intent for A and adds each pair as a string extra. It then runs the
     * activity through setup and idles the main looper, so posted work such as fragment loading
     * finishes before the caller asserts.
     */
    private inline fun <reified A : android.app.Activity> launch(vararg extras: Pair<String, String>): A {
        val intent = Intent(RuntimeEnvironment.getApplication(), A::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(A::class.java, intent).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    /**
     * Clearing the active network info makes the app see no connection at all.
     */
    private fun offline() = shadowOf(
        RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
    ).setActiveNetworkInfo(null)

    // A1
    @Test
    fun storeLoadsWhenItsViewsAreReadyThenListsAndSearches() {
        // The header, the tabs and the first tab's listing all come from the single store response
        // for id 5.
        val activity = launch<StoreDetailActivity>(StoreDetailActivity.EXTRA_VENDOR_ID to "5")
        val binding = activity.binding
        assertEquals("Momo House", binding.storeName.text.toString())
        // One tab is expected per category, Momo then Noodles. The listing above holds only the
        // Momo products until another tab is chosen.
        assertEquals(listOf("Momo", "Noodles"), (0 until binding.tabs.tabCount).map { binding.tabs.getTabAt(it)!!.text })
        assertEquals("Chicken Momo\nVeg Momo\nJhol Momo", binding.items.text.toString())
        // its fragments: the store's place, its menu and its favourites
        assertEquals(listOf("Durbar Marg", "Chicken Momo\nVeg Momo\nJhol Momo\nThukpa"), activity.findViewById<View>(R.id.place_container).texts())
        // Each menu row gives three texts: the name, an empty quantity field and Set. The three
        // Momo rows therefore give nine texts, and the trailing empty text is the cart summary
        // while the cart is empty.
        assertEquals(listOf("Chicken Momo", "", "Set", "Veg Momo", "", "Set", "Jhol Momo", "", "Set", ""), activity.findViewById<View>(R.id.menu_container).texts())
        assertEquals(listOf("Veg Momo", "", "Set", ""), activity.findViewById<View>(R.id.favourites_container).texts())
        // Choosing the Noodles tab relists to its only product.
        binding.tabs.getTabAt(1)!!.select()
        assertEquals("Thukpa", binding.items.text.toString())

        binding.search.setText("jhol")
        // The editor's search action narrows the listing to the product matching "jhol", whatever
        // the letter case.
        binding.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("Jhol Momo", binding.items.text.toString())
        // From here the server answers 503, so search toasts that code and the listing keeps its
        // previous result.
        server.unavailable = true
        activity.search("veg")
        assertEquals("503", ShadowToast.getTextOfLatestToast())
        activity.onFiltersApplied()
        // The two toasts are the search error plus one from onFiltersApplied. Neither failure
        // changes the listing.
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals("Jhol Momo", binding.items.text.toString())

        // an unknown store: the header's error reaches the view
        server.unavailable = false
        // Store 6 is not seeded, so the header request fails and its message is expected as the
        // latest toast.
        assertEquals("No store 6", launch<StoreDetailActivity>(StoreDetailActivity.EXTRA_VENDOR_ID to "6").let { ShadowToast.getTextOfLatestToast() })
    }

    // A1
    @Test
    fun offlineTheStoreRequestsNothing() {
        // With no network neither the launch nor onFiltersApplied reaches the server. The name
        // stays blank, no tab is added and no toast appears.
        offline()
        val activity = launch<StoreDetailActivity>(StoreDetailActivity.EXTRA_VENDOR_ID to "5")
        activity.onFiltersApplied()
        assertEquals("", activity.binding.storeName.text.toString())
        assertEquals(0, activity.binding.tabs.tabCount)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    // A2
    @Test
    fun theFilterSheetNarrowsTheListingAndSetsTheBadge() {
        val activity = launch<StoreDetailActivity>(StoreDetailActivity.EXTRA_VENDOR_ID to "5")
        // The badge shows how many filters are selected and is hidden when none is.
        val badge = activity.binding.filterCount
        activity.binding.filter.click()
        // A tag's label selects it, and Apply closes the sheet and applies it, leaving the two
        // spicy products.
        activity.filterBottomSheet!!.requireView().tap("spicy")
        activity.filterBottomSheet!!.requireView().tap("Apply")
        assertEquals(Triple(View.VISIBLE, "1", "Chicken Momo\nJhol Momo"), Triple(badge.visibility, badge.text.toString(), activity.binding.items.text.toString()))
        assertEquals(listOf("spicy"), activity.selectedFilters)
        // a tab that the filter leaves empty: the sheet still lists the filter, which is let go
        activity.binding.tabs.getTabAt(1)!!.select()
        assertEquals("", activity.binding.items.text.toString())
        activity.binding.filter.click()
        // Tapping the checked tag unselects it, so Apply hides the badge and restores the whole
        // Noodles tab.
        activity.filterBottomSheet!!.requireView().tap("✓ spicy")
        activity.filterBottomSheet!!.requireView().tap("Apply")
        assertEquals(Pair(View.GONE, "Thukpa"), Pair(badge.visibility, activity.binding.items.text.toString()))
    }

    // A3
    @Test
    fun quantitiesFromTheStoreScreensFillTheCartWhoseLinesGo() {
        // Maps productId to quantity in the server cart for token t1, and gives an empty map when
        // that cart does not exist.
        fun cart() = server.carts["t1"].orEmpty().associate { it.get("productId").asInt to it.get("quantity").asInt }
        // Finds the product's index among the view's texts and divides it by three texts per row
        // to get the row. For example, "Veg Momo" at index 3 is row 1. It then types the quantity
        // into that row's field and clicks its button.
        fun View.set(product: String, quantity: String) {
            val row = texts().indexOf(product)
            ((this as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(row / 3).let { ((it as ViewGroup).getChildAt(1) as EditText).setText(quantity); it.getChildAt(2).click() }
        }
        // The token decides which server cart this test reads, "t1".
        UserPreference.token = "t1"
        val activity = launch<StoreDetailActivity>(StoreDetailActivity.EXTRA_VENDOR_ID to "5")
        val menu = activity.supportFragmentManager.findFragmentById(R.id.menu_container)!!.requireView()
        // without the location permission the menu sends no quantity
        menu.set("Chicken Momo", "2")
        assertEquals("No internet connection" to emptyMap<Int, Int>(), ShadowToast.getTextOfLatestToast() to cart())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The field is cleared and then refilled, so that 2 is entered again now that the
        // permission is granted.
        menu.set("Chicken Momo", "")
        menu.set("Chicken Momo", "2")
        activity.supportFragmentManager.findFragmentById(R.id.favourites_container)!!.requireView().set("Veg Momo", "1")
        activity.binding.search.setText("thukpa")
        // Search-all starts the search screen, which is built from the started intent and sets
        // Thukpa's quantity from its own list.
        activity.binding.searchAll.click()
        val search = Robolectric.buildActivity(StoreSearchActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        search.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).set("Thukpa", "3")
        // Quantities set from the menu, the favourites and the search screen all land in the one
        // server cart.
        assertEquals(mapOf(1 to 2, 2 to 1, 4 to 3), cart())
        // A quantity of 0 removes the line rather than storing zero. The menu's last text then
        // lists each remaining productId × quantity line.
        menu.set("Chicken Momo", "0")
        assertEquals(mapOf(2 to 1, 4 to 3), cart())
        assertEquals("2 × 1\n4 × 3", (menu as ViewGroup).texts().last())

        activity.binding.cart.click()
        val cartSheet = activity.bottomSheetDialog!!.requireView()
        // The subtotal is 180 × 1 + 200 × 3 = 780.0.
        assertEquals(listOf("Veg Momo × 1", "Thukpa × 3", "Subtotal: 780.0", "Checkout", "Close"), cartSheet.texts())
        // Tapping a line removes it from the cart, so the subtotal drops to 600.0.
        cartSheet.tap("Veg Momo × 1")
        assertEquals(listOf("Thukpa × 3", "Subtotal: 600.0"), cartSheet.texts().take(2))
        // Checkout dismisses the cart sheet and adds a checkout sheet, which becomes the last
        // fragment.
        cartSheet.tap("Checkout")
        assertFalse(activity.bottomSheetDialog!!.isAdded)
        val checkoutSheet = activity.supportFragmentManager.fragments.last()
        // Removing the last line from the checkout sheet empties the server cart and leaves the
        // subtotal at 0.0.
        checkoutSheet.requireView().tap("Thukpa × 3")
        assertEquals(emptyMap<Int, Int>(), cart())
        assertEquals(listOf("Subtotal: 0.0", "Close"), checkoutSheet.requireView().texts())
        checkoutSheet.requireView().tap("Close")
        assertFalse(checkoutSheet.isAdded)
    }

    // A10: removing a cart line, which may be answered without a body, goes through the store fragment's CallbackDispatcher 27
    @Test
    fun aCartLinesRemovalErrorsReachTheCart() {
        UserPreference.token = "t1"
        // A single line whose shoppingCartItemId is 4, which is the id the removal refers to.
        server.carts["t1"] = mutableListOf(JsonParser.parseString("""{"productId":4,"name":"Thukpa","price":200,"quantity":1,"shoppingCartItemId":4,"shoppingCartId":1}""").asJsonObject)
        val activity = launch<StoreDetailActivity>(StoreDetailActivity.EXTRA_VENDOR_ID to "5")
        activity.binding.cart.click()
        val cart = activity.bottomSheetDialog!!.requireView()
        // While the server answers 503, a removal tap is expected to toast that status.
        server.unavailable = true
        cart.tap("Thukpa × 1")
        assertEquals("503", ShadowToast.getTextOfLatestToast())
        server.unavailable = false
        server.carts["t1"]!!.clear()
        cart.tap("Thukpa × 1")
        assertEquals("No line 4 in this cart", ShadowToast.getTextOfLatestToast())
    }

    // A1, A2
    @Test
    fun revampPageShowsSectionPagesAndFiltersFromItsSheet() {
        // With the flag set, the revamp page and its fragment are used; tearDown resets the flag.
        Util.flagEnabled = true
        val products = server.stores["5"]!!.getAsJsonArray("products")
        // Eight more Noodles dishes bring the store to 12 products. The expected first page holds
        // 10 of them, ending at Dish 10, and one More adds Dish 11 and 12.
        for (id in 5..12) products.add(JsonParser.parseString("""{"id":$id,"name":"Dish $id","price":100,"category":"Noodles","tags":["veg"]}"""))
        val activity = launch<StoreDetailRevampActivity>(StoreDetailRevampActivity.EXTRA_VENDOR_ID to "5")
        val binding = activity.binding
        val revamp = activity.supportFragmentManager.findFragmentById(R.id.revamp_container)!!.requireView()
        // Pairs the activity's listing with the fragment's listing, which is the second-to-last
        // text of its view.
        fun shown() = listOf(binding.items.text.toString(), revamp.texts().dropLast(1).last())
        val first = "Chicken Momo\nVeg Momo\nJhol Momo\nThukpa\n" + (5..10).joinToString("\n") { "Dish $it" }
        assertEquals(listOf(first, first), shown())
        binding.more.click()
        revamp.tap("More")
        assertEquals(listOf("$first\nDish 11\nDish 12", "$first\nDish 11\nDish 12"), shown())
        // past the last page both listings stay as they are
        binding.more.click()
        revamp.tap("More")
        assertEquals(listOf("$first\nDish 11\nDish 12", "$first\nDish 11\nDish 12"), shown())
        // its fragment: the store's products, each put in the cart or saved as a favourite
        assertEquals("Momo · Noodles", binding.sections.text.toString())
        // Add and Favourite act on the first product, id 1, as the favourite and cart entries
        // below show.
        revamp.tap("Add")
        revamp.tap("Favourite")
        assertEquals("""[{"vendorId":5,"productId":1}]""", server.favourites[""].toString())
        assertEquals(listOf(1), server.carts[""]!!.map { it.get("productId").asInt })
        assertTrue("Chicken Momo ♥" in revamp.texts())

        // the filter sheet with two tags: both badges show 2 and both listings only the matches
        fun filter(vararg tags: String) {
            binding.filter.click()
            tags.forEach { activity.filterBottomSheet!!.requireView().tap(it) }
            activity.filterBottomSheet!!.requireView().tap("Apply")
        }
        // Both tags match Chicken and Jhol Momo, so both badges read 2 and both listings show just
        // those two.
        filter("spicy", "nonveg")
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, "2", "2"), listOf(binding.filterCount.visibility, binding.stickyFilterCount.visibility, binding.filterCount.text.toString(), binding.stickyFilterCount.text.toString()))
        assertEquals(listOf("Chicken Momo\nJhol Momo", "Chicken Momo\nJhol Momo"), shown())
        assertTrue(activity.filterActive && activity.listingFlagEnabled)
        // let go one at a time: the badges hide, the active filter is turned off, the page shows its
        // first section page and its fragment the whole store
        filter("✓ spicy")
        filter("✓ nonveg")
        assertEquals(listOf(View.GONE, View.GONE, false), listOf(binding.filterCount.visibility, binding.stickyFilterCount.visibility, activity.filterActive))
        assertEquals(listOf(first, "$first\nDish 11\nDish 12"), shown())
        // a sort counts on the badge; with no filter and none active the store reloads for its trimmed query
        StoreDetailResultHandler(activity, 1).invoke("PRICE", listOf("veg"), false, false)
        assertEquals("2", binding.filterCount.text.toString())
        // With no tags and filterActive false, a REL result reloads the store for storeQuery
        // trimmed to "jhol", which the presenter then holds.
        activity.filterActive = false
        activity.storeQuery = " jhol "
        StoreDetailResultHandler(activity, 1).invoke("REL", emptyList<String>(), false, false)
        assertEquals(Pair("Jhol Momo", "jhol"), Pair(binding.items.text.toString(), activity.presenter.query))

        // a later page shows no loading; its error leaves the page as it is, the fragment's shows
        val dialog = ShadowProgressDialog.getLatestDialog()
        server.unavailable = true
        binding.more.click()
        assertSame(dialog, ShadowProgressDialog.getLatestDialog())
        // The page's failed More leaves "Jhol Momo" in place; the fragment's failed More is what
        // toasts 503.
        revamp.tap("More")
        assertEquals(Pair("Jhol Momo", "503"), Pair(binding.items.text.toString(), ShadowToast.getTextOfLatestToast()))
    }
}
