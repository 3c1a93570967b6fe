/*
 * Holds a share card with a title, detail text, cover image and link inside a chat message bean.
 * onProcessMessage fills the card from the message's custom element and sets extra, which
 * onGetDisplayString returns as summary text. The bean travels as a Parcel. writeToParcel writes
 * the base properties and then the card, and the private Parcel constructor reads them back in
 * that same order.
 */
package cn.com.jalvimex.im.tencent.tuichat.bean.message

import android.os.Parcel
import android.os.Parcelable

import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.tencent.tuichat.bean.message.reply.ShareTextImageWithDescReplyQuoteBean
import cn.com.jalvimex.im.tencent.tuichat.bean.message.reply.TUIReplyQuoteBean

import com.tencent.imsdk.v2.V2TIMMessage
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.UIUtils

import kotlinx.parcelize.Parcelize

class ShareTextImageWithDescMessageBean(shareTextImageWithDescMessage: ShareTextImageWithDescMessage? = null) : TUIMessageBean(), Parcelable {
    /**
     * Null when the bean is built without a card or when onProcessMessage finds no usable data.
     * Every getter then returns null.
     */
    private var shareTextImageWithDescMessage: ShareTextImageWithDescMessage? = shareTextImageWithDescMessage

    /**
     * 消息标题
     */
    fun getTitle(): String? {
        return shareTextImageWithDescMessage?.title
    }

    /**
     * 消息内容
     */
    fun getDetail(): String? {
        return shareTextImageWithDescMessage?.detail
    }

    /**
     * 封面图
     */
    fun getImageUrl(): String? {
        return shareTextImageWithDescMessage?.imageUrl
    }

    /**
     * 拼接URL
     */
    fun getLink(): String? {
        return shareTextImageWithDescMessage?.link
    }

    /**
     * Returns the text set by onProcessMessage: the card title, or the unsupported-message string
     * when there is no card.
     */
    override fun onGetDisplayString(): String? {
        return extra
    }

    override fun getReplyQuoteBeanClass(): Class<out TUIReplyQuoteBean?> {
        return ShareTextImageWithDescReplyQuoteBean::class.java
    }

    override fun onProcessMessage(message: V2TIMMessage?) {
        val customElem = message?.customElem
        // If the message or its custom element is missing, the data stays null and the card below
        // becomes null.
        val customElemData = if(message != null && customElem != null) customElem.data else null
        // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
        val customElemStr = if(customElemData != null) String(customElemData) else null
        // Empty text skips JsonUtils.g entirely. Any exception from that call is printed and also
        // gives a null card, so it never propagates.
        shareTextImageWithDescMessage = if(customElemStr.isNullOrEmpty()) null else try {
            JsonUtils.g(customElemStr, ShareTextImageWithDescMessage::class.java)
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }

        // Only a null card falls back to the unsupported-message text. A card whose title is null
        // still leaves extra null.
        extra = if (shareTextImageWithDescMessage != null) shareTextImageWithDescMessage?.title else UIUtils.c().getString(R.string.no_support_msg)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcel constructor must read in this same order, base properties and then the card, or
     * the fields would be misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        writePropertiesToParcel(dest, flags)
        dest.writeParcelable(shareTextImageWithDescMessage, flags)
    }

    @Parcelize
    class ShareTextImageWithDescMessage(
        var businessID: String? = "share_text_image_with_desc",  //消息类型
        var title: String? = null, //消息标题
        var detail: String? = null, //消息内容
        var imageUrl: String? = null, //封面图
        var link: String? = null //拼接URL
    ): Parcelable

    companion object CREATOR : Parcelable.Creator<ShareTextImageWithDescMessageBean> {
        override fun createFromParcel(source: Parcel): ShareTextImageWithDescMessageBean {
            return ShareTextImageWithDescMessageBean(source)
        }

        override fun newArray(size: Int): Array<ShareTextImageWithDescMessageBean?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this() {
        readPropertiesFromParcel(parcel)
        this.shareTextImageWithDescMessage = parcel.readParcelable(ShareTextImageWithDescMessage::class.java.classLoader)
    }
}
