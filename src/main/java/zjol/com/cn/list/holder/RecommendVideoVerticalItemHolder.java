/*
 * Binds one ArticleBean into a recommended-video tile: cover, title, timeline, play icon, ad tag
 * and close button, list tag, and author row. When the container's view reports English, the
 * holder is compact and hides the list tag and author row. Visibility decisions build on each
 * other: the ad tag hides the list tag, and the bottom bar is shown only when the author name or
 * the timeline is visible, so the order of steps in bindView matters. Taps on the avatar or user
 * name open the author's page.
 */
package zjol.com.cn.list.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;

import zjol.com.cn.list.R;
import zjol.com.cn.list.utils.SetAdBeanUtil;

public class RecommendVideoVerticalItemHolder extends BaseRecyclerViewHolder<ArticleBean> implements View.OnClickListener {

    public ImageView coverImage;
    public ImageView playIcon;
    public TextView tagView;
    public TextView titleText;
    public TextView timelineView;
    public TextView adTagView;
    public ImageView adCloseView;
    public ConstraintLayout bottomLayout;
    public ImageView avatarView;
    public ImageView certView;
    public ImageView officialCertView;
    public TextView userNameView;
    public Context context;
    /**
     * Set once in the constructor from the container's English check, not per bind.
     */
    public boolean isCompact = false;

    /**
     * Context and compact mode come from the outer container rather than the immediate parent.
     */
    public RecommendVideoVerticalItemHolder(@NonNull ViewGroup parent, ViewGroup wholeContainer) {
        super(parent, R.layout.module_list_recommend_video_item);
        context = wholeContainer.getContext();
        isCompact = ContextUtils.isViewEnglish(wholeContainer);
        initView();
    }

    private void initView() {
        coverImage = itemView.findViewById(R.id.iv_picture);
        playIcon = itemView.findViewById(R.id.module_list_recommend_video_play);
        tagView = itemView.findViewById(R.id.tv_tag);
        titleText = itemView.findViewById(R.id.tv_title);
        timelineView = itemView.findViewById(R.id.tv_other);
        adTagView = itemView.findViewById(R.id.module_list_tv_business_ad_tag);
        adCloseView = itemView.findViewById(R.id.module_list_iv_business_ad_close);
        bottomLayout = itemView.findViewById(R.id.module_list_recommend_video_bottom);
        avatarView = itemView.findViewById(R.id.iv_avatar);
        certView = itemView.findViewById(R.id.iv_cert);
        officialCertView = itemView.findViewById(R.id.module_list_official_cert);
        userNameView = itemView.findViewById(R.id.tv_user_name);
        // Only the author views get a click listener here; the ad close button's clicks are
        // handled by the owning adapter's listener.
        avatarView.setOnClickListener(this);
        userNameView.setOnClickListener(this);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        // 设置封面图片
        GlideApp.with(coverImage)
                .load(mData.getListPicUrl(0))
                .apply(AppGlideOptions.roundedDpCorners(itemView.getContext()))
                .into(coverImage);
        // 设置标题
        if (!TextUtils.isEmpty(mData.getList_title_without_topic())) {
            titleText.setText(mData.getList_title_without_topic());
        } else {
            titleText.setText(mData.getList_title());
        }

        if (!(TextUtils.isEmpty(mData.getTimeline()))){
            // 显示时间戳
            timelineView.setText(mData.getTimeline());
            timelineView.setVisibility(View.VISIBLE);
        } else {
            // 没有时间戳时不展示
            timelineView.setVisibility(View.GONE);
        }

        // Only items with a positive video duration show the play icon.
        if (mData.getVideo_duration() > 0) {
            // 显示播放按钮
            playIcon.setVisibility(View.VISIBLE);
        } else{
            // 隐藏播放按钮
            playIcon.setVisibility(View.GONE);
        }

        // A non-empty business tag marks an ad. Its close button becomes visible and is wired to
        // remove the item in the parent holder.
        if (!TextUtils.isEmpty(mData.getBusinessTag())) {
            adTagView.setVisibility(View.VISIBLE);
            adTagView.setText(SetAdBeanUtil.toAdTag(mData.getBusinessTag(), isCompact));
            adCloseView.setVisibility(View.VISIBLE);
        } else {
            adTagView.setVisibility(View.GONE);
            adCloseView.setVisibility(View.GONE);
        }

        // 设置标签
        if ((isCompact) || (adTagView.getVisibility() == View.VISIBLE)) {
            tagView.setVisibility(View.GONE);
        } else {
            // The tag background is chosen from the tag's text.
            if (TextUtils.isEmpty(mData.getList_tag())) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(mData.getList_tag());
                tagView.setBackground(NewsUtils.getTagBackground(context, mData.getList_tag()));
            }
        }

        // 设置作者信息
        if (TextUtils.isEmpty(mData.getAuthor_url()) || isCompact) {
            avatarView.setVisibility(View.GONE);
            certView.setVisibility(View.GONE);
            officialCertView.setVisibility(View.GONE);
            userNameView.setVisibility(View.GONE);
        } else {
            avatarView.setVisibility(View.VISIBLE);
            userNameView.setVisibility(View.VISIBLE);
            GlideApp.with(avatarView).load(mData.getAuthor_img()).apply(AppGlideOptions.circleWithBorderDefault(itemView.getContext())).into(avatarView);
            userNameView.setText(mData.getAccount_nick_name());

            int certIcon = UserBiz.get().getCertIcon(mData.getCert_type(), mData.getQuality_type());

            // A cert icon resource of 0 means no certification badge.
            if (certIcon != 0) {
                certView.setVisibility(View.VISIBLE);
                certView.setImageResource(certIcon);
            } else {
                certView.setVisibility(View.GONE);
            }

            // The official badge shows only when the official cert status is 1 and the cert type
            // is not 2.
            if (!(mData.getCert_type() != 2 && mData.getOfficial_cert_status() == 1)) {
                officialCertView.setVisibility(View.GONE);
            } else {
                officialCertView.setVisibility(View.VISIBLE);
            }
        }

        // Must run last because it reads visibilities set earlier; with no name and no timeline
        // the bar collapses.
        if ((userNameView.getVisibility() == View.VISIBLE) || (timelineView.getVisibility() == View.VISIBLE)) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }

        // Hidden author views take no clicks, so this runs only for items that have an author
        // link.
        if (v == avatarView || v == userNameView) {
            // 跳转作者详情
            Nav.with(v.getContext()).to(mData.getAuthor_url());
        }
    }
}
