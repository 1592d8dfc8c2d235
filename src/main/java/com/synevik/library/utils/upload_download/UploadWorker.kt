/*
 * Uploads a local file as one POST body from a coroutine worker. doWork reads the whole content
 * Uri into memory and wraps the bytes in a request body that writes them in fixed chunks,
 * reporting the percentage written after each chunk. It then runs the call synchronously on the
 * injected OkHttp client. A successful HTTP status gives success; any other status, or an
 * IOException while reading or sending, gives failure after logging.
 */
package com.synevik.library.utils.upload_download

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.CallbackDispatcher
import com.synevik.library.utils.logger.HcLogger
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Sends the file at the input [KEY_URI] to the input [KEY_URL], logging each step of its progress
 * and publishing it as the work's progress ([KEY_PROGRESS], percent).
 */
class UploadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params), KoinComponent {
    /**
     * Injected lazily, so it is resolved only on first read, which here happens only in the
     * IOException handler.
     */
    @JvmField
    val logger: Lazy<HcLogger> = inject()

    /** The SDK's one HTTP client, which serves its uploads too. */
    private val client: OkHttpClient by inject()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val bytes = applicationContext.contentResolver.openInputStream(Uri.parse(inputData.getString(KEY_URI)))!!
                .use { it.readBytes() }
            val progress = CallbackDispatcher(this@UploadWorker, UploadProgressCallback(this@UploadWorker), 10)
            val body = object : RequestBody() {
                override fun contentType() = null

                override fun contentLength() = bytes.size.toLong()

                override fun writeTo(sink: BufferedSink) {
                    // With 20000 bytes the chunks start at 0, 8192 and 16384, so progress reports
                    // 40.96, 81.92 and 100; an empty file writes nothing and reports nothing, so
                    // there is no division by zero.
                    for (start in bytes.indices step CHUNK) {
                        val end = minOf(start + CHUNK, bytes.size)
                        sink.write(bytes, start, end - start)
                        progress(end * 100f / bytes.size)
                    }
                }
            }
            val request = Request.Builder().url(inputData.getString(KEY_URL)!!).post(body).build()
            // execute blocks on this IO thread, and use closes the response as soon as its status
            // has been read.
            if (client.newCall(request).execute().use { it.isSuccessful }) Result.success() else Result.failure()
        } catch (e: IOException) {
            logger.value.log("upload failed: ${e.message}")
            Result.failure()
        }
    }

    companion object {
        const val KEY_URI = "uri"
        const val KEY_URL = "url"
        const val KEY_PROGRESS = "progress"
        private const val CHUNK = 8192
    }
}
