/*
 * Renders a custom image message in the chat list. bindContent sizes the iv_pic view from the
 * bean's stored dimensions, or from NewsUtils.getPictureSize on the URL if those are missing,
 * capped by a maximum dimension. It then posts the Glide load and wires the click handlers
 * according to multi-select mode. The companion helpers load the image, open
 * ImageVideoBrowseActivity with the message and any forwarded messages, and pass clicks to
 * onItemClickListener.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.view.message.viewholder

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.tencent.tuichat.bean.message.CustomImageMessageBean
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean
import cn.com.jalvimex.im.tencent.tuichat.component.imagevideobrowse.ImageVideoBrowseActivity

import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isViewAlive

import java.io.Serializable

class CustomImageMessageHolder(itemView: View?) : MessageContentHolder(itemView) {
    override fun getLayoutId() = R.layout.module_im_item_custom_image_message

    override fun bindContent(msgBean: TUIMessageBean?, position: Int) {
        // Any other bean type returns early, leaving whatever the view showed before.
        if (msgBean !is CustomImageMessageBean) {
            return
        }

        // The safe call means that if the layout has no iv_pic, nothing is sized, loaded or wired.
        itemView.findViewById<ImageView>(R.id.iv_pic)?.run {

            //1、测量imageView(优先使用custom里的尺寸，不存在再取图片本身尺寸，仍不存在就按默认尺寸显示）
            layoutParams = fitImageSize(layoutParams, msgBean)

            //2、加载图片
            post {
                // Posting delays the load until after the layout pass that applies the new size.
                // loadImage checks that the view is still alive because it may have been detached
                // by then.
                loadImage(this, msgBean)
            }
            // In multi-select mode a tap goes to the listener, so the item can be selected, and
            // long press is cleared. Otherwise a tap opens the image browser and a long press goes
            // to the listener.
            if (isMultiSelectMode) {
                setOnClickListener {
                    onItemClick(this@CustomImageMessageHolder,position, msgBean, it)
                }
                setOnLongClickListener(null)
            } else {
                setOnClickListener {
                    openImageBrowser(this@CustomImageMessageHolder, msgBean, it)
                }
                setOnLongClickListener {
                    onItemLongClick(this@CustomImageMessageHolder,position, msgBean, it)
                }
            }
        }
    }

    /**
     * Picks the source size in this order: the bean's width and height, both positive; then the
     * size measured from the URL; then none. For example, with maxSize 300, 600x200 becomes
     * 300x100 and 200x150 is kept as is. An unknown size gives a 300x300 box.
     */
    fun fitImageSize(params: ViewGroup.LayoutParams, messageBean: CustomImageMessageBean): ViewGroup.LayoutParams {
        var intrinsicWidth = 0
        var intrinsicHeight = 0

        val imgWidth = if (messageBean.imageWidth != null) messageBean.imageWidth!! else 0
        val imgHeight = if (messageBean.imageHeight != null) messageBean.imageHeight!! else 0
        if (imgWidth > 0 && imgHeight > 0) {
            intrinsicWidth = imgWidth
            intrinsicHeight = imgHeight
        } else {
            // The returned array is read as width at index 0 and height at index 1, and both must
            // be positive to be used.
            val wh: IntArray = NewsUtils.getPictureSize(messageBean.imageUrl)
            if (wh[0] > 0 && wh[1] > 0) {
                intrinsicWidth = wh[0]
                intrinsicHeight = wh[1]
            }
        }

        val maxSize = getDimenPixelSize(R.dimen.chat_message_custom_emoji_max_width, itemView.context)
        if (intrinsicWidth != 0 && intrinsicHeight != 0) {
            // The image shrinks when the width exceeds maxSize or the height reaches it. The
            // longer side becomes maxSize and the other side is scaled with integer division.
            if (intrinsicWidth > maxSize || intrinsicHeight >= maxSize) {
                if (intrinsicWidth > intrinsicHeight) {
                    params.width = maxSize
                    params.height = maxSize * intrinsicHeight / intrinsicWidth
                } else {
                    params.width = maxSize * intrinsicWidth / intrinsicHeight
                    params.height = maxSize
                }
            } else {
                params.width = intrinsicWidth
                params.height = intrinsicHeight
            }
        } else {
            params.width = maxSize
            params.height = maxSize
        }
        return params
    }

    /**
     * Removing the bubble background and padding lets the image fill the message area.
     */
    override fun clearContentPadding() {
        msgArea.background = null
        msgArea.setPadding(0,0 ,0, 0)
    }

    companion object {
        /**
         * The cast assumes the bean is a CustomImageMessageBean, which bindContent has already
         * checked.
         */
        private fun loadImage(view: ImageView, bean: TUIMessageBean) {
            if (view.isViewAlive()) {
                GlideApp.with(view).load((bean as CustomImageMessageBean).imageUrl).apply(AppGlideOptions.fitCenterAvatar()).into(view)
            }
        }

        private fun openImageBrowser(holder: CustomImageMessageHolder, bean: TUIMessageBean, view: View) {
            val context: Context = holder.itemView.context
            val intent = Intent(context, ImageVideoBrowseActivity::class.java)
            // This flag allows the activity to start even when the holder's context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (holder.isForwardMode) {
                // The forwarded list is attached only when it is non-empty. The safe cast puts
                // null in the extra if the list is not Serializable.
                if (!holder.getForwardMessages().isNullOrEmpty()) {
                    intent.putExtra("open_messages_scan_forward", holder.getForwardMessages() as? Serializable)
                }
            }
            intent.putExtra("open_message_scan", bean)
            intent.putExtra("forward_mode", holder.isForwardMode)
            view.context.startActivity(intent)
        }

        private fun onItemClick(holder: CustomImageMessageHolder, position: Int, bean: TUIMessageBean, view: View) {
            holder.onItemClickListener?.onMessageClick(view, position, bean)
        }

        private fun onItemLongClick(holder: CustomImageMessageHolder, position: Int, bean: TUIMessageBean, view: View): Boolean {
            holder.onItemClickListener?.onMessageLongClick(view, position, bean)
            // Returning true consumes the long press, so no tap follows it.
            return true
        }
    }
}
