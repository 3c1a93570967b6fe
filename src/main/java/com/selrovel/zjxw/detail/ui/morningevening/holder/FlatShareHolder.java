/*
 * Renders a share button for a whole morning/evening news detail. The bound Integer is not used;
 * the detail and card list come from the constructor. A tap, with fast repeats dropped, builds a
 * share bean from the detail and opens the share panel in the activity that hosts the row. The
 * share title is the detail's share title, or else the first article title on the first page, or
 * else empty.
 */
package com.selrovel.zjxw.detail.ui.morningevening.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.MorningEveningNewsDetail;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.ShareCardType;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareBuilder;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.model.CardListBean;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.zjxw.detail.R;

import java.util.ArrayList;

public class FlatShareHolder extends BaseRecyclerViewHolder<Integer> {
    public ImageView shareButton;
    /**
     * The detail and card list are fixed at construction. Every share reads them as they are at
     * click time.
     */
    public MorningEveningNewsDetail detail;
    public ArrayList<CardListBean> cardList;

    public FlatShareHolder(@NonNull ViewGroup group, MorningEveningNewsDetail detail, ArrayList<CardListBean> cardList) {
        super(group, R.layout.module_detail_item_news_paper_flat_share_holder);
        this.detail = detail;
        this.cardList = cardList;
        initView();
    }

    private void initView() {
        shareButton = (ImageView) itemView.findViewById(R.id.module_detail_zwb_flat_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickTracker.isFastClick()) return;
                shareDetail();
            }
        });
    }

    /**
     * Left empty because nothing in this row depends on the bound item.
     */
    @Override
    public void bindView() {
    }

    public void shareDetail() {
        // Without a detail the tap does nothing.
        if (detail == null) return;
        // Each level is checked for null and emptiness before it is read. For example, with an
        // empty share title and a first page whose first article's list title is "Morning brief",
        // the title becomes "Morning brief". If any level is missing, the title is empty.
        String title = !TextUtils.isEmpty(detail.getShare_title()) ? detail.getShare_title() :
                (detail.getPage_list() != null && !detail.getPage_list().isEmpty()
                && detail.getPage_list().get(0) != null && detail.getPage_list().get(0).getArticle_list() != null
                && !detail.getPage_list().get(0).getArticle_list().isEmpty()
                && detail.getPage_list().get(0).getArticle_list().get(0) != null &&
                !TextUtils.isEmpty(detail.getPage_list().get(0).getArticle_list().get(0).getList_title())
                ? detail.getPage_list().get(0).getArticle_list().get(0).getList_title() : "");
        // The only custom option offered is copy-link. The subtitle becomes the content, the
        // detail URL becomes the target, and a fixed logo is used as the image.
        UmengShareBean shareBean = new UmengShareBuilder()
                .setAnalyticaBuilder(Analytics.createBuilderWithPageAndTrack().pageType(""))
                .setCustomShareMediaList(ShareMediaUtils.buildShareMediaList(CUSTOM_SHARE_MEDIA.COPY_LINK)).setTitle(title).setContent(detail.getShare_subtitle())
                .setTargetUrl(detail.getUrl()).setImageUrl("https://app-stc.news.example/logo/morning_evening_post.png")
                .setCardList(cardList).setCardContent(cardList.isEmpty() ? null : JsonUtils.toJson(detail)).setCardType(ShareCardType.LINK)
                .build();
        // The activity is resolved from the item view's context, since the share panel needs one.
        UmengShareUtils.getInstance().startShare(ContextUtils.getActivity(itemView.getContext()), shareBean);
    }
}
