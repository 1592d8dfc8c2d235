package com.app.foodmandu.model

/** One entry of a home sub-category list. */
class HomeSubCategoryDTO
