/*
 * Carries one page of search results (articles, account lists, short videos, services, a circle, a
 * reporter and paging fields) and moves it across Android parcels by hand. writeToParcel and
 * CREATOR.createFromParcel form a pair. Both walk the fields in the same fixed order. Each
 * hand-coded nullable field is preceded by an int marker, 0 for null and 1 for present. Changing
 * either side without the other shifts every later read.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

class SearchResponse(
        /**
         * 新闻列表
         */
        var article_list: List<ArticleBean>? = null,
        /**
         * 天目矩阵账号列表
         */
        var gov_account_list: SearchRecommendTianMuBean? = null,
        /**
         * 普通账号列表
         */
        var common_account_list: SearchRecommendUserBean? = null,
        /**
         * 视频列表
         */
        var short_video_list: SearchRecommendShortVideoBean? = null,
        var related_service_list: MutableList<ServiceBean?>? = null,

        /**
         * 推荐圈子
         */
        var recommend_circle: CircleListResponse? = null,
        /**
         * 关联记者
         */
        var related_reporter: UserInfoBean? = null,
        var has_more: Boolean? = false,
        var time_stamp: Long? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // A null list writes only marker 0. Otherwise it writes marker 1, the size and then each
        // article as a Serializable, so two articles give 1, 2, article, article.
        if (article_list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(article_list!!.size)
            article_list!!.forEach {
                dest.writeSerializable(it)
            }
        }

        // These three fields rely on writeParcelable's own null handling, so they need no marker.
        dest.writeParcelable(gov_account_list,flags)
        dest.writeParcelable(common_account_list,flags)
        dest.writeParcelable(short_video_list,flags)

        if (related_service_list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(related_service_list!!.size)
            related_service_list!!.forEach {
                // Each service gets its own marker, so null entries inside the list survive the
                // round trip and come back as null.
                if (it == null) dest.writeInt(0) else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }

        if (recommend_circle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            recommend_circle!!.writeToParcel(dest, flags)
        }
        dest.writeParcelable(related_reporter,flags)

        if (has_more == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // has_more is stored as a marker followed by 1 or 0. True gives 1,1, false gives 1,0
            // and null gives just 0.
            dest.writeInt(if (has_more!!) 1 else 0)
        }

        if (time_stamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(time_stamp!!)
        }
    }

    companion object {

        /** Reads back in writeToParcel's order and markers. */
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResponse> = object : Parcelable.Creator<SearchResponse> {
            // Arguments are evaluated left to right, which matches the write order. The size read
            // inside List(...) happens right after its presence marker.
            override fun createFromParcel(parcel: Parcel): SearchResponse = SearchResponse(
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readSerializable() as ArticleBean },
                parcel.readParcelable(SearchRecommendTianMuBean::class.java.classLoader),
                parcel.readParcelable(SearchRecommendUserBean::class.java.classLoader),
                parcel.readParcelable(SearchRecommendShortVideoBean::class.java.classLoader),
                if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                    if (parcel.readInt() == 0) null else parcelableCreator<ServiceBean>().createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else parcelableCreator<CircleListResponse>().createFromParcel(parcel),
                parcel.readParcelable(UserInfoBean::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt() == 1,
                if (parcel.readInt() == 0) null else parcel.readLong()
            )

            override fun newArray(size: Int): Array<SearchResponse?> = arrayOfNulls(size)
        }
    }
}
