package com.app.foodmandu.util.enums

/** How the store screen's product list scrolls between its sections. */
enum class StoreScrollNavigationEnum { TABS, LIST }
