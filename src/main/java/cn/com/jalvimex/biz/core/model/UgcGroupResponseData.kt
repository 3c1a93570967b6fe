/*
 * Holds a list of group entries with a max/min selection range, a prompt and a title, and can
 * cross process boundaries as an Android Parcel or through Java serialization. writeToParcel and
 * CREATOR must keep the same field order, because a Parcel is read back purely by position.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * 描述：数据模型
 */
data class UgcGroupResponseData(
        val list: List<UgcGroupData> = emptyList(),
        val max: Int = 3,
        val min: Int = 0,
        val prompt: String="可不选，最多3个",
        val show_title: String=""
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The list goes out as a count followed by each item's own parcel form. CREATOR reads that
        // count first and calls UgcGroupData's creator that many times.
        out.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(out, flags)
        }
        // After the list come max, min, prompt and show_title, and createFromParcel reads them
        // back in exactly this order.
        out.writeInt(max)
        out.writeInt(min)
        out.writeString(prompt)
        out.writeString(show_title)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UgcGroupResponseData> = object : Parcelable.Creator<UgcGroupResponseData> {
            override fun createFromParcel(parcel: Parcel): UgcGroupResponseData {
                val list = ArrayList<UgcGroupData>().apply{
                    // repeat runs zero times when the written size was 0, so an empty list
                    // round-trips as an empty ArrayList.
                    repeat(parcel.readInt()){add(UgcGroupData.CREATOR.createFromParcel(parcel))}
                }
                val max=parcel.readInt()
                val min=parcel.readInt()
                // The !! holds for parcels built by writeToParcel, since prompt and show_title are
                // non-null Strings there.
                val prompt=parcel.readString()!!
                val show_title=parcel.readString()!!
                return UgcGroupResponseData(list,max,min,prompt,show_title)
            }

            override fun newArray(size: Int): Array<UgcGroupResponseData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
