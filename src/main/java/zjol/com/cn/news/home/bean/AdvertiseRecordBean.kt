/*
 * Records an ad by id, show date and modification time; id and time are non-null and default to 0.
 */
package zjol.com.cn.news.home.bean

import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * 广告记录数据
 */
@Parcelize
data class AdvertiseRecordBean(
    var id : Long = 0, //广告id
    var show_date : String? = null, //展示日期
    var operate_updated_at:Long = 0  //广告修改时间
):Serializable,Parcelable{
    companion object {
        private const val serialVersionUID: Long = -2880567445792229646
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
