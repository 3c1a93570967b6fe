/*
 * Holds one downloaded theme's server fields and, through initResource, resolves local file paths
 * for its image and animation assets. initResource looks in the app's external "theme" directory
 * under a folder built from id and the resource URL's file-name prefix. It maps each file's base
 * name to either a tab entry in tab_config_list or one of the path fields declared in the class
 * body. Those path fields stay null until initResource has run against an unpacked resource
 * folder.
 */
package cn.com.jalvimex.biz.core.model

import android.content.Context
import android.os.Parcelable
import com.selrovel.core.utils.FileUtils
import java.io.File
import java.io.Serializable
import java.util.Locale
import kotlinx.parcelize.Parcelize

/**
 * Only primary-constructor properties are written to a Parcel by Parcelize or used by the
 * data-class equals, hashCode and copy, so the path fields below are lost across parceling and
 * copy() but kept by Java serialization.
 */
@Parcelize
data class ThemeBean(
        var cover_url: String? = null,
        var global_config: ThemeGlobalConfig? = null,
        var id: Long? = null,
        var name: String? = null,
        var preview_url_list: List<String>? = null,
        var resources_config: ThemeResourcesConfig? = null,
        var sort_number: Long? = 0,
        var summary: String? = null,
        var tab_config_list: List<ThemeTabConfig?>? = null,
        var tip_type: Int? = 0,
        var updated_at: Long? = 0,
        var selected: Boolean? = false,//是否已选中
) : Serializable, Parcelable {

    /**
     * Absolute path of a matched local file, filled only by initResource; it keeps its last value
     * if no file matches on a later call.
     */
    var top_navigation_above_bg_image_path: String? = null
    var top_navigation_below_bg_image_path: String? = null
    var channel_indicator_image_path: String? = null
    var service_image_path: String? = null
    var bottom_navigation_bg_image_path: String? = null
    var newspaper_image_path: String? = null
    var related_report_image_path: String? = null
    var list_news_circles_image_path: String? = null
    var interact_above_bg_image_path: String? = null
    var recommend_circles_bg_image_path: String? = null
    var recommend_circles_icon_image_path: String? = null
    var list_recommend_indicator_image_path: String? = null
    var reporter_publish_image_path: String? = null
    var fashion_publish_image_path: String? = null
    var tide_community_lottie_json_path: String? = null
    var me_header_bg_image_path: String? = null
    var like_cheers_select_image_path: String? = null
    var like_bless_select_image_path: String? = null
    var like_candle_select_image_path: String? = null
    var like_default_select_image_path: String? = null


    /**
     * Does nothing unless resources_config has a url, external storage is available, the name
     * prefix is non-empty and the theme folder exists. It fills fields by side effect and returns
     * nothing.
     */
    fun initResource(context: Context) {
        if (resources_config?.url == null) return
        // The external files directory can be null, so any path resolution is skipped in that
        // case.
        val fileDir = context.getExternalFilesDir("theme")
        if (null != fileDir) {
            val uri = FileUtils.stripUrlToFileName(resources_config?.url) ?: return
            // The text before the first dot names the folder. For example, "abc.zip" gives index
            // 3, so subDir becomes "abc". A name with no dot returns early.
            val subDirIndex = uri.indexOf(".")//截取前缀
            if (subDirIndex < 0) return
            val sbTemp = StringBuilder(subDirIndex)
            val subDir = sbTemp.append(uri.substring(0, subDirIndex)).toString()
            // Resolves to theme/<id>/<prefix> and relies on id's string form, so a null id gives
            // the segment "null".
            val dir = File(fileDir, id.toString() + File.separator + subDir)
            // A missing folder, or a plain file at that path, ends the call without touching any
            // field.
            if (!dir.isDirectory)
                return

            try {
                // listFiles can return null, in which case nothing is assigned. Its order is not
                // fixed, so if one base name appears with two image extensions, the file seen last
                // wins.
                val files = dir.listFiles()
                val imageExt = setOf("png", "jpg", "jpeg", "gif", "heic", "heif", "webp")
                files?.forEach { file ->
                    if (file.isFile) {
                        // The extension is taken after the last dot and lower-cased. "a.b.PNG"
                        // gives ext "png" and base name "a.b", while a name with no dot has i = -1
                        // and is skipped.
                        val ext = file.name.substringAfterLast('.', "").lowercase(Locale.ROOT)
                        val i = file.name.lastIndexOf('.')
                        if (i >= 0) {
                            val fileName = file.name.substring(0, i)
                            val absolutePath = file.absolutePath
                            if (ext in imageExt) {
                                // Names with no case here are ignored. A tab path is set only on
                                // the first entry with that type, and nothing happens if no tab
                                // has the type.
                                when (fileName) {
                                    // 图片类型资源，赋值到对应类型字段--start
                                    "home_0" -> tab_config_list?.firstOrNull { it?.type == 1 }?.unselect_icon_image_path = absolutePath
                                    "home_1" -> tab_config_list?.firstOrNull { it?.type == 1 }?.select_icon_image_path = absolutePath
                                    "chaoke_0" -> tab_config_list?.firstOrNull { it?.type == 2 }?.unselect_icon_image_path = absolutePath
                                    "chaoke_1" -> tab_config_list?.firstOrNull { it?.type == 2 }?.select_icon_image_path = absolutePath
                                    "video_0" -> tab_config_list?.firstOrNull { it?.type == 3 }?.unselect_icon_image_path = absolutePath
                                    "video_1" -> tab_config_list?.firstOrNull { it?.type == 3 }?.select_icon_image_path = absolutePath
                                    "activity_0" -> tab_config_list?.firstOrNull { it?.type == 4 }?.unselect_icon_image_path = absolutePath
                                    "activity_1" -> tab_config_list?.firstOrNull { it?.type == 4 }?.select_icon_image_path = absolutePath
                                    "mine_0" -> tab_config_list?.firstOrNull { it?.type == 5 }?.unselect_icon_image_path = absolutePath
                                    "mine_1" -> tab_config_list?.firstOrNull { it?.type == 5 }?.select_icon_image_path = absolutePath
                                    "home_bg_1" -> top_navigation_above_bg_image_path = absolutePath
                                    "home_bg_2" -> top_navigation_below_bg_image_path = absolutePath
                                    "home_nav" -> channel_indicator_image_path = absolutePath
                                    "service" -> service_image_path = absolutePath
                                    "tabBar_bg" -> bottom_navigation_bg_image_path = absolutePath
                                    "newspapers" -> newspaper_image_path = absolutePath
                                    "guanlianbd" -> related_report_image_path = absolutePath
                                    "group_2" -> list_news_circles_image_path = absolutePath
                                    "hudong_1" -> interact_above_bg_image_path = absolutePath
                                    "group_bg" -> recommend_circles_bg_image_path = absolutePath
                                    "group_1" -> recommend_circles_icon_image_path = absolutePath
                                    "default_title" -> list_recommend_indicator_image_path = absolutePath
                                    "baoliao" -> reporter_publish_image_path = absolutePath
                                    "publish" -> fashion_publish_image_path = absolutePath
                                    "mine_bg" -> me_header_bg_image_path = absolutePath
                                    "like_1" -> like_cheers_select_image_path = absolutePath
                                    "like_2" -> like_bless_select_image_path = absolutePath
                                    "like_3" -> like_candle_select_image_path = absolutePath
                                    "like_0" -> like_default_select_image_path = absolutePath
                                    // 图片类型资源，赋值到对应类型字段--end
                                }
                            } else if (ext == "json") {
                                // Animation files come in as json. A name like "home_2.json" sets
                                // the lottie path of the first tab with type 1.
                                when (fileName) {//动画json类型资源，赋值到对应类型字段--start
                                    "home_2" -> tab_config_list?.firstOrNull { it?.type == 1 }?.unselect_lottie_json_path = absolutePath
                                    "video_2" -> tab_config_list?.firstOrNull { it?.type == 3 }?.select_lottie_json_path = absolutePath
                                    "video_3" -> tab_config_list?.firstOrNull { it?.type == 3 }?.unselect_lottie_json_path = absolutePath
                                    "chaoke_2" -> tab_config_list?.firstOrNull { it?.type == 2 }?.unselect_lottie_json_path = absolutePath
                                    "activity_2" -> tab_config_list?.firstOrNull { it?.type == 4 }?.unselect_lottie_json_path = absolutePath
                                    "mine_2" -> tab_config_list?.firstOrNull { it?.type == 5 }?.unselect_lottie_json_path = absolutePath
                                    "tide_community" -> tide_community_lottie_json_path = absolutePath
                                    // 动画json类型资源，赋值到对应类型字段--end
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // The exception is printed and not rethrown, so any paths assigned before the
                // failure remain set.
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * A fixed serialVersionUID keeps earlier serialized forms readable as long as the field
         * layout stays compatible.
         */
        private const val serialVersionUID = -1427282860999754018L
    }
}
