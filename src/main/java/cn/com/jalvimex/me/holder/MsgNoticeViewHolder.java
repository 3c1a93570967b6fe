/*
 * Binds a system notice row that can carry a picture: time, unread dot, a title with a secretary
 * fallback, an expandable body, an optional image and an optional detail link. The body width is
 * computed once from the parent and the picture container and reused on every bind. The body's
 * expanded state is kept on the bean by the state-change listener, so it survives recycling.
 */
package cn.com.jalvimex.me.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.UserMsgNoticeBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.UIUtils;

public class MsgNoticeViewHolder extends BaseRecyclerViewHolder<UserMsgNoticeBean> {

    public TextView titleView;
    public ReadMoreTextView contentView;
    public ImageView pictureView;
    public TextView timeView;
    public View redDotView;
    public View dividerView;
    public RelativeLayout detailView;
    public ConstraintLayout imageContainer;
    /**
     * Pixel width for the body text, set once in findViews.
     */
    public int contentWidth;

    public MsgNoticeViewHolder(ViewGroup parent) {
        super(parent, R.layout.module_me_item_sys_notify);
        findViews(parent);
    }

    private void findViews(ViewGroup parent) {
        titleView = itemView.findViewById(R.id.tv_title);
        contentView = itemView.findViewById(R.id.tv_content);
        pictureView = itemView.findViewById(R.id.iv_picture);
        timeView = itemView.findViewById(R.id.tv_time);
        redDotView = itemView.findViewById(R.id.view_red_dot);
        dividerView = itemView.findViewById(R.id.divider);
        detailView = itemView.findViewById(R.id.rl_detail);

        imageContainer = itemView.findViewById(R.id.module_me_cl_notice_image);
        // 计算正文可用宽度
        ViewGroup.MarginLayoutParams containerLp = (ViewGroup.MarginLayoutParams) imageContainer.getLayoutParams();
        ViewGroup.MarginLayoutParams contentLp = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // Parent width minus the parent's padding, the picture container's margins and padding,
        // and the body's margins. The value is fixed at creation, so a later change in the
        // parent's width is not reflected.
        contentWidth = parent.getWidth()
                - parent.getPaddingStart()
                - parent.getPaddingEnd()
                - containerLp.getMarginStart()
                - containerLp.getMarginEnd()
                - imageContainer.getPaddingStart()
                - imageContainer.getPaddingEnd()
                - contentLp.getMarginStart()
                - contentLp.getMarginEnd();
    }

    private void setContentUnfold(boolean unfold) {
        // Storing the flag on the bean lets bindView restore the same expansion when this item is
        // shown again.
        mData.isContentUnfold = unfold;
    }

    @Override
    public void bindView() {
        timeView.setText(mData.time_line);
        redDotView.setVisibility(mData.red_flag ? View.VISIBLE : View.GONE);

        // An empty title shows the secretary icon and the app-name label. Otherwise the icon is
        // cleared, so a recycled view never keeps it next to a real title.
        if (TextUtils.isEmpty(mData.notice_title)) {
            //小秘书
            Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.mipmap.module_me_icon_secretary);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleView.setCompoundDrawables(drawable, null, null, null);
            titleView.setCompoundDrawablePadding(UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_8));
            titleView.setText(String.format(itemView.getContext().getString(R.string.me_msg_notification_secretary), itemView.getContext().getString(R.string.app_name)));
        } else {
            titleView.setCompoundDrawables(null, null, null, null);
            titleView.setText(mData.notice_title);
        }

        // The bean's flag is applied on every bind, so a reused view takes this item's expansion
        // rather than the previous row's.
        contentView.setExpanded(mData.isContentUnfold);
        contentView.setContent(mData.content, contentWidth);
        contentView.setOnStateChangeListener(unfold -> setContentUnfold(unfold));

        String imageUrl = mData.image_url;
        // Without the GONE branch a recycled view would keep showing an earlier row's picture.
        // Non-empty URLs are loaded through Glide with rounded corners.
        if (TextUtils.isEmpty(imageUrl)) {
            pictureView.setVisibility(View.GONE);
        } else {
            pictureView.setVisibility(View.VISIBLE);
            GlideApp.with(itemView.getContext())
                    .load(imageUrl)
                    .apply(AppGlideOptions.roundedDpCorners(itemView.getContext()))
                    .into(pictureView);
        }

        // This holder sets no detail label; only the divider's and detail area's visibility follow
        // link_url.
        if (TextUtils.isEmpty(mData.link_url)) {
            dividerView.setVisibility(View.GONE);
            detailView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
            detailView.setVisibility(View.VISIBLE);
        }
    }
}
