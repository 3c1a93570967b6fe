package com.selrovel.core.model

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A picture or video picked for publishing: where it is (uri, or a remote image with its id), what it is
 * (MIME type, orientation in degrees, size and duration), and what uploading it gave (the file copied to
 * the app's private storage, the server's image id and url or upload token, the error code; 0 = none).
 * mediaMimeType is the type given by callers that build an entry from a remote image; mimeType, when set,
 * wins.
 */
@Parcelize
data class ScanEntity(
    var uri: Uri? = null,
    var mimeType: String? = null,
    var mediaMimeType: String? = null,
    var orientation: Int = 0,
    var duration: Long = 0,
    var width: Int = 0,
    var height: Int = 0,
    var image: String? = null,
    var shortMediaId: String? = null,
    var image_id: String? = null,
    var image_url: String? = null,
    var privateExternalFilePath: String? = null,
    var uploadTokenId: Long? = null,
    var errorCode: Int = 0,
    var errorMsg: String? = null
) : Parcelable {

    @IgnoredOnParcel
    val uriString: String?
        get() = uri?.toString() ?: image

    @IgnoredOnParcel
    val isImage: Boolean
        get() = (mimeType ?: mediaMimeType)?.startsWith("image") == true

    @IgnoredOnParcel
    val isVideo: Boolean
        get() = (mimeType ?: mediaMimeType)?.startsWith("video") == true
}
