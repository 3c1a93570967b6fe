/*
 * Holds the guide picture url and the target url for the user submission entry, and both default
 * to null.
 */
package zjol.com.cn.news.reporterhelp.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class ShopHelpConfigBean(
        var pic_url: String? = null,  //用户投稿城市列表的引导图片
        var url: String? = null     //用户投稿跳转的url
) : Serializable, Parcelable {
    companion object {

        private const val serialVersionUID = -7828441529938712031L

    }
}
