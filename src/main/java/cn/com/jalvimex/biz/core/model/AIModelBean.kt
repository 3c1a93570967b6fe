/*
 * Carries an AI model's icon, intro, name, type and selection flag. As a data class it compares
 * and copies by all five nullable fields, and @Parcelize generates its Parcelable code.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * @Description: ai模型
 */
@Parcelize
data class AIModelBean(var model_icon:String? = null, var model_intro:String? = null,
                       var model_name:String? = null, var model_type:Int? = 0,
                         var selected:Boolean? = false
                        ): Serializable,Parcelable {

    companion object{
        /**
         * A fixed serialVersionUID keeps Java deserialization working while the fields stay
         * compatible.
         */
        private const val serialVersionUID: Long = 6256751705490995387L
    }

}
