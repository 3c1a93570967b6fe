/*
 * Holds a TV station's image URL, display name and optional link URL, with non-null defaults
 * preset for the first two.
 */
package com.nornezo.cbn.ui.adapter.decoration.entity.base

import com.nornezo.cbn.network.base.entity.BaseEntity

class TvStationEntity: BaseEntity() {
    var imageUrl: String = "https://media.example/pic/upload/image/placeholder.jpg"
    var name: String = "CCTV-1"
    var url: String? = null
}
