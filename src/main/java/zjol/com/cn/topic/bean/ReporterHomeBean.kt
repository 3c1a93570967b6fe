package zjol.com.cn.topic.bean

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.UserInfoBean
import kotlinx.parcelize.Parcelize

/**
 * 记者个人中心
 */
@Parcelize
data class ReporterHomeBean(
    var account_info: UserInfoBean? = null,
    var article_list: List<ArticleBean>? = null,
    var article_total: Long? = 0,
    var has_more: Boolean? = false,
    var card_template_html: String? = null,
    var liked_count: Long? = 0

) :
    Parcelable
