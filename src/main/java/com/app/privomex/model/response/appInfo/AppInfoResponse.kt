/*
 * Nested data classes shaped like the app-info answer; every field is nullable with a null
 * default, except forceUpdate, which defaults to false. Several classes line up with stored
 * models: Store with StoreConfig, ShakeGame with ShakeGameConfig, and NoticeLink with Link.
 */
package com.app.foodmandu.model.response.appInfo

import com.app.foodmandu.model.DeliverySchedule

/** The app's settings as the server sends them. */
data class AppInfoResponse(
    val copyright: String? = null,
    val version: String? = null,
    val forceUpdate: Boolean = false,
    val notificationCount: Int? = null,
    val sessionTime: Long? = null,
    val showchatwindow: Boolean? = null,
    val phone: List<String>? = null,
    val social: Social? = null,
    val notice: Notice? = null,
    val orderRating: Notice? = null,
    val syneVik: ChatCredentials? = null,
    val deliverySchedule: List<DeliverySchedule>? = null,
    val shakeGame: ShakeGame? = null,
    val store: Store? = null,
    val cancelTip: CancelTip? = null,
    val covidFeedback: CovidFeedback? = null,
)

/**
 * One link per social network, matching AppInfo's seven url columns.
 */
data class Social(
    val facebook: String? = null,
    val website: String? = null,
    val twitter: String? = null,
    val instagram: String? = null,
    val youtube: String? = null,
    val linkedin: String? = null,
    val tiktok: String? = null,
)

/** A notice shown to the user, and where it leads. */
data class Notice(
    val noticeId: Int? = null,
    val notice: String? = null,
    val actionTitle: String? = null,
    val okTitle: String? = null,
    val imagePath: String? = null,
    val type: String? = null,
    val link: NoticeLink? = null,
)

data class NoticeLink(
    val vendorId: Long? = null,
    val menuId: Long? = null,
    val layoutName: String? = null,
    val type: String? = null,
    val keyword: String? = null,
    val action: String? = null,
    val categoryId: Long? = null,
    val url: String? = null,
    val menuCategoryId: Long? = null,
    val orderId: Long? = null,
)

/** The chat service's credentials. */
data class ChatCredentials(val organisation: String? = null, val appId: String? = null, val secret: String? = null)

/**
 * Nullable twin of ShakeGameConfig, whose columns default to 0, false and "" instead.
 */
data class ShakeGame(val gameId: Int? = null, val show: Boolean? = null, val start: String? = null, val end: String? = null)

data class Store(
    val showStoreMenu: Boolean? = null,
    val image: String? = null,
    val subTitle: String? = null,
    val outOfService: Boolean? = null,
    val storeId: Int? = null,
    val title: String? = null,
    val buttonText: String? = null,
    val vendorId: Int? = null,
)

/**
 * Both the list and its items may be null, so callers have to skip null reasons.
 */
data class CancelTip(val title: String? = null, val reasons: List<CancelTipItem?>? = null)

/**
 * id is an Int here, while CancelTipFeedback keeps feedbackId as a String.
 */
data class CancelTipItem(val id: Int? = null, val value: String? = null)

data class CovidFeedback(val questionaries: List<Questionnaire?>? = null)

/**
 * Its questionaries list holds Question items, unlike CovidFeedback's list of the same name, which
 * holds Questionnaires.
 */
data class Questionnaire(val title: String? = null, val questionaries: List<Question?>? = null)

/**
 * id is an Int here but a String in QaFeedback.questionId.
 */
data class Question(val id: Int? = null, val title: String? = null, val type: String? = null, val defaultValue: String? = null)
