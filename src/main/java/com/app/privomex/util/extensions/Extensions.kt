package com.app.foodmandu.util.extensions

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The request subscribed on the io scheduler, its result observed on the main thread; null stays null. */
fun <T> wrapSingle(single: Single<T>?): Single<T>? =
    single?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>?.prepareForSubscribe(): Single<T>? = wrapSingle(this)

fun <T> Single<T>?.subscribeOnIOObserveOnMainThread(): Single<T>? = wrapSingle(this)

fun <T> Single<T>?.toSingle(): Single<T>? = wrapSingle(this)
