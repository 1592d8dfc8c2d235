/*
 * Gives the untyped one-argument function type a shorter name.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

typealias StoreDetailCallback = (Any?) -> Any?
