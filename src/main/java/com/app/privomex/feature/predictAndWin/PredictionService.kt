package com.app.foodmandu.feature.predictAndWin

import android.content.Context

/** The prediction screen's context for its requests and their messages; the screen makes it when it opens. */
class PredictionService(val context: Context)
