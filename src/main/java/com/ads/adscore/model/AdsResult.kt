/*
 * Holds the bid response as nested data: the response has seat bids, each with a list of bids, and
 * each bid carries the creative's text, images, video, links and tracking URLs.
 */
package com.ads.adscore.model

import androidx.annotation.Keep

/**
 * The bid response of sdk/bid.
 */
@Keep
data class AdsResult(
    val id: String? = null,
    val bidid: String? = null,
    val seatbid: List<SeatBid>? = null,
) {
    @Keep
    data class SeatBid(
        val bid: List<Bid>? = null,
    )

    /**
     * Every property has a default, so Kotlin also gives the class a no-argument constructor;
     * adid, crid and tracking are non-null, the rest may be null.
     */
    @Keep
    data class Bid(
        val impid: String? = null,
        val adid: String = "",
        val crid: String = "",
        val title: String? = null,
        val desc: String? = null,
        val logo: Logo? = null,
        val images: List<Image>? = null,
        val video: Video? = null,
        val clickurl: String? = null,
        val nurl: String? = null,
        val deeplink: String? = null,
        val mini_program_id: String? = null,
        val mini_program_path: String? = null,
        val isdown: Int? = null,
        val ismin: Int? = null,
        val isdeep: Int? = null,
        val tracking: List<Tracking> = emptyList(),
    )

    @Keep
    data class Image(
        val url: String = "",
        val w: Int = 0,
        val h: Int = 0,
    )

    @Keep
    data class Video(
        val url: String = "",
        val duration: Int = 0,
    )
}
