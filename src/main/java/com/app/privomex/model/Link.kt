/*
 * ActiveAndroid row describing a notice's destination; ids default to 0 and layoutName to "",
 * while the other text columns default to null.
 */
package com.app.foodmandu.model

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table

/** Where a notice leads in the app: a vendor, menu, category, order, layout or url. */
@Table(name = "Link")
class Link : Model() {
    /**
     * NoticeLink has these ten fields too, but nullable; here each id is a non-null Long.
     */
    @Column(name = "VendorId") var vendor_id: Long = 0
    @Column(name = "MenuId") var menu_id: Long = 0
    @Column(name = "LayoutName") var layoutName: String = ""
    @Column(name = "Type") var type: String? = null
    @Column(name = "Keyword") var keyword: String? = null
    @Column(name = "Action") var action: String? = null
    @Column(name = "CategoryId") var category_id: Long = 0
    @Column(name = "Url") var url: String? = null
    @Column(name = "MenuCategoryId") var menuCategoryId: Long = 0
    @Column(name = "OrderId") var orderId: Long = 0
}
