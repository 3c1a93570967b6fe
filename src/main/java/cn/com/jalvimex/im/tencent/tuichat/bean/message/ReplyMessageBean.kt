package cn.com.jalvimex.im.tencent.tuichat.bean.message

import android.os.Parcel
import android.os.Parcelable

import cn.com.jalvimex.im.tencent.tuichat.bean.ReplyPreviewBean

/**
 * This class represents a message reply.
 * It extends the QuoteMessageBean class, which means it inherits the behaviors and attributes of QuoteMessageBean.
 * The ReplyMessageBean is used to handle the process of replying to a message.
 */
class ReplyMessageBean(override var replyPreviewBean: ReplyPreviewBean? = null) : QuoteMessageBean(replyPreviewBean), Parcelable {
    
    /**
     * This property holds the root ID of the message that is being replied to.
     * It is obtained from the ReplyPreviewBean's messageRootID.
     * If replyPreviewBean is null, this property will also be null.
     */
    val msgRootId: String?
        get() = replyPreviewBean?.messageRootID

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This method is used to write the ReplyMessageBean object to a parcel.
     * It first writes the internal representation of the object to the parcel,
     * then writes the replyPreviewBean property to the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeToParcelInternal(parcel, flags)
        // The preview goes after the inherited state. The parcel constructor reads in this same
        // order, so change both together.
        parcel.writeSerializable(replyPreviewBean)
    }

    /**
     * CREATOR is a static field that is required for the Parcelable interface.
     * It creates ReplyMessageBean objects and arrays of them from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ReplyMessageBean> {
        
        /**
         * This method is used to create a ReplyMessageBean object from a parcel.
         * It creates a new ReplyMessageBean object with the parcel as the source.
         */
        override fun createFromParcel(source: Parcel): ReplyMessageBean {
            // The private constructor starts from a bean with no preview and then fills it from
            // the parcel.
            return ReplyMessageBean(source)
        }

        /**
         * This method is used to create a new array of ReplyMessageBean objects.
         * It returns an array with the specified size, filled with null values.
         */
        override fun newArray(size: Int): Array<ReplyMessageBean?> {
            // Slots stay null until the caller fills them.
            return arrayOfNulls(size)
        }
    }

    /**
     * This constructor is used to create a ReplyMessageBean object from a parcel.
     * It is called when deserializing a ReplyMessageBean object from a parcel.
     */
    private constructor(parcel: Parcel) : this() {
        // Read the internal representation of the object from the parcel.
        readFromParcelInternal(parcel)

        // Read the replyPreviewBean property from the parcel.
        val tempReplyPreviewBean = parcel.readSerializable()

        // If the tempReplyPreviewBean is a ReplyPreviewBean, set it as the value of replyPreviewBean.
        // Otherwise, set replyPreviewBean to null.
        replyPreviewBean = if (tempReplyPreviewBean is ReplyPreviewBean) tempReplyPreviewBean else null
    }
}
