package com.synevik.library.utils.logger

import android.content.Context
import android.util.Log
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The SDK's log: each line goes to logcat at once and is appended to the log file on ioContext.
 */
class HcLogger(
    ioContext: CoroutineDispatcher,
    private val logcatWriter: LogcatWriter,
    private val fileWriter: FileLogWriter
) {
    private val scope = CoroutineScope(ioContext)

    fun log(message: String) {
        logcatWriter.write(message)
        scope.launch { fileWriter.write(message) }
    }
}

class LogcatWriter {
    fun write(message: String) {
        Log.d("HcLogger", message)
    }
}

/**
 * Appends lines to hc_log.txt in the app's files folder.
 */
class FileLogWriter(context: Context) {
    private val file = File(context.filesDir, "hc_log.txt")

    @Synchronized
    fun write(message: String) {
        file.appendText("${System.currentTimeMillis()} $message\n")
    }
}
