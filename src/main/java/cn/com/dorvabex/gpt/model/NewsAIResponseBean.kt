/*
 * Wraps a response code and its data bean, and writes each to an Android Parcel behind a flag: 1
 * when present, 0 when null. The parcel constructor must read flags and values in exactly the
 * order writeToParcel writes them, or every later value is misread.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class NewsAIResponseBean(
    var code: Int? = 0,
    var data: NewsAIOriginalDataBean? = null
) : Serializable, Parcelable {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else (NewsAIOriginalDataBean::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>).createFromParcel(parcel) as NewsAIOriginalDataBean
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (code == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(code!!)
        }
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data!!.writeToParcel(dest, flags)
        }
    }

    companion object {
        private const val serialVersionUID: Long = 8396534055205314982L

        @JvmField
        val CREATOR = object : Parcelable.Creator<NewsAIResponseBean> {
            override fun createFromParcel(parcel: Parcel): NewsAIResponseBean =
                NewsAIResponseBean(parcel)
            override fun newArray(size: Int): Array<NewsAIResponseBean?> = arrayOfNulls(size)
        }
    }
}
