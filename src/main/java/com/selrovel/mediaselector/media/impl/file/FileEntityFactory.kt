/*
 * Adds a builder to the companion of MediaEntityFactory that passes a lambda to create, which
 * reads one named column per field through the getLong, getInt and getString helpers and builds a
 * FileMediaEntity from them.
 */
package com.selrovel.mediaselector.media.impl.file

import com.selrovel.mediaselector.media.args.MediaEntityFactory
import com.selrovel.mediaselector.media.util.getInt
import com.selrovel.mediaselector.media.util.getLong
import com.selrovel.mediaselector.media.util.getString

/**
 * Factory that maps a MediaStore files cursor row to a [FileMediaEntity].
 */
fun MediaEntityFactory.Companion.file(): MediaEntityFactory = create {
    // The arguments are positional, so their order must match the constructor of FileMediaEntity.
    // Swapping two columns of the same type, such as width and height, would still compile but
    // would store the wrong values.
    FileMediaEntity(
            it.getLong("_id"),
            it.getLong("_size"),
            it.getString("_display_name"),
            it.getString("title"),
            it.getLong("date_added"),
            it.getLong("date_modified"),
            it.getString("mime_type"),
            it.getInt("width"),
            it.getInt("height"),
            it.getLong("parent"),
            it.getString("media_type"),
            it.getInt("orientation"),
            it.getString("bucket_id"),
            it.getString("bucket_display_name"),
            it.getLong("duration")
    )
}
