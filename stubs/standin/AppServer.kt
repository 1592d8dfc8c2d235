// Stand-in for the app's server, which cannot be had: a small HTTP server on the JDK's
// com.sun.net.httpserver, on a free loopback port, for the endpoints the app's jobs reach. It
// answers from the request and a little in-memory state. Point the app at it with
// System.setProperty(HttpConstants.BASE_URL_PROPERTY, server.baseUrl).
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class AppServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** While true the server is down for maintenance: every request gets 503. */
    @Volatile
    var unavailable = false

    /** The paths of the requests received, in order. */
    val requests = CopyOnWriteArrayList<String>()

    /** The profile last saved by each user token. */
    val profiles = ConcurrentHashMap<String, JsonObject>()

    /** The match predictions received, as their form fields. */
    val predictions = CopyOnWriteArrayList<Map<String, String>>()

    /** The feedback received (text, order and customer feedback) and the cities the app delivers in. */
    val feedbacks = CopyOnWriteArrayList<JsonObject>()
    val cities = CopyOnWriteArrayList<JsonObject>()

    /** The app's settings that the server hands out, at first the app's own version; each user token's inbox notifications ("type": general or offers). */
    val appInfo = JsonObject().apply { addProperty("version", "4.11.0"); addProperty("notificationCount", 0) }
    val inbox = ConcurrentHashMap<String, MutableList<JsonObject>>()

    /** The map places by place id. */
    val places = ConcurrentHashMap<String, JsonObject>()

    /** Each user token's favourites, as received, and its favourite stores. */
    val favourites = ConcurrentHashMap<String, JsonArray>()
    val favouriteStores = ConcurrentHashMap<String, JsonArray>()

    /** The stores by vendor id: {"name": …, "placeId": its map place, "products": [{"id", "name", "price", "category", "tags": […]}]}. */
    val stores = ConcurrentHashMap<String, JsonObject>()

    /** The push token that each user token registered. */
    val deviceTokens = ConcurrentHashMap<String, JsonObject>()

    /** The user actions reported, each with the token that sent it. */
    val logActions = CopyOnWriteArrayList<Pair<String, JsonObject>>()

    /** The restaurants' details by id. */
    val restaurants = ConcurrentHashMap<String, JsonObject>()

    /** Each user token's order notifications, orders ("orderId", "status", "vendorName") and cart lines ("productId", "name", "price", "quantity", "shoppingCartItemId", "shoppingCartId"). */
    val orderNotifications = ConcurrentHashMap<String, MutableList<JsonObject>>()
    val orders = ConcurrentHashMap<String, MutableList<JsonObject>>()
    val carts = ConcurrentHashMap<String, MutableList<JsonObject>>()

    val baseUrl: String get() = "http://${server.address.hostString}:${server.address.port}/"

    init {
        handle("/profile/update") { exchange ->
            val profile = json(exchange)
            if (profile.get("firstName")?.takeIf { it.isJsonPrimitive }?.asString.isNullOrBlank()) {
                400 to """{"message":"First name is required"}"""
            } else {
                // A profile sent without addresses keeps those saved before.
                if (profile.getAsJsonArray("userAddresses")?.isEmpty != false) profiles[token(exchange)]?.get("userAddresses")?.let { profile.add("userAddresses", it) }
                profiles[token(exchange)] = profile
                200 to profile.toString()
            }
        }
        handle("/prediction/insert") { exchange ->
            val form = pairs(exchange.requestBody.reader().readText()).toMap()
            val order = form["OrderNumber"]
            when {
                order.isNullOrEmpty() || form["MatchId"] == null || form["PredictedTeamId"] == null ->
                    400 to """{"message":"OrderNumber, MatchId and PredictedTeamId are required"}"""
                predictions.any { it["OrderNumber"] == order && it["MatchId"] == form["MatchId"] } ->
                    409 to """{"message":"Order $order already has a prediction for this match"}"""
                else -> {
                    predictions.add(form)
                    200 to """{"message":"Prediction saved for order $order"}"""
                }
            }
        }
    }

    init {
        // Puts a product in the cart at the quantity given; a quantity below 1 is refused.
        handle("/cart/add") { exchange ->
            val line = json(exchange)
            val quantity = line.get("quantity")?.asInt ?: 0
            if (quantity < 1) 400 to """{"message":"Quantity must be at least 1"}"""
            else 200 to setQuantity(token(exchange), line.get("productId").asInt, quantity).toString()
        }
        handle("/favourite/save") { exchange ->
            val item = json(exchange)
            val saved = favourites.getOrPut(token(exchange)) { JsonArray() }
            synchronized(saved) {
                if (item !in saved) saved.add(item)
                200 to """{"message":"Saved"}"""
            }
        }
        // An uploaded file: the answer names how many bytes arrived.
        handle("/upload") { exchange ->
            200 to """{"size":${exchange.requestBody.readBytes().size}}"""
        }
    }

    init {
        fun distinct(list: List<JsonObject>, field: String) = JsonArray().apply { list.mapNotNull { it.get(field)?.asString }.distinct().forEach(::add) }
        handle("/notification/order") { exchange ->
            signedIn(exchange) { token -> page(orderNotifications[token].orEmpty(), exchange) }
        }
        handle("/order/history") { exchange -> signedIn(exchange) { token -> JsonArray().apply { orders[token].orEmpty().forEach(::add) } } }
        handle("/favourite/stores") { exchange -> signedIn(exchange) { token -> favouriteStores[token] ?: JsonArray() } }
        handle("/order/history/filter") { exchange ->
            signedIn(exchange) { token ->
                val list = orders[token].orEmpty()
                JsonObject().apply { add("statuses", distinct(list, "status")); add("vendors", distinct(list, "vendorName")) }
            }
        }
        handle("/cart") { exchange ->
            signedIn(exchange) { token ->
                val items = carts[token].orEmpty()
                JsonObject().apply {
                    add("items", JsonArray().apply { items.forEach(::add) })
                    addProperty("subTotal", items.sumOf { it.get("price").asDouble * it.get("quantity").asInt })
                }
            }
        }
    }

    init {
        // The home page names the location it was made for (without one it is the general home page) and the restaurants.
        handle("/home") { exchange ->
            val home = JsonObject()
            pairs(exchange.requestURI.rawQuery).forEach { (key, value) -> home.addProperty(key, value.toDouble()) }
            if (restaurants.isNotEmpty()) home.add("restaurants", JsonArray().apply {
                restaurants.forEach { (id, restaurant) -> add(JsonObject().apply { addProperty("id", id); add("name", restaurant.get("name")) }) }
            })
            200 to home.toString()
        }
        handle("/restaurant/detail") { exchange ->
            val id = pairs(exchange.requestURI.rawQuery).toMap()["id"]
            val restaurant = id?.let { restaurants[it] }
            if (restaurant == null) 404 to """{"message":"No restaurant $id"}""" else 200 to restaurant.toString()
        }
        handle("/device/register") { exchange ->
            val body = json(exchange)
            deviceTokens[token(exchange)] = body
            200 to body.toString()
        }
        handle("/address/detail") { exchange ->
            val id = pairs(exchange.requestURI.rawQuery).toMap()["addressId"]
            val address = profiles[token(exchange)]?.getAsJsonArray("userAddresses")?.firstOrNull { it.asJsonObject.get("addressId")?.asString == id }
            if (address == null) 404 to """{"message":"No address $id"}""" else 200 to address.toString()
        }
        handle("/log/action") { exchange ->
            val action = json(exchange)
            logActions.add(token(exchange) to action)
            200 to JsonObject().apply { addProperty("msgText", "Logged ${action.get("action")?.asString}") }.toString()
        }
        // Removes the user's cart line that has both ids ("shoppingCartItemId", "shoppingCartId").
        handle("/cart/item/update") { exchange ->
            val form = pairs(exchange.requestBody.reader().readText()).toMap()
            val line = form["ShoppingCartItemId"]
            val removed = carts[token(exchange)]?.removeIf {
                it.get("shoppingCartItemId")?.asString == line && it.get("shoppingCartId")?.asString == form["ShoppingCartId"]
            }
            when {
                form["Action"] != "DELETE" -> 400 to """{"message":"Unknown action ${form["Action"]}"}"""
                removed != true -> 404 to """{"message":"No line $line in this cart"}"""
                else -> 200 to """{"message":"Line $line removed"}"""
            }
        }
    }

    init {
        fun params(exchange: HttpExchange) = pairs(exchange.requestURI.rawQuery)
        handle("/store/") { exchange ->
            val path = exchange.requestURI.path.removePrefix("/store/").split('/')
            val store = stores[path[0]] ?: return@handle 404 to """{"message":"No store ${path[0]}"}"""
            val products = store.getAsJsonArray("products").map { it.asJsonObject }
            val categories = products.map { it.get("category").asString }.distinct()
            when (path.getOrNull(1)) {
                null -> 200 to JsonObject().apply { addProperty("vendorId", path[0]); add("name", store.get("name")); add("placeId", store.get("placeId")) }.toString()
                "categories" -> 200 to JsonArray().apply { categories.forEach(::add) }.toString()
                "products" -> {
                    val params = params(exchange)
                    fun param(key: String) = params.firstOrNull { it.first == key }?.second
                    val filters = params.filter { it.first == "filter" }.map { it.second }
                    val query = param("q")?.lowercase()
                    var list = products.filter { product ->
                        (param("category") == null || product.get("category").asString == categories.getOrNull(param("category")!!.toInt())) &&
                            product.getAsJsonArray("tags").map { it.asString }.containsAll(filters) &&
                            (query == null || query in product.get("name").asString.lowercase())
                    }
                    if (param("sortBy") == "PRICE") list = list.sortedBy { it.get("price").asDouble }
                    param("page")?.let { page -> list = list.chunked(PAGE_SIZE).getOrElse(page.toInt()) { emptyList() } }
                    200 to JsonArray().apply { list.forEach(::add) }.toString()
                }
                else -> 404 to """{"message":"No such store page"}"""
            }
        }
        // Sets the quantity of the cart line of a product ("productId"), priced from the stores; below 1 the line goes.
        handle("/cart/quantity") { exchange ->
            val params = params(exchange).toMap()
            val itemId = params["itemId"]?.toIntOrNull()
            val quantity = params["quantity"]?.toIntOrNull()
            if (itemId == null || quantity == null) return@handle 400 to """{"message":"itemId and quantity are required"}"""
            200 to setQuantity(token(exchange), itemId, quantity).toString()
        }
    }

    init {
        fun thanks(feedback: JsonObject): Pair<Int, String> {
            feedbacks.add(feedback)
            return 200 to """{"message":"Thank you for your feedback"}"""
        }
        handle("/feedback") { exchange ->
            val message = pairs(exchange.requestBody.reader().readText()).toMap()["message"].orEmpty()
            if (message.isBlank()) 400 to """{"message":"Please write your feedback"}"""
            else thanks(JsonObject().apply { addProperty("message", message) })
        }
        handle("/feedback/order") { exchange ->
            val request = json(exchange)
            if (request.get("orderId") == null || request.get("rating")?.asInt !in 1..5) 400 to """{"message":"Rate the order from 1 to 5"}"""
            else thanks(request)
        }
        handle("/feedback/customer") { exchange ->
            val feedback = json(exchange)
            if (feedback.get("answer")?.asString.isNullOrBlank()) 400 to """{"message":"Please answer the question"}"""
            else thanks(feedback)
        }
        // A reset link goes only to an e-mail that a saved profile uses.
        handle("/password/forgot") { exchange ->
            val email = json(exchange).get("email")?.asString
            if (profiles.values.none { it.get("email")?.asString == email }) 404 to """{"message":"No account uses $email"}"""
            else 200 to """{"message":"A reset link was sent to $email"}"""
        }
        handle("/place/detail") { exchange ->
            val id = pairs(exchange.requestURI.rawQuery).toMap()["placeId"].orEmpty()
            places[id]?.let { 200 to it.toString() } ?: (404 to """{"message":"No place $id"}""")
        }
        handle("/app/info") { 200 to appInfo.toString() }
        handle("/notification/inbox") { exchange ->
            val type = pairs(exchange.requestURI.rawQuery).toMap()["type"].orEmpty()
            signedIn(exchange) { token -> page(inbox[token].orEmpty().filter { type.isEmpty() || it.get("type")?.asString == type }, exchange) }
        }
        // A page of the whole inbox, and how many of its notifications are not marked "read".
        handle("/notification/inbox/page") { exchange ->
            signedIn(exchange) { token ->
                JsonObject().apply {
                    add("notifications", page(inbox[token].orEmpty(), exchange))
                    addProperty("unreadCount", inbox[token].orEmpty().count { it.get("read")?.asBoolean != true })
                }
            }
        }
        handle("/cities") { 200 to JsonArray().apply { cities.forEach(::add) }.toString() }
        // The addresses of the profile the token saved.
        handle("/user/addresses") { exchange ->
            signedIn(exchange) { token -> profiles[token]?.get("userAddresses") ?: JsonArray() }
        }
    }

    private fun handle(path: String, answer: (HttpExchange) -> Pair<Int, String>) {
        server.createContext(path) { exchange ->
            exchange.use {
                requests.add(it.requestURI.path)
                val (code, body) = if (unavailable) 503 to "" else answer(it)
                val bytes = body.toByteArray()
                it.responseHeaders.add("Content-Type", "application/json")
                it.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                if (bytes.isNotEmpty()) it.responseBody.write(bytes)
            }
        }
    }

    /** The user token the request carries ("" for none). */
    private fun token(exchange: HttpExchange) = exchange.requestHeaders.getFirst("Authorization").orEmpty()

    private fun json(exchange: HttpExchange) = JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject

    /** A form's or query's fields, decoded, in their order. */
    private fun pairs(text: String?) = text.orEmpty().split('&').filter { it.isNotEmpty() }.map {
        val (key, value) = (it.split('=', limit = 2) + "").map { part -> URLDecoder.decode(part, "UTF-8") }
        key to value
    }

    /**
     * Sets the quantity of the product [productId] in the user's cart, below 1 taking its line out;
     * a new line is priced and named from the stores. Answers the cart's lines.
     */
    private fun setQuantity(token: String, productId: Int, quantity: Int): JsonArray {
        val lines = carts.getOrPut(token) { CopyOnWriteArrayList() }
        val line = lines.firstOrNull { it.get("productId")?.asInt == productId }
        val product = stores.values.flatMap { it.getAsJsonArray("products") }.map { it.asJsonObject }.firstOrNull { it.get("id").asInt == productId }
        when {
            quantity < 1 -> lines.remove(line)
            line != null -> line.addProperty("quantity", quantity)
            else -> lines.add(JsonObject().apply {
                addProperty("productId", productId)
                add("name", product?.get("name"))
                add("price", product?.get("price") ?: JsonPrimitive(0))
                addProperty("quantity", quantity)
                addProperty("shoppingCartItemId", productId)
                addProperty("shoppingCartId", 1)
            })
        }
        return JsonArray().apply { lines.forEach(::add) }
    }

    /** The request's "page" (the first when it names none) of [list], [PAGE_SIZE] entries a page. */
    private fun page(list: List<JsonObject>, exchange: HttpExchange): JsonArray {
        val page = pairs(exchange.requestURI.rawQuery).toMap()["page"]?.toInt() ?: 1
        return JsonArray().apply { list.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).forEach(::add) }
    }

    /** The signed-in user's answer; without a token the user is asked to sign in. */
    private fun signedIn(exchange: HttpExchange, answer: (String) -> JsonElement): Pair<Int, String> {
        val token = token(exchange)
        return if (token.isBlank()) 401 to """{"message":"Please sign in first"}""" else 200 to answer(token).toString()
    }

    fun start(): AppServer = apply { server.start() }

    override fun close() = server.stop(0)

    companion object {
        /** The products a page of a store listing holds. */
        const val PAGE_SIZE = 10
    }
}
