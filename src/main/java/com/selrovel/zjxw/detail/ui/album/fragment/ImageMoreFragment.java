/*
 * Shows an article's related news as a three-column image grid under a toolbar whose right icon
 * opens sharing. The article arrives as a binder wrapper in the arguments and is restored in
 * onCreate. initView builds the grid from it, and onRelatedItemClick looks up the tapped item in
 * the same list and navigates to its URL. share hands article metadata, an analytics builder and
 * two custom menu entries to the share utility. An analytics record runs only while the fragment
 * is both resumed and marked visible. It starts in whichever of onResume and setUserVisibleHint
 * finds the other condition already met, and pausing or hiding stops it.
 */
package com.selrovel.zjxw.detail.ui.album.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.RelatedNewsBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.OnShareCallback;
import cn.com.jalvimex.biz.core.share.ShareCardType;
import cn.com.jalvimex.biz.core.share.UmengShareBuilder;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.adapter.divider.GridSpaceDivider;
import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.ui.widget.CommonToolbar;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.ui.album.adapter.ImageMoreAdapter;
import com.selrovel.zjxw.detail.utils.DataAnalyticsUtils;

import kotlin.Unit;

/**
 * 图集列表
 */

public class ImageMoreFragment extends BaseFragment {
    public ImageMoreAdapter adapter;
    public CommonToolbar toolbar;
    /**
     * 稿件信息
     */
    public ArticleBean article;
    public RecyclerView recyclerView;

    public static ImageMoreFragment newInstance(ArticleBean article) {
        ImageMoreFragment fragment = new ImageMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putBinder("data", new BigDataWrapper(article));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (null != arg) {
            // 稿件信息
            try {
                // Any failure here is only logged. article may then stay null, and initView, share
                // and startAnalytics all return early on a null article.
                BigDataWrapper binder = (BigDataWrapper) arg.getBinder("data");
                if (null != binder) {
                    article = (ArticleBean) binder.getData();
                    // Turns the article into JSON and parses it back, so the field holds the
                    // object that parseObject builds, not the one inside the wrapper.
                    String result = JsonUtils.toJson(article);
                    article = JsonUtils.parseObject(result, ArticleBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);
        View view = inflater.inflate(R.layout.module_detail_fragment_album_more, parent, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        toolbar = (CommonToolbar) view.findViewById(R.id.tool_bar);
        recyclerView = (RecyclerView) view.findViewById(R.id.lv_notice);
        // The share action is wired before the early return below, so sharing still works when
        // there is nothing to list.
        toolbar.setOnRightImgClickListener(() -> {
            share();
            return Unit.INSTANCE;
        });

        // With no article or an empty related list, the grid gets no layout manager or adapter and
        // stays empty.
        if (article == null || article.getRelated_news() == null || article.getRelated_news()
                .isEmpty()) return;
        // Three columns with a 2dp gap between cells.
        recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
        recyclerView.addItemDecoration(new GridSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_2))
                .build());
        adapter = new ImageMoreAdapter(article.getRelated_news());
        // The adapter wraps the same list that onRelatedItemClick indexes into, so a click
        // position maps straight to an item.
        adapter.setOnItemClickListener((itemView, position) -> onRelatedItemClick(itemView, position));
        recyclerView.setAdapter(adapter);
    }

    public void share() {
        ArticleBean article = this.article;

        // An article without a URL has no share target, so nothing opens.
        if (article == null || TextUtils.isEmpty(article.getUrl())) {
            return;
        }
        // The builder is handed over unbuilt, so the share utility finishes the event.
        Analytics.AnalyticsBuilder builder = Analytics.createBuilderWithPageAndTrack()
                .selfObjectId(article.getId())
                .eventObjectId(article.getMlf_id())
                .eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .topicID(article.getColumn_id())
                .topicName(article.getColumn_name())
                .eventObjectType(EventObjectType.C01.getCode())
                .pageType("");

        UmengShareUtils.getInstance()
                .startShare(getActivity(), new UmengShareBuilder().setTitle(NewsUtils.getArticleShareTitle(article))
                        .setContent(NewsUtils.getArticleShareContent(article))
                        .setImageUrl(NewsUtils.getArticleShareImage(article))
                        .setTargetUrl(article.getUrl())
                        .setAnalyticaBuilder(builder)
                        .setArticle(article)
                        .setCardList(article.getCard_list())
                        .setCardContent((article.getCard_list() == null || article.getCard_list()
                                .isEmpty()) ? null : JsonUtils.toJson(article))
                        .setCardType(ShareCardType.ARTICLE)
                        .setCustomShareMediaList(ShareMediaUtils.listOf(CUSTOM_SHARE_MEDIA.COPY_LINK,
                                CUSTOM_SHARE_MEDIA.HELP_FEEDBACK))
                        .build(), new OnShareCallback() {


                    @Override
                    public void onCustomShareMediaClick(@NonNull CUSTOM_SHARE_MEDIA media) {
                        // Only the feedback entry is tracked here; the copy-link entry gets no
                        // extra handling in this callback.
                        if (media == CUSTOM_SHARE_MEDIA.HELP_FEEDBACK) {
                            DataAnalyticsUtils.getInstance()
                                    .clickFeedback(ImageMoreFragment.this.article);
                        }
                    }
                });
    }

    public final void onRelatedItemClick(View itemView, int position) {
        // Quick repeat taps are ignored, so one tap opens one page.
        if (ClickTracker.isFastClick()) return;
        RelatedNewsBean bean = article.getRelated_news()
                .get(position);


        // The click is logged before navigating to the related item's URL.
        DataAnalyticsUtils.getInstance()
                .onRelatedNewsClicked(bean, article);
        Nav.with(getActivity())
                .to(bean.getUrl());
    }

    public Analytics analytics;

    /**
     * Reports once and clears the field, so a pause followed by a hide does not report the same
     * record twice.
     */
    public final void stopAnalytics() {
        if (analytics != null) {
            analytics.report();
            analytics = null;
        }
    }

    /**
     * Each call builds a new record and replaces the field without reporting the old one;
     * stopAnalytics must run in between for the earlier one to be counted.
     */
    public final void startAnalytics() {
        if (article == null) return;
        analytics = Analytics.createBuilderWithPageAndTrack("", "", true)
                .eventName("打开“更多图集”页面")
                .selfObjectId(article.getId())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectName(article.getDoc_title())
                .eventChannelClassId(article.getChannel_id())
                .eventLinkUrl(article.getUrl())
                .eventObjectType(EventObjectType.C01.getCode())
                .eventObjectId(article.getMlf_id())
                .eventObjectClassName(article.getColumn_name())
                .build();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Becoming visible while not yet resumed defers the start to onResume, which checks
            // the visible hint.
            if (isResumed()) startAnalytics();
        } else {
            stopAnalytics();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAnalytics();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the hint turned true while the fragment was paused, so setUserVisibleHint
        // skipped the start, and this call starts it now.
        if (getUserVisibleHint()) startAnalytics();
    }
}
