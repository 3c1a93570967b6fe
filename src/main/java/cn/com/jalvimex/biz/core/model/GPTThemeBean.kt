/*
 * Holds a chat theme: a colour, a font setting and a resource URL, plus local image paths declared
 * in the class body. initResource fills those paths from the URL. It hashes the URL with MD5 and
 * points each image at a fixed file name inside the hash-named folder under the app's external
 * "gpt_theme" directory. Body properties are ignored by the data class equals, hashCode and copy
 * and by Parcelize, so call initResource again after copying or unparcelling. Java serialization
 * still keeps them.
 */
package cn.com.jalvimex.biz.core.model

import android.content.Context
import android.os.Parcelable
import com.selrovel.core.utils.MD5
import java.io.File
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GPTThemeBean(
    var theme_color: String? = null,
    var font_color: Int? = 1,
    var resource_url: String? = null
) : Serializable, Parcelable {

    var logo: String? = null //    bot 的logo图片
    var chat_top: String? = null //    对话界面背景
    var chat_bg: String? = null //    对话背景
    var hello_dawn: String? = null //    凌晨好
    var hello_early_morning: String? = null //    清晨好
    var hello_morning: String? = null //    早上好
    var hello_noon: String? = null //    中午好
    var hello_afternoon: String? = null //    下午好
    var hello_night: String? = null //    晚上好
    var related: String? = null //    相关内容按钮
    var send_enable: String? = null //    发送按钮:enable
    var send_disable: String? = null //    发送按钮:disable
    var voice_bg: String? = null //    语音按钮背景
    var voice_btn_normal: String? = null //    语音按钮:normal
    var voice_btn_pressed: String? = null //    语音按钮:pressed
    var voice_btn_bg: String? = null //    语音按钮:背景
    var stop_answer: String? = null //    停止回答
    var input_area_bg: String? = null //    输入区域背景图

    /**
     * initResource maps the deep_seek pair to the deep_think_1 and deep_think_2 files.
     */
    var deep_seek_normal: String? = null
    var deep_seek_selected: String? = null
    var online_search_normal: String? = null
    var online_search_selected: String? = null
    var ask_company: String? = null
    var ask_invest: String? = null
    var ask_fund: String? = null

    // 根据 resource_url 的 MD5 目录拼出各主题图片的本地路径
    fun initResource(context: Context) {
        // With a null resource_url nothing is assigned, so any earlier paths stay as they were.
        resource_url?.let { resourceUrl ->
            val cacheDir = context.getExternalFilesDir("gpt_theme")
            // A different URL gives a different folder, so a new theme does not reuse an older
            // theme's files.
            val md5 = MD5.md5(resourceUrl)
            // The trailing separator lets file names be appended directly; a "/x/gpt_theme"
            // directory and hash "abc" give "/x/gpt_theme/abc/".
            val cachePath = cacheDir?.absolutePath?.let { it + File.separator + md5 + File.separator }
            // The logo prefers cbb.gif when that file exists on disk; otherwise it falls back to
            // cbb.png without checking that file.
            logo = if (File(cachePath?.plus("cbb.gif") ?: "").exists()) {
                cachePath?.plus("cbb.gif")
            } else {
                cachePath?.plus("cbb.png")
            }
            // From here on, paths are built without any existence check.
            chat_top = cachePath?.plus("chat_top.png")
            chat_bg = cachePath?.plus("chat_bg.png")
            // Greeting files are numbered 1 to 6 in field order, from dawn to night.
            hello_dawn = cachePath?.plus("hello_1.png")
            hello_early_morning = cachePath?.plus("hello_2.png")
            hello_morning = cachePath?.plus("hello_3.png")
            hello_noon = cachePath?.plus("hello_4.png")
            hello_afternoon = cachePath?.plus("hello_5.png")
            hello_night = cachePath?.plus("hello_6.png")
            related = cachePath?.plus("related.png")
            send_enable = cachePath?.plus("send_1.png")
            send_disable = cachePath?.plus("send_2.png")
            voice_bg = cachePath?.plus("voice_bg.png")
            voice_btn_normal = cachePath?.plus("voice_1.png")
            voice_btn_pressed = cachePath?.plus("voice_2.png")
            voice_btn_bg = cachePath?.plus("voice_3.png")
            stop_answer = cachePath?.plus("stop_answer.png")
            input_area_bg = cachePath?.plus("input_area.png")

            deep_seek_normal = cachePath?.plus("deep_think_1.png")
            deep_seek_selected = cachePath?.plus("deep_think_2.png")
            online_search_normal = cachePath?.plus("online_search_1.png")
            online_search_selected = cachePath?.plus("online_search_2.png")
            ask_company = cachePath?.plus("ask_company.png")
            ask_invest = cachePath?.plus("ask_invest.png")
            ask_fund = cachePath?.plus("ask_fund.png")
        }

    }

    companion object {
        /**
         * Fixed version ID for Java serialization of this bean.
         */
        private const val serialVersionUID: Long = -446916045602149181L
    }
}
