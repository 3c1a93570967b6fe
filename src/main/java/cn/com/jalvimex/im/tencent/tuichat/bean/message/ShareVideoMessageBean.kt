/*
 * Holds a shared-video card with a title, cover, link, author name and author avatar inside a chat
 * message bean. onProcessMessage builds the card from the message's custom element and stores its
 * title in extra for onGetDisplayString. getReplyQuoteBeanClass names the class used when this
 * message is quoted. Parceling writes the base properties and then the card, and the private
 * Parcel constructor must read them in that order.
 */
package cn.com.jalvimex.im.tencent.tuichat.bean.message

import android.os.Parcel
import android.os.Parcelable

import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.tencent.tuichat.bean.message.reply.ShareVideoReplyQuoteBean
import cn.com.jalvimex.im.tencent.tuichat.bean.message.reply.TUIReplyQuoteBean

import com.tencent.imsdk.v2.V2TIMMessage
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.UIUtils

import kotlinx.parcelize.Parcelize

class ShareVideoMessageBean(shareVideoMessage: ShareVideoMessage? = null): TUIMessageBean(), Parcelable {

    /**
     * Null after a no-argument build, after empty or failing custom data, or after a null is read
     * from a parcel. The getters then return null.
     */
    private var shareVideoMessage: ShareVideoMessage? = shareVideoMessage

    /**
     * 头图
     */
    fun getImageUrl(): String? {
        return shareVideoMessage?.imageUrl
    }

    /**
     * 标题
     */
    fun getTitle(): String? {
        return shareVideoMessage?.title
    }

    /**
     * 拼接URL
     */
    fun getLink(): String? {
        return shareVideoMessage?.link
    }

    /**
     * 视频作者名称
     */
    fun getAuthorName(): String? {
        return shareVideoMessage?.authorName
    }

    /**
     * 作者头像
     */
    fun getHeaderUrl(): String? = shareVideoMessage?.headerUrl

    override fun onGetDisplayString(): String? {
        return extra
    }

    override fun getReplyQuoteBeanClass(): Class<out TUIReplyQuoteBean?> {
        return ShareVideoReplyQuoteBean::class.java
    }

    override fun onProcessMessage(message: V2TIMMessage?) {
        val customElem = message?.customElem
        // Either a null message or a null custom element gives null data, which leads to a null
        // card.
        val customElemData = if(message != null && customElem != null) customElem.data else null
        val customElemStr = if(customElemData != null) String(customElemData) else null
        // Empty text never reaches JsonUtils.g. An exception from that call is printed and yields
        // a null card instead of being thrown.
        shareVideoMessage = if(customElemStr.isNullOrEmpty()) null else try {
            JsonUtils.g(customElemStr, ShareVideoMessage::class.java)
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
        // For example, missing custom data gives the unsupported-message string, while a card with
        // title "abc" gives "abc".
        extra = if (shareVideoMessage != null) shareVideoMessage?.title else UIUtils.c().getString(R.string.no_support_msg)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writePropertiesToParcel(dest, flags)
        dest.writeParcelable(shareVideoMessage, flags)
    }

    /**
     * The Parcelize-generated code writes and reads these fields. businessID defaults to the type
     * string for this message kind.
     */
    @Parcelize
    class ShareVideoMessage(
        var businessID: String? = "share_video",  //消息类型
        var title: String? = null, //标题
        var imageUrl: String? = null, //头图
        var link: String? = null, //拼接URL
        var headerUrl: String? = null, //作者头像
        var authorName: String? = null //视频作者名称
    ): Parcelable

    /**
     * Named CREATOR so Android's Parcelable lookup finds it. createFromParcel goes through the
     * private Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ShareVideoMessageBean> {
        override fun createFromParcel(source: Parcel): ShareVideoMessageBean {
            return ShareVideoMessageBean(source)
        }

        override fun newArray(size: Int): Array<ShareVideoMessageBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Delegates to the primary constructor, so the card starts null before it is read. The reads
     * must mirror writeToParcel.
     */
    private constructor(parcel: Parcel) : this() {
        readPropertiesFromParcel(parcel)
        this.shareVideoMessage = parcel.readParcelable(ShareVideoMessage::class.java.classLoader)
    }
}
