/*
 * Wraps a nullable list of result image URLs, which is null by default. As a plain class it
 * compares by object identity.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * @Description: 文生图结果图片地址 bean
 */
@Parcelize
class AITextToImageResultBean(var urls:List<String> ? = null):Serializable,Parcelable{
    companion object{
        private const val serialVersionUID: Long = -2553025631137981092L
    }
}
