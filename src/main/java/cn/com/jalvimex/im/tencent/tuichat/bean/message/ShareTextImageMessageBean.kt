/*
 * Turns a custom IM message whose payload is JSON into a share card with title, image URL and
 * link, and carries it across Parcel boundaries. onProcessMessage decodes the custom element's
 * bytes, parses them into the nested ShareTextImageMessage, and stores the title in extra, which
 * onGetDisplayString returns. writeToParcel and the private Parcel constructor must handle the
 * base properties and the nested payload in the same order.
 */
package cn.com.jalvimex.im.tencent.tuichat.bean.message

import android.os.Parcel
import android.os.Parcelable

import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.tencent.tuichat.bean.message.reply.ShareTextImageReplyQuoteBean
import cn.com.jalvimex.im.tencent.tuichat.bean.message.reply.TUIReplyQuoteBean

import com.tencent.imsdk.v2.V2TIMMessage
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.UIUtils

import kotlinx.parcelize.Parcelize

class ShareTextImageMessageBean(private var shareTextImageMessage: ShareTextImageMessage? = null)
    : TUIMessageBean(), Parcelable {

    override fun getReplyQuoteBeanClass(): Class<out TUIReplyQuoteBean> {
        return ShareTextImageReplyQuoteBean::class.java
    }

    @Parcelize
    class ShareTextImageMessage(
            var businessID: String? = "share_text_image",
            var title: String? = null,
            var imageUrl: String? = null,
            var link: String? = null
    ) : Parcelable


    /**
     * describeContents 方法用于描述 Parcel 中对象的特殊内容，例如是否包含 Parcelable 接口的特殊字段。
     *
     * 在这个类中，我们只需要返回 0，因为我们不需要描述任何特殊内容。
     *
     * @return 描述 Parcel 中对象的特殊内容，通常是 0。
     */
    override fun describeContents(): Int {
        return 0
    }

    val link: String?
        get() = shareTextImageMessage?.link

    fun getImageUrl(): String? {
        return shareTextImageMessage?.imageUrl
    }

    val title: String?
        get() = shareTextImageMessage?.title

    override fun onGetDisplayString(): String? {
        // Holds whatever onProcessMessage last put in extra, so it reflects the message only after
        // that call.
        return extra
    }

    override fun onProcessMessage(message: V2TIMMessage?) {
        val data = message?.customElem?.data

        // String(ByteArray) decodes with the platform default charset, UTF-8 on Android.
        val customStr = data?.let { String(it) }
        var imageMessage: ShareTextImageMessage? = null
        if (!customStr.isNullOrEmpty()) {
            try {
                // A parse exception is only logged, leaving imageMessage null so the fallback text
                // below is used.
                imageMessage = JsonUtils.g(customStr, ShareTextImageMessage::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        shareTextImageMessage = imageMessage
        // Unparsable or empty payloads show the "not supported" text
        extra = if (shareTextImageMessage != null) shareTextImageMessage!!.title else UIUtils.c().getString(R.string.no_support_msg)


    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writePropertiesToParcel(parcel, flags)
        // Base properties go first, then the payload; the Parcel constructor reads them back in
        // this same order.
        parcel.writeParcelable(shareTextImageMessage, flags)
    }

    private constructor(parcel: Parcel) : this() {
        readPropertiesFromParcel(parcel)
        shareTextImageMessage = parcel.readParcelable(ShareTextImageMessage::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<ShareTextImageMessageBean> {
        override fun createFromParcel(parcel: Parcel): ShareTextImageMessageBean {
            return ShareTextImageMessageBean(parcel)
        }

        override fun newArray(size: Int): Array<ShareTextImageMessageBean?> {
            return arrayOfNulls(size)
        }
    }


}
