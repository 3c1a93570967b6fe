/*
 * Renders the quick share row at the end of a news detail. bindView builds one entry per platform
 * into a grid adapter, and onItemClick builds an analytics builder and a share bean from the bound
 * article, then dispatches by platform. The card entry carries SHARE_MEDIA.YIXIN as its marker and
 * leads to card share. MORE opens the full share panel, and every other entry shares straight to
 * its one platform.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.share.OnShareCallback;
import cn.com.jalvimex.biz.core.share.ShareCardType;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareBuilder;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.utils.ContextUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.DetailShareBean;
import com.selrovel.zjxw.detail.request.bean.NewsShareBean;
import com.selrovel.zjxw.detail.ui.normal.adapter.DetailShareAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页快速分享：文末一排分享平台，点击直接分享到该平台（名片走卡片分享，更多打开分享面板）
 */
public class NewsDetailShareHolder extends BaseRecyclerViewHolder<NewsShareBean> implements OnItemClickListener {

    RecyclerView mRecyclerView;

    private DetailShareAdapter mAdapter;

    public NewsDetailShareHolder(ViewGroup parent) {
        super(parent, R.layout.module_detail_layout_share);
        // Binds itemView's annotated views into this holder once, at construction.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindView() {
        ArticleBean article = mData.getArticle();
        // Nothing is built without an article, and onItemClick also returns early in that case.
        if (article == null) {
            return;
        }
        List<DetailShareBean> list = new ArrayList<>();
        // Every entry carries the same doc type, read once from the article.
        int docType = article.getDoc_type();
        list.add(new DetailShareBean(itemView.getContext().getString(R.string.module_detail_share_weixin), SHARE_MEDIA.WEIXIN, docType));
        list.add(new DetailShareBean(itemView.getContext().getString(R.string.module_detail_share_circle), SHARE_MEDIA.WEIXIN_CIRCLE, docType));
        // 名片分享只在文章带名片时出现
        if (article.getCard_list() != null && !article.getCard_list().isEmpty()) {
            // The YIXIN platform marks this entry so that onItemClick sends it to card share with
            // the article's card list.
            list.add(new DetailShareBean(itemView.getContext().getString(R.string.module_detail_share_card), SHARE_MEDIA.YIXIN, docType));
        }
        list.add(new DetailShareBean(itemView.getContext().getString(R.string.module_detail_share_dingding), SHARE_MEDIA.DINGTALK, docType));
        list.add(new DetailShareBean(itemView.getContext().getString(R.string.module_detail_share_more), SHARE_MEDIA.MORE, docType));
        // One grid column per entry keeps all entries in a single row: four columns without cards,
        // five with them.
        mRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), list.size()));
        mAdapter = new DetailShareAdapter(list);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(@NonNull View view, int position) {
        Activity activity = ContextUtils.getActivity(itemView.getContext());
        // A missing activity, article or adapter ends the click without sharing.
        ArticleBean article = mData == null ? null : mData.getArticle();
        if (activity == null || article == null || mAdapter == null) {
            return;
        }
        SHARE_MEDIA platform = mAdapter.getData(position).getPlatform();
        // This default page type is used when the article gives none.
        String pageType = "新闻详情页";
        if (!TextUtils.isEmpty(article.getPageType())) {
            pageType = article.getPageType();
        }
        // The analytics builder describes the article by its ids, title, URL and channel, with
        // object type C01, and is handed to the share bean.
        Analytics.AnalyticsBuilder builder = Analytics.createBuilderWithPageAndTrack()
                .pageType(pageType)
                .eventObjectId(article.getMlf_id())
                .selfObjectId(article.getId())
                .eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectType(EventObjectType.C01.getCode());
        UmengShareBean umengShareBean = new UmengShareBuilder().setAnalyticaBuilder(builder)
                .setFavorite(article.isFollowed())
                .setTitle(NewsUtils.getArticleShareTitle(article))
                .setContent(NewsUtils.getArticleShareContent(article))
                .setImageUrl(NewsUtils.getArticleShareImage(article))
                .setTargetUrl(article.getUrl())
                .setArticle(article)
                .setCardList(article.getCard_list())
                .setCardType(ShareCardType.ARTICLE)
                .setPlatform(platform)
                .build();
        // Each platform takes one path: MORE opens the panel with all platforms, YIXIN passes the
        // card list to card share, and any other goes to a single-platform share.
        if (platform == SHARE_MEDIA.MORE) {
            UmengShareUtils.getInstance().startShare(activity, umengShareBean);
        } else if (platform == SHARE_MEDIA.YIXIN) {
            UmengShareUtils.getInstance().startCardShare(activity, umengShareBean, article.getCard_list());
        } else {
            UmengShareUtils.getInstance().startSingleShare(activity, umengShareBean, new OnShareCallback() {
            });
        }
    }
}
