package zjol.com.cn.news.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
Function: 发现-生活和休闲板块bean实体
 */
@Parcelize
data class HomeLifeLeisureBean (
    val pic_url:String ?=null,//图片地址
    val jump_url: String?=null,//跳转地址
):Parcelable
