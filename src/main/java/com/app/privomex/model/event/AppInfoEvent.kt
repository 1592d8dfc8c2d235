package com.app.foodmandu.model.event

/** Posted on EventBus once the app info has been stored. */
class AppInfoEvent
