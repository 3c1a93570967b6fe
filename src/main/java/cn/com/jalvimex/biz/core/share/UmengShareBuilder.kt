/*
 * Fills one UmengShareBean through chained setters and hands that bean out through build. Each
 * setter stores its argument in one bean field and returns the builder itself. Three text setters
 * normalise their input before storing it, and the rest assign it as given. Calling a setter twice
 * keeps the last value.
 */
package cn.com.jalvimex.biz.core.share

import android.graphics.Bitmap
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean
import cn.torvavel.news.analytics.Analytics
import com.umeng.socialize.bean.SHARE_MEDIA
import com.selrovel.core.model.CardListBean

class UmengShareBuilder {
    /**
     * The bean is created once per builder, and every setter writes into this same instance.
     */
    private val bean: UmengShareBean = UmengShareBean()

    /**
     * Returns the live bean, not a new one, so setter calls made after build still change it and
     * repeated build calls return the same object.
     */
    fun build(): UmengShareBean {
        return bean
    }

    fun setAnalyticaBuilder(analyticsBuilder: Analytics.AnalyticsBuilder?): UmengShareBuilder {
        bean.analyticsBuilder = analyticsBuilder
        return this
    }

    fun setArticle(article: ArticleBean?): UmengShareBuilder {
        bean.article = article
        return this
    }

    fun setBitmap(bitmap: Bitmap?): UmengShareBuilder {
        bean.bitmap = bitmap
        return this
    }

    fun setCardContent(cardContent: String?): UmengShareBuilder {
        bean.cardContent = cardContent
        return this
    }

    fun setCardList(cardList: List<CardListBean>?): UmengShareBuilder {
        bean.cardList = cardList
        return this
    }

    fun setCardTitle(cardTitle: String?): UmengShareBuilder {
        bean.cardTitle = cardTitle
        return this
    }

    fun setCardType(cardType: ShareCardType?): UmengShareBuilder {
        bean.cardType = cardType
        return this
    }

    fun setContent(content: String?): UmengShareBuilder {
        // Null or empty input becomes null, and anything else is cut to its first 100 chars. A
        // 150-char text keeps 100 chars, and a 40-char text is unchanged.
        bean.content = if (content.isNullOrEmpty()) null else content.take(100)
        return this
    }

    fun setCustomShareMediaList(customShareMediaList: List<CUSTOM_SHARE_MEDIA>?): UmengShareBuilder {
        bean.customShareMediaList = customShareMediaList
        return this
    }

    fun setFavorite(favorite: Boolean): UmengShareBuilder {
        bean.isFavorite = favorite
        return this
    }

    fun setFinClipAppId(finClipAppId: String?): UmengShareBuilder {
        bean.finClipAppId = finClipAppId
        return this
    }

    fun setImageUrl(imageUrl: String?): UmengShareBuilder {
        bean.imageUrl = imageUrl
        return this
    }

    fun setInnerTitle(innerTitle: String?): UmengShareBuilder {
        // Uses the same null-or-empty-to-null rule and 100-char cut as setContent.
        bean.innerTitle = if (innerTitle.isNullOrEmpty()) null else innerTitle.take(100)
        return this
    }

    /**
     * Nullable Boolean setters like this one let a caller store null as well as true or false.
     * setFavorite and setOnlySupportCustomMedia accept only non-null values.
     */
    fun setNeedShowScoreToast(needShowScoreToast: Boolean?): UmengShareBuilder {
        bean.isNeedShowScoreToast = needShowScoreToast
        return this
    }

    fun setOnlySupportCustomMedia(onlySupportCustomMedia: Boolean): UmengShareBuilder {
        bean.isOnlySupportCustomMedia = onlySupportCustomMedia
        return this
    }

    fun setPicShare(picShare: Boolean?): UmengShareBuilder {
        bean.isPicShare = picShare
        return this
    }

    fun setPlatform(platform: SHARE_MEDIA?): UmengShareBuilder {
        bean.platform = platform
        return this
    }

    fun setReporterHelpDetailBean(reporterHelpDetailBean: ReporterHelpDetailBean?): UmengShareBuilder {
        bean.reporterHelpDetailBean = reporterHelpDetailBean
        return this
    }

    fun setShowChatGroup(showChatGroup: Boolean?): UmengShareBuilder {
        bean.isShowChatGroup = showChatGroup
        return this
    }

    fun setShowChatIM(showChatIM: Boolean?): UmengShareBuilder {
        bean.isShowChatIM = showChatIM
        return this
    }

    fun setTargetUrl(targetUrl: String?): UmengShareBuilder {
        bean.targetUrl = targetUrl
        return this
    }

    fun setTitle(title: String?): UmengShareBuilder {
        // The title follows the same rule as setContent, so empty input is stored as null rather
        // than as an empty string.
        bean.title = if (title.isNullOrEmpty()) null else title.take(100)
        return this
    }

    fun setUserCard(userCard: String?): UmengShareBuilder {
        bean.userCard = userCard
        return this
    }
}
