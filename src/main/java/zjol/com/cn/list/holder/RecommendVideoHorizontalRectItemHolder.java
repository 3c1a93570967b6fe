/*
 * Binds one article into a rectangular video card: a cover image rounded on top, a title, optional
 * timeline, play icon, ad tag with close button, list tag and author row. compact hides the list
 * tag and the author row and is also passed on when formatting the ad tag. The bottom row is shown
 * only when the author name or timeline ended up visible, which also limits the title to two lines
 * instead of three. Tapping the avatar or user name opens the author's link.
 */
package zjol.com.cn.list.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import com.selrovel.core.glide.PH;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import zjol.com.cn.list.R;
import zjol.com.cn.list.utils.SetAdBeanUtil;

/**
 * 推荐视频（横向滚动,矩形）单个卡片
 */

public class RecommendVideoHorizontalRectItemHolder extends BaseRecyclerViewHolder<ArticleBean> implements View.OnClickListener {
    /**
     * Set by the constructor after the views are looked up; read only in bindView.
     */
    protected boolean compact;
    private ImageView pictureView;
    private ImageView playIcon;
    private TextView tagView;
    private TextView titleView;
    private TextView timelineView;
    private TextView adTagView;
    private ImageView adCloseView;
    private ConstraintLayout bottomLayout;
    private ImageView avatarView;
    private ImageView logoView;
    private TextView userNameView;

    public RecommendVideoHorizontalRectItemHolder(@NonNull ViewGroup parent, boolean compact) {
        super(parent, R.layout.module_list_recommend_video_horitontal_rect_item);
        initView();
        this.compact = compact;
    }

    private void initView() {
        this.pictureView = itemView.findViewById(R.id.iv_picture);
        this.playIcon = itemView.findViewById(R.id.module_list_recommend_video_play);
        this.tagView = itemView.findViewById(R.id.tv_tag);
        this.titleView = itemView.findViewById(R.id.tv_title);
        this.timelineView = itemView.findViewById(R.id.tv_other);
        this.adTagView = itemView.findViewById(R.id.module_list_tv_business_ad_tag);
        // Its id matches the one the video list holder registers for child clicks, so taps on it
        // are handled there rather than here.
        this.adCloseView = itemView.findViewById(R.id.module_list_iv_business_ad_close);
        this.bottomLayout = itemView.findViewById(R.id.module_list_recommend_video_bottom);
        this.avatarView = itemView.findViewById(R.id.iv_avatar);
        this.logoView = itemView.findViewById(R.id.iv_logo);
        this.userNameView = itemView.findViewById(R.id.tv_user_name);

        // Only these two views route to onClick; other clicks on the card are left to the adapter.
        avatarView.setOnClickListener(this);
        userNameView.setOnClickListener(this);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        // Loads the first image URL with center crop and 6dp corners on the top edge only; the
        // same placeholder shows while loading and on error.
        GlideApp.with(pictureView)
                .load(mData.urlByIndex(0))
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCornersTransformation(DisplayUtils.dp(6), 0, RoundedCornersTransformation.CornerType.TOP))
                        .placeholder(PH.newsBig())
                        .error(PH.newsBig()))
                .into(pictureView);

        // Prefers the title without the topic and falls back to the plain list title when that is
        // empty.
        if (!TextUtils.isEmpty(mData.getList_title_without_topic())) {
            titleView.setText(mData.getList_title_without_topic());
        } else {
            titleView.setText(mData.getList_title());
        }
        if (!TextUtils.isEmpty(mData.getTimeline())) {
            timelineView.setText(mData.getTimeline());
            timelineView.setVisibility(View.VISIBLE);
        } else {
            timelineView.setVisibility(View.GONE);
        }
        // The play icon appears only for items with a positive video duration.
        if (mData.getVideo_duration() > 0) {
            playIcon.setVisibility(View.VISIBLE);
        } else {
            playIcon.setVisibility(View.GONE);
        }
        // A non-empty business tag marks the item as an ad: the formatted tag and the close button
        // are shown together.
        if (!TextUtils.isEmpty(mData.getBusinessTag())) {
            adTagView.setVisibility(View.VISIBLE);
            adTagView.setText(SetAdBeanUtil.toAdTag(mData.getBusinessTag(), compact));
            adCloseView.setVisibility(View.VISIBLE);
        } else {
            adTagView.setVisibility(View.GONE);
            adCloseView.setVisibility(View.GONE);
        }
        // Depends on the ad tag visibility set just above: an ad or a compact card never shows the
        // list tag.
        if (compact || adTagView.getVisibility() == View.VISIBLE) {
            tagView.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(mData.getList_tag())) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(mData.getList_tag());
                tagView.setBackground(NewsUtils.getTagBackground(itemView.getContext(), mData.getList_tag()));
            }
        }
        // The author row needs a nickname and a non-compact card.
        if (!TextUtils.isEmpty(mData.getAccount_nick_name()) && !compact) {
            avatarView.setVisibility(View.VISIBLE);
            userNameView.setVisibility(View.VISIBLE);
            GlideApp.with(avatarView).load(mData.getAuthor_img())
                    .apply(AppGlideOptions.circleWithDefaultBorderOptions())
                    .into(avatarView);
            userNameView.setText(mData.getAccount_nick_name());
            // Cert type 2 shows the organization badge, 1 the personal badge, and anything else
            // hides it.
            if (mData.getCert_type() == 2) {
                logoView.setVisibility(View.VISIBLE);
                logoView.setImageResource(R.mipmap.ic_cert_common_organization);
            } else if (mData.getCert_type() == 1) {
                logoView.setVisibility(View.VISIBLE);
                logoView.setImageResource(R.mipmap.ic_cert_common_personal);
            } else {
                logoView.setVisibility(View.GONE);
            }
        } else {
            avatarView.setVisibility(View.GONE);
            logoView.setVisibility(View.GONE);
            userNameView.setVisibility(View.GONE);
        }
        // Must come after the name and timeline visibility are set. Example: a compact card with
        // no timeline hides the bottom row and lets the title take three lines.
        if (userNameView.getVisibility() == View.VISIBLE || timelineView.getVisibility() == View.VISIBLE) {
            bottomLayout.setVisibility(View.VISIBLE);
            titleView.setMaxLines(2);
        } else {
            bottomLayout.setVisibility(View.GONE);
            titleView.setMaxLines(3);
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // mData is read at click time, so the link belongs to the article bound most recently.
        if (v == avatarView || v == userNameView) {
            Nav.with(v.getContext()).to(mData.getAuthor_url());
        }
    }
}
