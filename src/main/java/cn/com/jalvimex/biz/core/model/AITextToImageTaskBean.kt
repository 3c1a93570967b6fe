/*
 * Holds a single nullable task_id string. Being a data class, two beans with the same task_id are
 * equal.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * @Description: 文字首图任务id bean
 */
@Parcelize
data class AITextToImageTaskBean(var task_id:String? = null):Serializable,Parcelable{
    companion object{
        private const val serialVersionUID: Long = 6279766110335264066L
    }
}
