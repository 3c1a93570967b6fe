/*
 * Holds an ad's display settings for passing as a Parcelize-generated Parcelable or as Java
 * Serializable; every nullable field defaults to 0.
 */
package zjol.com.cn.news.home.bean

import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * 广告配置数据
 */
@Parcelize
data class AdvertiseConfigBean(
    var show_type : Int? = 0, //广告展示类型
    var show_position : Int? = 0, //广告位置
    var close_type : Int? = 0, //能否跳过
    var close_second : Int? = 0,//跳过时间
    var operate_updated_at:Long? = 0  //广告修改时间
):Serializable,Parcelable{
    companion object {
        /**
         * Fixed so Java serialization does not compute a version from the class shape.
         */
        private const val serialVersionUID: Long = 3005051931854816797
    }

    override fun describeContents(): Int {
        return 0
    }

}
