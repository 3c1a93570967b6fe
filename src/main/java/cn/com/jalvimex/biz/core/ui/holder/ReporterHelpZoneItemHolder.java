/*
 * Binds one help/report record into a list row and sends its taps on to navigation and analytics.
 * `bindView` fills the author header, a status icon, a title and a description with keyword
 * highlight spans, up to three attachment thumbnails and an optional related-article card. Fields
 * not set are hidden, so a recycled row carries no old content. `onClick` serves the author header
 * views and the related-article card. Taps on the attachment grid, or on its empty space, are sent
 * on as a click on the whole row. Each click path first passes through
 * `ClickTracker.isFastClick()`.
 */
package cn.com.jalvimex.biz.core.ui.holder;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.databinding.ModuleBizItemReporterHelpZoneBinding;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.HighLightBean;
import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.adapter.ReporterHelpAttachAdapter;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.RecyclerMarginClickHelper;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.divider.GridSpaceDivider;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One listener instance serves several child views; `onClick` tells them apart by identity against
 * the binding's views.
 */
public class ReporterHelpZoneItemHolder extends BaseRecyclerViewHolder<ReporterHelpDetailBean>
        implements View.OnClickListener {

    private ModuleBizItemReporterHelpZoneBinding mBinding;
    /**
     * Replaced with a new adapter on every bind that has media, so it always matches the current
     * record.
     */
    private ReporterHelpAttachAdapter mAttachAdapter;

    public ReporterHelpZoneItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_biz_item_reporter_help_zone);
        // Binding must happen before `initView`, which reads views through `mBinding`.
        mBinding = ModuleBizItemReporterHelpZoneBinding.bind(itemView);
        initView(parent.getContext());
    }

    private void initView(Context context) {
        mBinding.reporterHelpZoneRelatedArticle.setOnClickListener(this);
        mBinding.reporterHelpZoneAvatar.setOnClickListener(this);
        mBinding.reporterHelpZoneCert.setOnClickListener(this);
        mBinding.reporterHelpZoneUserName.setOnClickListener(this);
        mBinding.reporterHelpZoneTime.setOnClickListener(this);
        // Adds a 12dp gap between attachment thumbnails.
        mBinding.reporterHelpZoneAttach.addItemDecoration(new GridSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(context, R.dimen.dp_12))
                .build());
        mBinding.reporterHelpZoneAttach.setNestedScrollingEnabled(false);
        // A fixed 3-column grid that cannot scroll vertically and has nested scrolling off. The
        // attachments are laid out inside the outer list rather than scrolling on their own. This
        // matches the cap of three items applied in `bindView`.
        mBinding.reporterHelpZoneAttach
                .setLayoutManager(new GridLayoutManager(itemView.getContext(), 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });

        // Clicks on the empty area of the attachment grid act as a click on the whole item
        RecyclerMarginClickHelper.setOnMarginClickListener(mBinding.reporterHelpZoneAttach, v -> {
            // The fast-click guard drops a repeat tap that comes right after a previous one.
            if (ClickTracker.isFastClick()) {
                return;
            }
            // Fires the row's own click listener, so a tap between thumbnails acts like a tap on
            // the row.
            itemView.callOnClick();

        });
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }

        // With account info, the time appears in the header beside the name. Without it, the
        // header is hidden and the time moves to `tvPublishTime`.
        UserInfoBean userInfoBean = mData.getAccount_info();
        if (userInfoBean != null) {
            mBinding.clUserInfo.setVisibility(View.VISIBLE);
            mBinding.reporterHelpZoneAvatar.setVisibility(View.VISIBLE);
            mBinding.tvPublishTime.setVisibility(View.GONE);
            GlideApp.with(mBinding.reporterHelpZoneAvatar)
                    .load(userInfoBean.getAuthor_img())
                    .apply(AppGlideOptions.circleWithBorderDefault(itemView.getContext()))
                    .into(mBinding.reporterHelpZoneAvatar);

            int iconRes =
                    UserBiz.get().getCertIcon(userInfoBean.getCert_type(), userInfoBean.getQuality_type());
            // A result of 0 means no certification icon exists for this cert/quality pair, so the
            // view is hidden rather than showing a stale image.
            if (iconRes != 0) {
                mBinding.reporterHelpZoneCert.setVisibility(View.VISIBLE);
                mBinding.reporterHelpZoneCert.setImageResource(iconRes);
            } else {
                mBinding.reporterHelpZoneCert.setVisibility(View.GONE);
            }

            // The official badge needs `official_cert_status` 1 and any `cert_type` other than 2.
            if (userInfoBean.getCert_type() != 2 && userInfoBean.getOfficial_cert_status() == 1) {
                mBinding.reporterHelpZoneOfficialCert.setVisibility(View.VISIBLE);
            } else {
                mBinding.reporterHelpZoneOfficialCert.setVisibility(View.GONE);
            }

            mBinding.reporterHelpZoneUserName.setText(userInfoBean.getAccount_nick_name());
            mBinding.reporterHelpZoneTime.setText(mData.getTimeline());
        } else {
            mBinding.reporterHelpZoneAvatar.setVisibility(View.GONE);
            mBinding.reporterHelpZoneCert.setVisibility(View.GONE);
            mBinding.clUserInfo.setVisibility(View.GONE);
            mBinding.tvPublishTime.setVisibility(View.VISIBLE);
            mBinding.tvPublishTime.setText(mData.getTimeline());
        }

        int statusIcon = mData.getStatusIcon();
        // Both branches set the image. Passing 0 clears any icon left from a recycled row.
        if (statusIcon != 0) {
            mBinding.reporterHelpZoneStatus.setImageResource(statusIcon);
        } else {
            mBinding.reporterHelpZoneStatus.setImageResource(0);
        }


        // When non-empty, this label is put before the title as "label | title".
        String autoReport = mData.getReportTypeDesc(itemView.getContext());

        List<HighLightBean> titleHighLight;

        if (mData.getHighlight_fields() != null
                && mData.getHighlight_fields().getTitle() != null
                && !mData.getHighlight_fields().getTitle().isEmpty()) {
            int beginIndex = 0;
            SpannableString spannableString;
            // Worked example: label "AB" gives the text "AB | Title". `beginIndex` is 2+3=5, so a
            // title highlight spanning 0–2 is drawn at 5–7.
            if (!TextUtils.isEmpty(autoReport)) {
                spannableString = new SpannableString(autoReport + " | " + mData.getTitle());
                beginIndex = autoReport.length() + 3;
                // The main-colour span covers 0 to length+2, which is the label plus " |".
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.color_main)),
                        0, autoReport.length() + 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                spannableString = new SpannableString(mData.getTitle());
            }

            titleHighLight = mData.getHighlight_fields().getTitle();
            // Highlight offsets are checked with `isHighLightValid` against the bare title, then
            // shifted by `beginIndex` into the combined text. Ranges that fail the check are
            // skipped.
            for (HighLightBean highLightBean : titleHighLight) {
                if (NewsUtils.isHighLightValid(highLightBean, mData.getTitle())) {
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.color_40a7ff)),
                            highLightBean.getStart() + beginIndex,
                            highLightBean.getEnd() + beginIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }


            }

            mBinding.reporterHelpZoneTitle.setText(spannableString);
        } else if (!TextUtils.isEmpty(autoReport)) {
            // Without title highlights, the label span runs to length+3 and so includes the space
            // after the bar.
            SpannableString spannableString = new SpannableString(autoReport + " | " + mData.getTitle());
            spannableString.setSpan(new ForegroundColorSpan(itemView.getContext().getColor(R.color.color_main)),
                    0, autoReport.length() + 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.reporterHelpZoneTitle.setText(spannableString);
        } else {
            mBinding.reporterHelpZoneTitle.setText(mData.getTitle());
        }

        // A highlighted hit excerpt takes priority over the plain content. Its spans use offsets
        // into `hit_content` directly, with no shift.
        if (mData.getHighlight_fields() != null
                && !TextUtils.isEmpty(mData.getHighlight_fields().getHit_content())
                && mData.getHighlight_fields().getHit_content_fields() != null
                && !mData.getHighlight_fields().getHit_content_fields().isEmpty()) {
            mBinding.reporterHelpZoneDesc.setVisibility(View.VISIBLE);
            String desc = mData.getHighlight_fields().getHit_content();
            SpannableString spannableString = new SpannableString(desc);

            for (HighLightBean highLightBean : mData.getHighlight_fields().getHit_content_fields()) {
                if (NewsUtils.isHighLightValid(highLightBean, desc)) {
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.color_40a7ff)),
                            highLightBean.getStart(),
                            highLightBean.getEnd(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            mBinding.reporterHelpZoneDesc.setText(spannableString);
        } else if (!TextUtils.isEmpty(mData.getContent())) {
            mBinding.reporterHelpZoneDesc.setVisibility(View.VISIBLE);
            mBinding.reporterHelpZoneDesc.setText(mData.getContent());
        } else {
            mBinding.reporterHelpZoneDesc.setVisibility(View.GONE);
        }
        // The process tip is shown only when `status` is non-zero and a tip string exists.
        if (mData.getStatus() == 0 || TextUtils.isEmpty(mData.getProcess_tip())) {
            mBinding.reporterHelpZoneProcessTip.setVisibility(View.GONE);
        } else {
            mBinding.reporterHelpZoneProcessTip.setVisibility(View.VISIBLE);
            mBinding.reporterHelpZoneProcessTip.setText(mData.getProcess_tip());
        }


        if (mData.getMedias() != null && !mData.getMedias().isEmpty()) {
            mBinding.reporterHelpZoneAttach.setVisibility(View.VISIBLE);
            List list = new ArrayList<>();
            // At most the first three media are shown. For example, five media gives items 0–2,
            // which fills one row of the 3-column grid.
            if (mData.getMedias().size() > 3) {
                list.addAll(mData.getMedias().subList(0, 3));
            } else {
                list.addAll(mData.getMedias());
            }
            mAttachAdapter = new ReporterHelpAttachAdapter(list);
            mAttachAdapter.setOnItemClickListener(
                    (itemView, position) -> {
                        if (ClickTracker.isFastClick()) {
                            return;
                        }

                        // `this.itemView` names the row itself, because the lambda parameter
                        // `itemView` shadows the field.
                        this.itemView.callOnClick();
                    }
            );
            mBinding.reporterHelpZoneAttach.setAdapter(mAttachAdapter);
        } else {
            mBinding.reporterHelpZoneAttach.setVisibility(View.GONE);
        }

        ArticleBean article = mData.getArticle();
        if (article != null) {
            mBinding.reporterHelpZoneRelatedArticle.setVisibility(View.VISIBLE);
            mBinding.reporterHelpRelatedArticleFlag.setVisibility(View.VISIBLE);
            String picUrl = article.getFirstListPicUrl();
            // The picture shows when a first list picture URL exists. It is suppressed when
            // `list_style` is 50 and a `subject_show_article` is present.
            if (!TextUtils.isEmpty(picUrl) &&
                    (article.getList_style() != 50 || article.getSubject_show_article() == null)) {
                mBinding.reporterHelpZonePictureContainer.setVisibility(View.VISIBLE);
                int[] pictureSize = NewsUtils.getPictureSize(picUrl);
                // Pictures known to be narrower than 1.4:1 go only to the blur view with
                // CENTER_INSIDE, and the main picture is cleared. For example, 1000x800 gives
                // 1.25. Wider ones, or ones with unknown size (0 from `getPictureSize`), load into
                // both views, as 1600x900 (1.78) does.
                if (pictureSize[0] > 0 && pictureSize[1] > 0 && ((float) pictureSize[0] / pictureSize[1]) < 1.4) {
                    mBinding.reporterHelpZonePicture.setImageResource(0);
                    UIExtKt.clearImage(mBinding.reporterHelpZonePictureBlur);
                    mBinding.reporterHelpZonePictureBlur.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    GlideApp.with(mBinding.reporterHelpZonePictureBlur)
                            .load(picUrl)
                            .apply(AppGlideOptions.centerCropDefaults())
                            .into(mBinding.reporterHelpZonePictureBlur);
                } else {
                    GlideApp.with(mBinding.reporterHelpZonePicture)
                            .load(picUrl)
                            .apply(
                                    AppGlideOptions.centerCropDefaults())
                            .into(mBinding.reporterHelpZonePicture);
                    mBinding.reporterHelpZonePictureBlur.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    UIExtKt.loadImage(mBinding.reporterHelpZonePictureBlur, picUrl);
                }
            } else {
                // Hiding the container is enough here; the image views inside it are not cleared.
                mBinding.reporterHelpZonePictureContainer.setVisibility(View.GONE);
            }
            mBinding.reporterHelpRelatedArticleTitle.setText(article.getList_title());
        } else {
            mBinding.reporterHelpRelatedArticleFlag.setVisibility(View.GONE);
            mBinding.reporterHelpZoneRelatedArticle.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {

        if (ClickTracker.isFastClick()) {
            return;
        }
        // The avatar, cert icon, name and header time all open the author page.
        if (v == mBinding.reporterHelpZoneAvatar
                || v == mBinding.reporterHelpZoneCert
                || v == mBinding.reporterHelpZoneUserName
                || v == mBinding.reporterHelpZoneTime) {
            if (mData.getAccount_info() != null) {
                String authorUrl = mData.getAccount_info().getAuthor_url();
                if (!TextUtils.isEmpty(authorUrl)) {
                    // The parameter position=1 is appended to the author URL, keeping any existing
                    // query. For example, "…?id=7" becomes "…?id=7&position=1".
                    authorUrl = Uri.parse(authorUrl)
                            .buildUpon()
                            .appendQueryParameter("position", "1")
                            .build()
                            .toString();
                    Nav.with(v.getContext()).to(authorUrl);
                }
            }
        } else if (v == mBinding.reporterHelpZoneRelatedArticle) {
            ArticleBean article = mData.getArticle();
            if (article == null) {
                return;
            }

            // For `doc_type` 9 or 10, the article URL keeps its scheme, host and query, but its
            // path is swapped for the single-video router path. All other types go through
            // `NewsUtils.itemClick`.
            if (article.getDoc_type() == 9 || article.getDoc_type() == 10) {
                String picUrl =
                        Uri.parse(mData.getArticle().getUrl())
                                .buildUpon()
                                .path(itemView.getContext().getString(R.string.router_path_play_single_video))
                                .build()
                                .toString();
                Nav.with(itemView.getContext()).to(picUrl);
            } else {
                NewsUtils.itemClick(itemView.getContext(), article);
            }

            // `biz_type` 1, 3 and 4 each map to a page name. Any other value falls back to the
            // same name as 3.
            String pageName;
            int bizType = mData.getBiz_type();
            if (bizType == 1) {
                pageName = "问政页面";
            } else if (bizType == 3) {
                pageName = "帮帮团页面";
            } else if (bizType == 4) {
                pageName = "应急互助页面";
            } else {
                pageName = "帮帮团页面";
            }

            // A manuscript-click event is reported after navigation, carrying the article's ids,
            // title, URL, channel and account.
            Analytics.createBuilderWithPageAndTrack("200007", pageName, false)
                    .eventName("稿件点击")
                    .eventObjectId(article.getMlf_id())
                    .selfObjectId(article.getId())
                    .eventObjectName(article.getDoc_title())
                    .eventLinkUrl(article.getUrl())
                    .eventChannelClassId(article.getChannel_id())
                    .eventChannelClassName(article.getChannel_name())
                    .eventObjectType(EventObjectType.C01.getCode())
                    .eventObjectClassId(article.getAccount_id())
                    .eventObjectClassName(article.getAccount_nick_name())
                    .ext(new Analytics.AnalyticsExtBuilder()
                            .contentType(0)
                            .build())
                    .build()
                    .report();
        }
    }
}
