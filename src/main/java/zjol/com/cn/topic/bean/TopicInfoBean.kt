/*
 * Data class holding a topic label and its group list, passed between components as Parcelable.
 */
package zjol.com.cn.topic.bean

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class TopicInfoBean(
        var topic_label: TopicLabelBean? = null,
        var group_list: List<NormalTopicGroupBean>? = null,
) : Parcelable {

}
