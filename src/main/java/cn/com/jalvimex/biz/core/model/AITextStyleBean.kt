/*
 * Holds a style name and selection flag. Unlike a data class, equality here is by object identity,
 * not by field values.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * @Description: ai文生图风格bean
 */
@Parcelize
class AITextStyleBean(var name:String? = null,
                           var selected:Boolean? = false
                            ): Serializable,Parcelable {

    companion object{
        private const val serialVersionUID: Long = 3793592486248129834L
    }
}
