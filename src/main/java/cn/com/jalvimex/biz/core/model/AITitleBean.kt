/*
 * Describes one title entry with its index, selection and enable flags. Index defaults to 0 and
 * both flags to false, and all four fields may be set to null.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * @Description: ai标题
 */
@Parcelize
data class AITitleBean(var title:String? = null,
                       var index:Int? = 0,
                       var selected:Boolean? = false,
                       var enable:Boolean? = false
                        ):Serializable,Parcelable{

    companion object{
        private const val serialVersionUID: Long = 3500002767380354003L
    }
}
