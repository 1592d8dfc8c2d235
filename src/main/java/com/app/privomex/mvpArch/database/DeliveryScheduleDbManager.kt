package com.app.foodmandu.mvpArch.database

import com.activeandroid.query.Select
import com.app.foodmandu.model.DeliverySchedule
import io.reactivex.Single

/** The stored delivery schedules. */
class DeliveryScheduleDbManager {
    /** Every stored schedule, read when subscribed. */
    fun getAllSchedules(): Single<List<DeliverySchedule>> =
        Single.fromCallable { Select().from(DeliverySchedule::class.java).execute<DeliverySchedule>() }

    /** Replaces the [stored] schedules with [schedules]. */
    fun replace(stored: List<DeliverySchedule>, schedules: List<DeliverySchedule>) {
        stored.forEach { it.delete() }
        schedules.forEach { it.save() }
    }
}
