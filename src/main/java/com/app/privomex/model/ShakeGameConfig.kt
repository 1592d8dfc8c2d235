package com.app.foodmandu.model

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table
import com.activeandroid.query.Delete

/** The shake game's settings from the app info: which game, whether it shows, and its dates. */
@Table(name = "ShakeGameConfig")
class ShakeGameConfig(
    @Column(name = "GameId") var gameId: Int = 0,
    @Column(name = "Show") var show: Boolean = false,
    @Column(name = "Start") var start: String = "",
    @Column(name = "End") var end: String = "",
) : Model() {
    companion object {
        @JvmStatic
        fun deleteAll() {
            Delete().from(ShakeGameConfig::class.java).execute<ShakeGameConfig>()
        }
    }
}
