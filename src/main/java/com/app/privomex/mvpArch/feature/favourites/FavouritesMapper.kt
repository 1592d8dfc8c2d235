/*
 * Names the untyped one-argument function shape, taking and returning any value.
 */
package com.app.foodmandu.mvpArch.feature.favourites

typealias FavouritesMapper = (Any?) -> Any?
