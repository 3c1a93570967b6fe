/*
 * Shows a quoted custom image inside a reply preview. The constructor looks up the layout and
 * image views once. When bindQuoteBean gets a CustomImageMessageBean, it shows the layout and fits
 * the image into a square box whose side comes from a dimension resource, keeping the aspect
 * ratio. It then loads the image URL with Glide using rounded corners. Any other bean type leaves
 * the view as it was.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.view.message.reply

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.tencent.tuichat.bean.message.CustomImageMessageBean
import cn.com.jalvimex.im.tencent.tuichat.bean.message.reply.TUIReplyQuoteBean

import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.getDimenPixelSize

class CustomImageReplyQuoteView(context: Context?) : TUIReplyQuoteView(context) {
    private val mMessageLayout: View
    private val mImageView: ImageView

    init {
        mMessageLayout = findViewById(R.id.image_msg_layout)
        mImageView = findViewById(R.id.image_msg_iv)
    }

    /**
     * Sets the longer side to size and scales the other side with integer division, so size 100
     * with a 400x200 image gives 100x50. If either dimension is 0, the box is a plain square. The
     * same params object is changed and returned.
     */
    private fun applySize(params: ViewGroup.LayoutParams, width: Int, height: Int): ViewGroup.LayoutParams {
        val size = getDimenPixelSize(R.dimen.reply_message_image_size, context)
        if (width != 0 && height != 0) {
            if (width > height) {
                params.width = size
                params.height = size * height / width
            } else {
                params.width = size * width / height
                params.height = size
            }
        } else {
            params.width = size
            params.height = size
        }
        return params
    }

    override fun bindQuoteBean(quoteBean: TUIReplyQuoteBean) {
        val messageBean = quoteBean.messageBean
        if (messageBean is CustomImageMessageBean) {
            mMessageLayout.visibility = VISIBLE
            val params = mImageView.layoutParams
            // A null width or height becomes 0, which makes applySize fall back to the square box.
            val width = if (messageBean.imageWidth != null) messageBean.imageWidth!! else 0
            val height = if (messageBean.imageHeight != null) messageBean.imageHeight!! else 0
            // Assigning layoutParams again is what makes the view request a new layout with the
            // changed size.
            mImageView.layoutParams = applySize(params, width, height)
            GlideApp.with(mImageView)
                .load(messageBean.imageUrl)
                .apply(AppGlideOptions.roundedDpCornersDefaults(context))
                .into(mImageView)
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.chat_reply_quote_image_layout
    }
}
