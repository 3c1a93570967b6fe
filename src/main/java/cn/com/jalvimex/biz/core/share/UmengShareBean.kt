package cn.com.jalvimex.biz.core.share

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean
import cn.torvavel.news.analytics.Analytics
import com.umeng.socialize.bean.SHARE_MEDIA
import com.selrovel.core.model.CardListBean
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

/**
 * Umeng分享Bean类
 * @param content 分享内容
 * @param imageUrl 图片
 * @param targetUrl 分享链接
 * @param platform 分享类型平台
 * @param isPicShare 是否为图片分享
 */
@Parcelize
data class UmengShareBean(
    var title: String? = null,
    var innerTitle: String? = null,
    var content: String? = null,
    var imageUrl: String? = null,
    var targetUrl: String? = null,
    var isFavorite: Boolean? = false,
    var analyticsBuilder: Analytics.AnalyticsBuilder? = null,
    var article: ArticleBean? = null,
    var reporterHelpDetailBean: ReporterHelpDetailBean? = null,
    var customShareMediaList: List<CUSTOM_SHARE_MEDIA>? = null,
    var platform: SHARE_MEDIA? = null, //除海报分享外参数
    var isPicShare: Boolean? = false,
    var bitmap: @WriteWith<SkipBitmapParceler> Bitmap? = null,//海报分享图片，不写入Parcel
    var userCard: String? = null,//海报分享名片
    var cardList: List<CardListBean>? = null,//海报分享用户信息
    var cardTitle: String? = null,//海报分享卡片描述
    var cardContent: String? = null,//海报分享卡片描述2
    var cardType: ShareCardType? = null, //海报分享卡片标识
    var isOnlySupportCustomMedia: Boolean? = false, //是否只显示自定义分享按钮
    var isShowChatIM: Boolean? = true,
    var isShowChatGroup: Boolean? = true,
    var isNeedShowScoreToast: Boolean? = true,
    var finClipAppId : String? = null
) : Parcelable

private object SkipBitmapParceler : Parceler<Bitmap?> {
    override fun create(parcel: Parcel): Bitmap? = null

    override fun Bitmap?.write(parcel: Parcel, flags: Int) {
    }
}
