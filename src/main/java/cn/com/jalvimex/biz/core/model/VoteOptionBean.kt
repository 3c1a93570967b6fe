package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoteOptionBean(
    var ugc_vote_option_id:String? = null,  //投票选项id 投票类内容需要
    var option_content:String? = null,      //内容 投票类内容需要
    var vote_option_count:Long?= null,       //票数  投票类内容需要
    var view_result:Boolean? = null,        //查看状态  投票类内容需要
    var selected_option_id:String? = null,//此用户选择 投票类内容需要
    var total_vote_count:Long?= null // 总票数  投票类内容需要
) : Serializable ,Parcelable {
    companion object {
        /**
         * Kept fixed so serialized instances stay readable after fields change; a new value breaks
         * deserializing older stored data.
         */
        private const val serialVersionUID = 7162074109401421394L
    }
}
