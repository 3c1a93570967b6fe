/*
 * Parcelable video entry carrying display text, an id, a playing flag and its list of
 * VodFileInfoVo files. The private Parcel constructor reads back what writeToParcel writes, field
 * by field in the same order. isPlaying is never written, so a rebuilt instance always has it
 * false.
 */
package com.nornezo.cshd.net.entity.channel

import android.os.Parcel
import android.os.Parcelable

class VodInfoVo() : Parcelable {
    var title: String? = null
    var vodId: Long? = null
    var discribe: String? = null
    var duration: String? = null
    var episode: String? = null
    var score: String? = null
    var img: String? = null
    var isPlaying: Boolean = false
    var fileList: MutableList<VodFileInfoVo>? = null


    private constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        // A null vodId was written as 0, so it comes back as 0L rather than null.
        vodId = parcel.readLong()
        discribe = parcel.readString()
        duration = parcel.readString()
        episode = parcel.readString()
        score = parcel.readString()
        img = parcel.readString()
        // readArrayList rebuilds each element through the VodFileInfoVo class loader. A list that
        // writeList wrote as null comes back null.
        fileList = parcel.readArrayList(VodFileInfoVo::class.java.classLoader) as ArrayList<VodFileInfoVo>?
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // the reader always expects a long here
        out.writeLong(vodId ?: 0L)
        out.writeString(discribe)
        out.writeString(duration)
        out.writeString(episode)
        out.writeString(score)
        out.writeString(img)
        out.writeList(fileList)
    }


    companion object CREATOR : Parcelable.Creator<VodInfoVo> {
        override fun createFromParcel(parcel: Parcel): VodInfoVo {
            return VodInfoVo(parcel)
        }

        override fun newArray(size: Int): Array<VodInfoVo?> {
            return arrayOfNulls(size)
        }
    }
}
