package com.app.foodmandu.model.response.homePageLayout

/** The home page's layout as the server sends it. */
class HomePageLayoutResponse
