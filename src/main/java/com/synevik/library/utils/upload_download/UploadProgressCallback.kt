package com.synevik.library.utils.upload_download

import androidx.work.workDataOf

/** The upload's progress callback: publishes the percentage sent as the worker's progress. */
class UploadProgressCallback(private val worker: UploadWorker) : (Float) -> Unit {
    override fun invoke(percentage: Float) {
        worker.setProgressAsync(workDataOf(UploadWorker.KEY_PROGRESS to percentage))
    }
}
