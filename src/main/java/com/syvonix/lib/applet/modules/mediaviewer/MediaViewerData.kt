package com.syvonix.lib.applet.modules.mediaviewer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One item of the media viewer: a picture ([TYPE_IMAGE]) or a video ([TYPE_VIDEO]) at [url] (a
 * network url or a local path). [fromWebPage]: the picture was opened from a link in a web page.
 * A video's [poster] (a url or a path) and [isThumbnailFromVideo] (its first frame shown instead)
 * are for the video player.
 */
@Parcelize
class MediaViewerData(
    val type: Int,
    val url: String,
    val fromWebPage: Boolean = false,
    var poster: String? = null,
    var isThumbnailFromVideo: Boolean = false,
    private var autoPlay: Boolean = false
) : Parcelable {

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    companion object {
        const val TYPE_IMAGE = 1
        const val TYPE_VIDEO = 2
    }
}
