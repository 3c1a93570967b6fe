/*
 * Binds one comment-notification row: the commenter's avatar and nickname, the certification
 * badges, an unread dot, either the comment content or a deleted notice, an action description and
 * the time. The constructor finds the views and computes contentWidth once. bindView passes that
 * width to ReadMoreTextView.setContent on every bind. Tapping the avatar opens the author's page.
 */
package cn.com.jalvimex.me.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.MsgCommentData;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.me.R;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIUtils;

public class CommentNotifyViewHolder extends BaseRecyclerViewHolder<MsgCommentData>
        implements View.OnClickListener {

    /**
     * 头像
     */
    public ImageView portraitView;

    /**
     * 昵称
     */
    public TextView nicknameView;

    /**
     * 评论内容
     */
    public ReadMoreTextView contentView;

    /**
     * 操作描述
     */
    public TextView optDescView;

    /**
     * 评论时间
     */
    public TextView timeView;

    /**
     * 图片
     */
    public ImageView picView;

    /**
     * 未读红点
     */
    public View redDotView;

    /**
     * 删除提示
     */
    public View deleteView;

    /**
     * 官方认证
     */
    public ImageView officialCertView;

    /**
     * Shows the icon returned by UserBiz.getCertIcon, and is hidden when that icon is 0.
     */
    public ImageView certView;

    /**
     * 正文宽度
     */
    public final int contentWidth;

    /**
     * contentWidth is computed once from the parent's current width, minus four fixed dimensions
     * and the horizontal padding and margins of the item and the content view. For example, with a
     * 1080px parent, the four dimensions adding up to 450px and no padding or margins, it comes to
     * 630px.
     */
    public CommentNotifyViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_me_item_comment_notification_layout);
        // Must run first, since contentView's layout params are read right after it.
        initView();
        ViewGroup.MarginLayoutParams itemParams = ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams());
        ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        contentWidth = parent.getWidth()
                - UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_40)
                - UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_10)
                - UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_30)
                - UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_70)
                - itemView.getPaddingStart()
                - itemView.getPaddingEnd()
                - itemParams.getMarginStart()
                - itemParams.getMarginEnd()
                - contentParams.getMarginStart()
                - contentParams.getMarginEnd();
    }

    private void initView() {
        portraitView = itemView.findViewById(R.id.iv_portrait);
        nicknameView = itemView.findViewById(R.id.tv_nickname);
        contentView = itemView.findViewById(R.id.tv_content);
        optDescView = itemView.findViewById(R.id.tv_opt_des);
        timeView = itemView.findViewById(R.id.tv_time);
        picView = itemView.findViewById(R.id.iv_pic);
        redDotView = itemView.findViewById(R.id.view_red_dot);
        deleteView = itemView.findViewById(R.id.tv_delete);
        officialCertView = itemView.findViewById(R.id.module_me_official_cert);
        certView = itemView.findViewById(R.id.iv_cert);
        // Only the avatar gets this listener, so onClick reacts to the avatar alone.
        portraitView.setOnClickListener(this);
    }

    @Override
    public void bindView() {
        // The avatar loads as a circle with a border. The picture below uses rounded corners with
        // the same placeholder for loading and for errors.
        GlideApp.with(itemView.getContext())
                .load(mData.image_url)
                .apply(AppGlideOptions.circleWithBorderDefault(itemView.getContext()))
                .into(portraitView);
        nicknameView.setText(mData.nick_name);
        GlideApp.with(itemView.getContext())
                .load(mData.list_pic)
                .apply(AppGlideOptions.roundedCornersPlaceholders(
                        UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_6),
                        R.mipmap.module_me_ic_msg_placeholder,
                        R.mipmap.module_me_ic_msg_placeholder))
                .into(picView);

        // A result of 0 means there is no icon, so the view is hidden. Both branches are needed
        // because holders are recycled.
        int certIcon = UserBiz.get().getCertIcon(mData.cert_type, mData.quality_type);
        if(certIcon != 0) {
            certView.setVisibility(View.VISIBLE);
            certView.setImageResource(certIcon);
        } else {
            certView.setVisibility(View.GONE);
        }

        redDotView.setVisibility(mData.red_flag ? View.VISIBLE : View.GONE);
        // The official badge appears only when official_cert_status is 1 and cert_type is not 2.
        if (mData.cert_type != 2
                && mData.official_cert_status == 1) {
            officialCertView.setVisibility(View.VISIBLE);
        } else {
            officialCertView.setVisibility(View.GONE);
        }
        // 评论被删除
        if (mData.status != 1) {
            // Any status other than 1 takes this path and hides the content view.
            deleteView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            deleteView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            // There are three cases. Text only clears the read-more marker. Picture only shows the
            // text "[图片]". Text plus a picture appends "[图片]" and sets it as the read-more text;
            // for example, "abc" becomes "abc[图片]". The null calls reset a marker left over from
            // an earlier binding.
            if (TextUtils.isEmpty(mData.expression_url)
                    && TextUtils.isEmpty(mData.pic_url)) {
                // 纯文字
                contentView.setReadMoreText(null);
                contentView.setContent(mData.content, contentWidth);
            } else {
                // 图文
                if (TextUtils.isEmpty(mData.content)) {
                    // 仅图片
                    contentView.setReadMoreText(null);
                    contentView.setContent("[图片]", contentWidth);
                } else {
                    contentView.setReadMoreText("[图片]");
                    contentView.setContent(mData.content + "[图片]", contentWidth);
                }
            }
        }
        bindOptDesc(mData.type);
        timeView.setText(mData.time_line);
    }

    /**
     * 1 评论了你的作品
     * 3 回复了你的评论
     * 6 评论了你的报料
     * 其他类型隐藏
     */
    public final void bindOptDesc(int type) {
        // Made visible first, because a recycled row may have been hidden by the default branch.
        // For example, type 3 shows the reply text, while type 2 hides the view.
        optDescView.setVisibility(View.VISIBLE);
        switch (type) {
            case 1:
                optDescView.setText("评论了你的作品");
                break;
            case 3:
                optDescView.setText("回复了你的评论");
                break;
            case 6:
                optDescView.setText("评论了你的报料");
                break;
            default:
                optDescView.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // 拦截快速点击
        if (ClickTracker.isFastClick()) {
            return;
        }
        // Compares the view by identity and skips authors with an empty author_url.
        if (v == portraitView
                && !TextUtils.isEmpty(mData.author_url)) {
            Nav.with(v.getContext())
                    .to(mData.author_url);
        }
    }
}
