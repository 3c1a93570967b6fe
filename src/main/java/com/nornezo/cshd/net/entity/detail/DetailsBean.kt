/*
 * Carries the detail data for one item: text fields, image paths, ids, a package id and a
 * VodInfoVo list. It implements ArrayToList through the itemType field. clone() returns a shallow
 * copy through Object.clone. Parcelable lets the bean be flattened into a Parcel: writeToParcel
 * writes the fields in a fixed order, and the private constructor, reached through CREATOR, reads
 * them back in exactly that order.
 */
package com.nornezo.cshd.net.entity.detail

import android.os.Parcel
import android.os.Parcelable
import com.nornezo.cshd.net.entity.channel.VodInfoVo
import com.nornezo.library.adapter.base.entity.ArrayToList

/**
 * ClassName:DetailsBean
 * 详情基本数据
 */
class DetailsBean() : ArrayToList, Cloneable, Parcelable {
        override var itemType: Int = 0              //item的类型
        var score: String? = null              //评分
        var tags: String? = null               //标签
        var actor: String? = null             //演员列表,逗号分开
        var content: String? = null           //内容介绍
        var countryTag: String? = null        //国家
        var director: String? = null          //导演列表,逗号分开
        var episodeDesc: String? = null       //剧集数描述
        var hPic: String? = null              //横屏正面图片
        var icmsid: String? = null            //栏目id icms2 节点id
        var newsAbstract: String? = null      //摘要描述
        var newsId: Int = 0                //新闻id  icms2剧集id
        var newsType: Int = 0              //新闻类型
        var nodeId: Int = 0                //和icmsid一样
        var nodeName: String? = null          //节点名称
        var pPic: String? = null              //竖屏正面图片
        var period: String? = null            //总集数
        var pretime: String? = null           //发布时间
        var relateReqUrl: String? = null      //关联视频接口地址
        var subTitle: String? = null          //副标题
        var title: String? = null             //标题
        var url: String? = null               //视频播放路径
        var vodList: List<VodInfoVo>? = null         //视频列表
        var yearTag: String? = null            //年份
        var selfReqUrl: String? = null          //请求当前页面接口
        var packageId: String? = null            //资源包id
        var packageType: Int = 0            //资源包类型

    /**
     * Object.clone copies field by field, so a clone shares the same vodList instance with the
     * original. Implementing Cloneable is what keeps Object.clone from throwing
     * CloneNotSupportedException. Callers get Any and must cast it to DetailsBean.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()

    }

    // itemType, score and tags are not part of the parcel
    private constructor(parcel: Parcel) : this() {
        // Reads must match writeToParcel in both order and type. One missing or swapped read
        // shifts every later field; reading an int where a string was written corrupts the rest.
        actor = parcel.readString()
        content = parcel.readString()
        countryTag = parcel.readString()
        director = parcel.readString()
        episodeDesc = parcel.readString()
        hPic = parcel.readString()
        icmsid = parcel.readString()
        newsAbstract = parcel.readString()
        newsId = parcel.readInt()
        newsType = parcel.readInt()
        nodeId = parcel.readInt()
        nodeName = parcel.readString()
        pPic = parcel.readString()
        period = parcel.readString()
        pretime = parcel.readString()
        relateReqUrl = parcel.readString()
        subTitle = parcel.readString()
        title = parcel.readString()
        url = parcel.readString()
        // A null list written by writeList comes back as null. Otherwise the result is a new
        // ArrayList rebuilt with VodInfoVo's class loader, and the cast to List is unchecked.
        vodList = parcel.readArrayList(VodInfoVo::class.java.classLoader) as List<VodInfoVo>?
        yearTag = parcel.readString()
        selfReqUrl = parcel.readString()
        packageId = parcel.readString()
        packageType = parcel.readInt()
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order defines the parcel layout, so a new field must be written here and read in
     * the private constructor at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actor)
        parcel.writeString(content)
        parcel.writeString(countryTag)
        parcel.writeString(director)
        parcel.writeString(episodeDesc)
        parcel.writeString(hPic)
        parcel.writeString(icmsid)
        parcel.writeString(newsAbstract)
        parcel.writeInt(newsId)
        parcel.writeInt(newsType)
        parcel.writeInt(nodeId)
        parcel.writeString(nodeName)
        parcel.writeString(pPic)
        parcel.writeString(period)
        parcel.writeString(pretime)
        parcel.writeString(relateReqUrl)
        parcel.writeString(subTitle)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeList(vodList)
        parcel.writeString(yearTag)
        parcel.writeString(selfReqUrl)
        parcel.writeString(packageId)
        parcel.writeInt(packageType)
    }


    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field on DetailsBean, which
     * Parcelable unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<DetailsBean> {
        override fun createFromParcel(parcel: Parcel): DetailsBean {
            return DetailsBean(parcel)
        }

        /**
         * Returns an array of the given size filled with nulls.
         */
        override fun newArray(size: Int): Array<DetailsBean?> {
            return arrayOfNulls(size)
        }
    }

}
