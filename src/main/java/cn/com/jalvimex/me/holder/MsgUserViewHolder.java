/*
 * Binds a user-interaction notice row. It has the same title, time and red-dot handling as the
 * system notice holders, plus two expandable texts, the reply and the comment, and an optional
 * five-column image grid. Each text gets its own width from findViews and its own unfold flag on
 * the bean, written by its state-change listener. That lets both expansions survive recycling
 * independently.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.adapter.UserNoticeImageAdapter;
import cn.com.jalvimex.me.bean.UserMsgNoticeBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.divider.GridSpaceDivider;
import com.selrovel.core.utils.UIUtils;

import java.util.List;

public class MsgUserViewHolder extends BaseRecyclerViewHolder<UserMsgNoticeBean> {

    public TextView titleView;
    public TextView timeView;
    public View redDotView;
    public ReadMoreTextView contentView;
    public ReadMoreTextView replyContentView;
    public View dividerView;
    public RelativeLayout detailView;
    public RecyclerView imageRecycler;
    public LinearLayout commentContainer;
    /**
     * Both widths are computed once in findViews from the parent's width at construction time.
     */
    public int replyContentWidth;
    public int contentWidth;

    public MsgUserViewHolder(ViewGroup parent) {
        super(parent, R.layout.module_me_item_user_notify);
        findViews(parent);
    }

    private void findViews(ViewGroup parent) {
        titleView = itemView.findViewById(R.id.tv_title);
        timeView = itemView.findViewById(R.id.tv_time);
        redDotView = itemView.findViewById(R.id.view_red_dot);
        contentView = itemView.findViewById(R.id.tv_content);
        replyContentView = itemView.findViewById(R.id.tv_reply_content);
        dividerView = itemView.findViewById(R.id.divider);
        detailView = itemView.findViewById(R.id.rl_detail);

        imageRecycler = itemView.findViewById(R.id.recycler);
        // The grid starts hidden; bindView shows it only for a non-empty image list.
        imageRecycler.setVisibility(View.GONE);
        imageRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 5));

        // The spacing decoration is added once here, not in bindView: each addItemDecoration call
        // adds another decoration, so gaps would stack on every rebind.
        GridSpaceDivider itemDecoration = new GridSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_14))
                .build();
        imageRecycler.addItemDecoration(itemDecoration);

        commentContainer = itemView.findViewById(R.id.module_me_ll_notice_comment);
        ViewGroup.MarginLayoutParams containerLp = (ViewGroup.MarginLayoutParams) commentContainer.getLayoutParams();
        ViewGroup.MarginLayoutParams replyContentLp = (ViewGroup.MarginLayoutParams) replyContentView.getLayoutParams();
        // Parent width minus the parent's padding, the comment container's margins and padding,
        // and the reply text's own margins.
        replyContentWidth = parent.getWidth()
                - parent.getPaddingStart()
                - parent.getPaddingEnd()
                - containerLp.getMarginStart()
                - containerLp.getMarginEnd()
                - commentContainer.getPaddingStart()
                - commentContainer.getPaddingEnd()
                - replyContentLp.getMarginStart()
                - replyContentLp.getMarginEnd();

        ViewGroup.MarginLayoutParams contentLp = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // Uses the same container insets but also subtracts the comment view's own padding, which
        // the reply width does not. E.g. with equal margins and 16px padding on each side of the
        // comment view, it comes out 32px narrower than replyContentWidth.
        contentWidth = parent.getWidth()
                - parent.getPaddingStart()
                - parent.getPaddingEnd()
                - containerLp.getMarginStart()
                - containerLp.getMarginEnd()
                - commentContainer.getPaddingStart()
                - commentContainer.getPaddingEnd()
                - contentLp.getMarginStart()
                - contentLp.getMarginEnd()
                - contentView.getPaddingStart()
                - contentView.getPaddingEnd();
    }

    private void setReplyUnfold(boolean unfold) {
        // Stored in isReplayContentUnfold, separate from isContentUnfold, so expanding the reply
        // leaves the comment's state alone.
        mData.isReplayContentUnfold = unfold;
    }

    @Override
    public void bindView() {
        timeView.setText(mData.time_line);
        redDotView.setVisibility(mData.red_flag ? View.VISIBLE : View.GONE);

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

        // 回复内容
        replyContentView.setExpanded(mData.isReplayContentUnfold);
        // Each text restores its own flag before it receives its content and width: the reply uses
        // reply_content with replyContentWidth, the comment uses content with contentWidth.
        replyContentView.setContent(mData.reply_content, replyContentWidth);
        replyContentView.setOnStateChangeListener(unfold -> setReplyUnfold(unfold));

        // 评论内容
        contentView.setExpanded(mData.isContentUnfold);
        contentView.setContent(mData.content, contentWidth);
        contentView.setOnStateChangeListener(unfold -> setContentUnfold(unfold));

        if (TextUtils.isEmpty(mData.link_url)) {
            dividerView.setVisibility(View.GONE);
            detailView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
            detailView.setVisibility(View.VISIBLE);
        }
        List<String> imageUrlList = mData.image_url_list;
        // Null and empty lists both hide the grid. Otherwise a new UserNoticeImageAdapter is
        // attached on each bind with this item's URLs.
        if (imageUrlList == null || imageUrlList.isEmpty()) {
            imageRecycler.setVisibility(View.GONE);
        } else {
            imageRecycler.setVisibility(View.VISIBLE);
            imageRecycler.setAdapter(new UserNoticeImageAdapter(imageUrlList));
        }
    }

    /**
     * Called by the comment text's state-change listener; it writes to whichever bean is bound at
     * that moment.
     */
    public final void setContentUnfold(boolean unfold) {
        mData.isContentUnfold = unfold;
    }
}
