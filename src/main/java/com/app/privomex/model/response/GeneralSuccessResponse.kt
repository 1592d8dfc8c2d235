package com.app.foodmandu.model.response

/** The server's plain "done" answer. */
class GeneralSuccessResponse
