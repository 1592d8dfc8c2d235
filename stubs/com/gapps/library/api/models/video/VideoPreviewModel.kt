// Stand-in for the video-preview library's model, which no registry here serves: the preview of a
// video link as the chat's video part shows it, with only the members that the app reads.
package com.gapps.library.api.models.video

data class VideoPreviewModel(
    val videoUrl: String? = null,
    val videoTitle: String? = null,
    val thumbnailUrl: String? = null,
)
