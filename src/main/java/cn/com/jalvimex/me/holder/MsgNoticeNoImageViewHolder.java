/*
 * Binds a text-only system notice row: time, unread dot, a title that falls back to the app's
 * secretary label, an expandable body and an optional detail link. The body's usable width is
 * worked out once in the constructor and passed to ReadMoreTextView on every bind. The expanded
 * state is stored on the bean through the state-change listener, so it survives view recycling.
 */
package cn.com.jalvimex.me.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.UserMsgNoticeBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.UIUtils;

public class MsgNoticeNoImageViewHolder extends BaseRecyclerViewHolder<UserMsgNoticeBean> {

    public TextView titleView;
    public ReadMoreTextView contentView;
    public TextView timeView;
    public View redDotView;
    public View dividerView;
    public RelativeLayout detailView;
    public TextView detailTextView;
    public LinearLayout contentContainer;
    /**
     * Pixel width available to the body text, fixed in findViews from the parent's width when the
     * holder is created.
     */
    public int contentWidth;

    public MsgNoticeNoImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.module_me_item_sys_notify_no_image);
        findViews(parent);
    }

    private void findViews(ViewGroup parent) {
        titleView = itemView.findViewById(R.id.tv_title);
        contentView = itemView.findViewById(R.id.tv_content);
        timeView = itemView.findViewById(R.id.tv_time);
        redDotView = itemView.findViewById(R.id.view_red_dot);
        dividerView = itemView.findViewById(R.id.divider);
        detailView = itemView.findViewById(R.id.rl_detail);
        detailTextView = itemView.findViewById(R.id.tv_detail);

        contentContainer = itemView.findViewById(R.id.module_me_ll_notice_no_image);
        ViewGroup.MarginLayoutParams containerLp = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
        ViewGroup.MarginLayoutParams contentLp = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // Parent width minus the parent's padding, the container's margins and padding, and the
        // body's margins. E.g. a 1080px parent with 24px start and end margins on the container
        // and no other insets gives 1080 - 24 - 24 = 1032.
        contentWidth = parent.getWidth()
                - parent.getPaddingStart()
                - parent.getPaddingEnd()
                - containerLp.getMarginStart()
                - containerLp.getMarginEnd()
                - contentContainer.getPaddingStart()
                - contentContainer.getPaddingEnd()
                - contentLp.getMarginStart()
                - contentLp.getMarginEnd();
    }

    private void setContentUnfold(boolean unfold) {
        // The state is written to the bean rather than the view, so the next bindView of this item
        // restores it.
        mData.isContentUnfold = unfold;
    }

    @Override
    public void bindView() {
        timeView.setText(mData.time_line);
        redDotView.setVisibility(mData.red_flag ? View.VISIBLE : View.GONE);

        // An empty title marks a secretary notice: an icon is attached, and the title comes from a
        // format string filled with the app name. The else branch clears the icon so a recycled
        // view does not keep it.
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

        contentView.setExpanded(mData.isContentUnfold);
        contentView.setContent(mData.content, contentWidth);
        // The lambda calls setContentUnfold, which writes to whichever bean is bound when the
        // state changes.
        contentView.setOnStateChangeListener(unfold -> setContentUnfold(unfold));

        if (TextUtils.isEmpty(mData.link_url)) {
            dividerView.setVisibility(View.GONE);
            detailView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
            detailView.setVisibility(View.VISIBLE);
            // The label reads 我要申诉 for types 3000 and 5001 and 查看详情 for every other type. The
            // divider and detail area show only when link_url is non-empty.
            if (mData.type != 3000 && mData.type != 5001) {
                detailTextView.setText("查看详情");
            } else {
                detailTextView.setText("我要申诉");
            }
        }
    }
}
