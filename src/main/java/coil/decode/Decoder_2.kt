/*
 * Decoder contract that yields a DecodeResult; its Factory builds one from a source, options and
 * loader, or returns null.
 */
package coil.decode

import coil.ImageLoader
import coil.fetch.SourceResult
import coil.request.Options

interface Decoder_2 {

    suspend fun a(): DecodeResult

    interface Factory {

        fun a(
            result: SourceResult,
            options: Options,
            imageLoader: ImageLoader
        ): Decoder_2?
    }
}
