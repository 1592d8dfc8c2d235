package com.app.foodmandu.model

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table

/** One delivery time slot from the app info, as sent and as stored. */
@Table(name = "DeliverySchedule")
class DeliverySchedule(
    @Column(name = "Day") var day: String? = null,
    @Column(name = "StartTime") var startTime: String? = null,
    @Column(name = "EndTime") var endTime: String? = null,
) : Model()
