/*
 * Binds a film or series card for an article: a rounded cover image, the type and title, an
 * optional episode label for the current article, an optional theme line, and an episode-count or
 * duration line. Tapping the card navigates to the film's media URL and then reports an analytics
 * event. setData must run before the card is useful, because the click listener is installed there
 * and captures that call's film and article.
 */
package zjol.com.cn.list.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.FilmBean
import cn.com.jalvimex.biz.core.model.FilmChildBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListLayoutRelatedFilmBinding

class RelatedFilmView : ConstraintLayout {
    
    /**
     * Inflated in the constructor with this view as parent and attachToRoot true, so the layout's
     * views live inside this ConstraintLayout.
     */
    val binding: ModuleListLayoutRelatedFilmBinding
    
    /**
     * The only constructor takes attributes, so the view can be inflated from XML or built in code
     * with null attrs.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ModuleListLayoutRelatedFilmBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(data: FilmBean, articleBean: ArticleBean) {
        GlideApp.with(binding.moduleListFilmCover)
                .load(data.list_pic_h)
                .apply(AppGlideOptions.roundedCornersDefaults(R.dimen.dp_4.getDimenPixelSize(context)))
                .into(binding.moduleListFilmCover)

        binding.moduleListFilmType.text = data.type_name
        binding.moduleListFilmName.text = data.title

        // position of the current article among the series' episodes, -1 if not found
        var index = -1
        val items = data.items
        // The search runs only for a multi-item film with items and a positive item_article_id; a
        // null id counts as 0, so it is skipped and index stays -1.
        if (data.multi_items == true && (data.item_article_id ?: 0L) > 0L && items != null && items.isNotEmpty()) {
            // The index == -1 guard keeps the first match: with article ids [5, 9, 9] and
            // item_article_id 9, index becomes 1. Null entries never match, since the id is known
            // to be positive.
            items.forEachIndexed { i: Int, filmChildBean: FilmChildBean? ->
                if (index == -1 && filmChildBean?.article_id == data.item_article_id) {
                    index = i
                }
            }
        }
        if (index > -1) {
            binding.filmNameDivider.visibility = View.VISIBLE
            binding.moduleListFilmEpisodeNum.visibility = View.VISIBLE

            // The label is 1-based, so index 1 shows "第2集".
            binding.moduleListFilmEpisodeNum.text = "第${index + 1}集"
        } else {
            binding.filmNameDivider.visibility = View.GONE
            binding.moduleListFilmEpisodeNum.visibility = View.GONE
        }

        val themeNames = data.theme_names
        if (themeNames.isNullOrEmpty()) {
            binding.moduleListFilmTheme.visibility = View.GONE
            binding.filmThemeDivider.visibility = View.GONE
        } else {
            binding.moduleListFilmTheme.visibility = View.VISIBLE
            binding.filmThemeDivider.visibility = View.VISIBLE
            binding.moduleListFilmTheme.text = data.theme_names
        }

        // This line ignores whether the current article was found. A finished multi-item film
        // shows item_total_count, an unfinished one shows item_count, and a single film shows
        // duration in minutes.
        if (data.multi_items == true && items != null && items.isNotEmpty()) {
            if (data.finish == true) {
                binding.moduleListFilmTotalNum.text = "全${data.item_total_count}集"
            } else {
                binding.moduleListFilmTotalNum.text = "更新至${data.item_count}集"
            }
        } else {
            binding.moduleListFilmTotalNum.text = "${data.duration}分钟"
        }

        // Each call replaces the previous listener, so a reused view always opens the film from
        // its latest setData.
        setOnClickListener {
            onFilmClick(it, data, articleBean)
        }

    }

    private fun onFilmClick(view: View, bean: FilmBean, articleBean: ArticleBean){
        // Repeated taps within ClickTracker's fast-click window are dropped before they can
        // navigate or report.
        if (ClickTracker.isFastClick()) {
            return
        }
        Nav.with(context).to(bean.media_url)

        // The report is built from the article, not the film, so it records the article in which
        // the related film was tapped.
        Analytics.createBuilderWithPageAndTrack("780003", "", false)
                .eventName("关联影视点击")
                .eventObjectId(articleBean.mlf_id)
                .selfObjectId(articleBean.id)
                .eventObjectName(articleBean.doc_title)
                .eventLinkUrl(articleBean.url)
                .eventObjectClassId(articleBean.account_id)
                .eventObjectClassName(articleBean.account_nick_name)
                .eventObjectType(EventObjectType.C01.getCode())
                .build().report()
    }
}
