/*
 * Parcelable description of one video file, holding its play URL, ids, size and resolution.
 * writeToParcel and the private Parcel constructor must handle the eight fields in the same order
 * and with the same types. Android rebuilds instances through CREATOR.
 */
package com.nornezo.cshd.net.entity.channel

import android.os.Parcel
import android.os.Parcelable

class VodFileInfoVo() : Parcelable {

    var copyrightType = 0
    var playUrl: String? = null
    var type = 0//片源类型
    var programIcmsId: String? = null
    var seriesIcmsId: String? = null
    var fileSize: Long = 0
    var vodWidth = 0//分辨率宽
    var vodHeight = 0//分辨率高

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A new field must be added at
     * the same position in both places, or every later value is read from the wrong slot.
     */
    private constructor(parcel: Parcel) : this() {
        copyrightType = parcel.readInt()
        playUrl = parcel.readString()
        type = parcel.readInt()
        programIcmsId = parcel.readString()
        seriesIcmsId = parcel.readString()
        fileSize = parcel.readLong()
        vodWidth = parcel.readInt()
        vodHeight = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(copyrightType)
        out.writeString(playUrl)
        out.writeInt(type)
        out.writeString(programIcmsId)
        out.writeString(seriesIcmsId)
        out.writeLong(fileSize)
        out.writeInt(vodWidth)
        out.writeInt(vodHeight)
    }


    companion object CREATOR : Parcelable.Creator<VodFileInfoVo> {
        override fun createFromParcel(parcel: Parcel): VodFileInfoVo {
            return VodFileInfoVo(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator expects when
         * unmarshalling arrays.
         */
        override fun newArray(size: Int): Array<VodFileInfoVo?> {
            return arrayOfNulls(size)
        }
    }
}
