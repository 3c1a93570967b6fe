/*
 * Carries nullable lists of activities, web links and mini programs plus zlb_page_name; @Parcelize
 * generates the Parcelable code, and the fixed serialVersionUID keeps Java serialization
 * compatible across builds.
 */
package zjol.com.cn.news.home.bean

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.ActivityBean
import cn.com.jalvimex.biz.core.model.MiniProgramBean
import cn.com.jalvimex.biz.core.model.ServiceBean
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SecondFloorBean(
    var activity_list: List<ActivityBean>? = null,
    var web_link_list: List<ServiceBean>? = null,
    var zlb_page_name: String? = null,
    var mini_program_list: List<MiniProgramBean>? = null
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID: Long = -6033247505799192992
    }
}
