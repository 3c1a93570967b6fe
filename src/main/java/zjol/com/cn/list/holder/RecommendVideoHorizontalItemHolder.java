/*
 * Fills one card of the horizontal recommendation strip from an ArticleBean: cover, title, time,
 * play icon, ad badge and close button, list tag, and author row. Compact mode hides the list tag
 * and the author row. When neither the author name nor the time shows, the bottom row is hidden
 * and the title may use three lines. Taps on the avatar or the name open the author's URL.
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

public class RecommendVideoHorizontalItemHolder extends BaseRecyclerViewHolder<ArticleBean> implements View.OnClickListener {
    public ConstraintLayout bottomLayout;
    public ImageView avatarView;
    public ImageView certView;
    public ImageView officialCertView;
    public TextView userNameView;

    public ImageView coverImage;
    public ImageView playIcon;
    public TextView tagView;
    public TextView titleText;
    public TextView timeView;
    public TextView adTagView;
    public ImageView adCloseView;
    public boolean compactMode;
    public Context context;

    public RecommendVideoHorizontalItemHolder(@NonNull ViewGroup parent, ViewGroup rootViewGroup) {
        super(parent, R.layout.module_list_recommend_video_horitontal_rect_item);
        // Compact mode and the context come from rootViewGroup, not from the parent the card
        // inflates into.
        compactMode = ContextUtils.isViewEnglish(rootViewGroup);
        context = rootViewGroup.getContext();
        initView();
    }

    private void initView() {
        coverImage = itemView.findViewById(R.id.iv_picture);
        playIcon = itemView.findViewById(R.id.module_list_recommend_video_play);
        tagView = itemView.findViewById(R.id.tv_tag);
        titleText = itemView.findViewById(R.id.tv_title);
        timeView = itemView.findViewById(R.id.tv_other);
        adTagView = itemView.findViewById(R.id.module_list_tv_business_ad_tag);
        adCloseView = itemView.findViewById(R.id.module_list_iv_business_ad_close);
        bottomLayout = itemView.findViewById(R.id.module_list_recommend_video_bottom);
        avatarView = itemView.findViewById(R.id.iv_avatar);
        certView = itemView.findViewById(R.id.iv_cert);
        officialCertView = itemView.findViewById(R.id.module_list_official_cert);
        userNameView = itemView.findViewById(R.id.tv_user_name);
        avatarView.setOnClickListener(this);
        userNameView.setOnClickListener(this);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        // Only the first list picture is shown, center-cropped with placeholders.
        GlideApp.with(coverImage).load(mData.getListPicUrl(0)).apply(AppGlideOptions.centerCropPlaceholders()).into(coverImage);
        // The title without topic text is preferred, with the full list title as a fallback.
        if (!TextUtils.isEmpty(mData.getList_title_without_topic())) {
            titleText.setText(mData.getList_title_without_topic());
        } else {
            titleText.setText(mData.getList_title());
        }

        if (!TextUtils.isEmpty(mData.getTimeline())) {
            timeView.setText(mData.getTimeline());
            timeView.setVisibility(View.VISIBLE);
        } else {
            timeView.setVisibility(View.GONE);
        }
        // The play icon marks items with a positive video duration.
        if (mData.getVideo_duration() > 0) {
            playIcon.setVisibility(View.VISIBLE);
        } else {
            playIcon.setVisibility(View.GONE);
        }

        // A business tag marks the card as an ad, so both the ad badge and its close button show.
        if (!TextUtils.isEmpty(mData.getBusinessTag())) {
            adTagView.setVisibility(View.VISIBLE);
            adTagView.setText(SetAdBeanUtil.toAdTag(mData.getBusinessTag(), compactMode));
            adCloseView.setVisibility(View.VISIBLE);
        } else {
            adTagView.setVisibility(View.GONE);
            adCloseView.setVisibility(View.GONE);
        }

        // This must come after the ad block, since it reads the ad badge's visibility. A card
        // shows either the ad badge or the list tag, never both.
        if (compactMode || adTagView.getVisibility() == View.VISIBLE) {
            tagView.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(mData.getList_tag())) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(mData.getList_tag());
                tagView.setBackground(NewsUtils.getTagBackground(context, mData.getList_tag()));
            }
        }
        // Without an author URL there is nowhere to navigate, so the whole author row is hidden.
        if (TextUtils.isEmpty(mData.getAuthor_url()) || compactMode) {
            avatarView.setVisibility(View.GONE);
            certView.setVisibility(View.GONE);
            officialCertView.setVisibility(View.GONE);
            userNameView.setVisibility(View.GONE);
        } else {
            avatarView.setVisibility(View.VISIBLE);
            userNameView.setVisibility(View.VISIBLE);
            GlideApp.with(avatarView).load(mData.getAuthor_img()).apply(AppGlideOptions.circleWithBorderDefault(itemView.getContext())).into(avatarView);
            userNameView.setText(mData.getAccount_nick_name());

            // An icon value of 0 means no certification icon applies.
            int certIcon = UserBiz.get().getCertIcon(mData.getCert_type(), mData.getQuality_type());
            if (certIcon != 0) {
                certView.setVisibility(View.VISIBLE);
                certView.setImageResource(certIcon);
            } else {
                certView.setVisibility(View.GONE);
            }
            // The official badge shows only when the official status is 1 and the cert type is not
            // 2.
            if (mData.getCert_type() == 2 || mData.getOfficial_cert_status() != 1) {
                officialCertView.setVisibility(View.GONE);
            } else {
                officialCertView.setVisibility(View.VISIBLE);
            }
        }

        // This must stay last because it reads the visibilities set above. Freeing the bottom row
        // lets the title take a third line.
        if (userNameView.getVisibility() != View.VISIBLE && timeView.getVisibility() != View.VISIBLE) {
            bottomLayout.setVisibility(View.GONE);
            //不显示底部时，标题最多三行
            titleText.setMaxLines(3);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            titleText.setMaxLines(2);
        }

    }

    @Override
    public void onClick(View view) {
        // Navigation is reached only through views that are visible when an author URL is present.
        if (ClickTracker.isFastClick()) return;
        if (view == avatarView || view == userNameView) {
            Nav.with(view.getContext()).to(mData.getAuthor_url());
        }
    }
}
