/*
 * ActiveAndroid row whose columns match Store from AppInfoResponse name for name, type for type
 * and in the same order, all nullable; deleteAll clears the whole table.
 */
package com.app.foodmandu.model

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table
import com.activeandroid.query.Delete

/** The store entry's settings from the app info; every field is null when the info has none. */
@Table(name = "StoreConfig")
class StoreConfig(
    @Column(name = "ShowStoreMenu") var showStoreMenu: Boolean? = null,
    @Column(name = "Image") var image: String? = null,
    @Column(name = "SubTitle") var subTitle: String? = null,
    @Column(name = "OutOfService") var outOfService: Boolean? = null,
    @Column(name = "StoreId") var storeId: Int? = null,
    @Column(name = "Title") var title: String? = null,
    @Column(name = "ButtonText") var buttonText: String? = null,
    @Column(name = "VendorId") var vendorId: Int? = null,
) : Model() {
    companion object {
        /**
         * Static so Java code can call StoreConfig.deleteAll() directly; it runs one ActiveAndroid
         * delete with no where clause.
         */
        @JvmStatic
        fun deleteAll() {
            Delete().from(StoreConfig::class.java).execute<StoreConfig>()
        }
    }
}
