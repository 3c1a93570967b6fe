/*
 * Wraps a single nullable template string as a Java-serializable value.
 */
package cn.com.jalvimex.im.tencent.tuigroup.bean

import java.io.Serializable

data class GroupCardTemplateBean (

    var template:String? = null
):Serializable{
    companion object{
        /**
         * Fixed version ID for Java serialization.
         */
        private const val serialVersionUID:Long = 4725300232003608935
    }
}
