/*
 * Shows one article as a single vertical list. `newInstance` stores the article in the arguments,
 * `onCreate` reads it back and makes a JSON copy, and `onViewCreated` runs `initView`. `initView`
 * builds an ordered list of section items and hands it to `NewsDetailAdapter`, recording positions
 * that later control spacing and targeted refreshes. The lifecycle methods pause, resume and
 * release the adapter's web view, and `onDestroy` reports analytics with the percent set through
 * `setPagePercent`.
 */
package com.selrovel.zjxw.detail.ui.video.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.RelatedNewsBean;
import cn.com.jalvimex.biz.core.model.RelatedServicesBean;
import cn.com.jalvimex.biz.core.model.RelatedSubjectsBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.comment.widget.CommentDivider;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.listen.utils.AudioPlayerCompat;

import com.obribex.adapter.DetailLayoutManager;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.page.EmptyPageHolder;
import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.NewsCategoryBean;
import com.selrovel.zjxw.detail.request.bean.NewsRelatedReporterBean;
import com.selrovel.zjxw.detail.request.bean.NewsShareBean;
import com.selrovel.zjxw.detail.request.bean.NewsSourceBean;
import com.selrovel.zjxw.detail.request.bean.NewsStatementBean;
import com.selrovel.zjxw.detail.request.bean.NewsSubTitleBean;
import com.selrovel.zjxw.detail.request.bean.NewsTitleBean;
import com.selrovel.zjxw.detail.request.bean.NewsWebBean;
import com.selrovel.zjxw.detail.request.bean.TopicLabelListWrapper;
import com.selrovel.zjxw.detail.ui.normal.adapter.NewsDetailAdapter;
import com.selrovel.zjxw.detail.utils.DataAnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.list.utils.NewsItemAnalyUtils;

public class VideoDetailFragment extends BaseFragment implements OnItemClickListener {

    public ArticleBean article;
    /**
     * List index of the last related-subject or related-news item, or -1 if neither section was
     * added. Later headers use it to choose their top spacing.
     */
    public int relatedIndex = -1;
    /**
     * List index of the `NewsSourceBean`, or -1 when there is none. It counts list items only,
     * without adapter headers.
     */
    public int sourceIndex = -1;
    /**
     * Sent with the analytics in `onDestroy`. It stays 0.0 if `setPagePercent` is never called.
     */
    public double pagePercent;

    public VideoDetailFragment() {
    }

    public RecyclerView recyclerView;
    public NewsDetailAdapter adapter;

    public Analytics.AnalyticsBuilder analyticsBuilder;
    public Analytics analytics;


    public static VideoDetailFragment newInstance(ArticleBean articleBean) {
        Bundle b = new Bundle();
        // Stored under the key "data", which `onCreate` reads back with `getBinder`.
        b.putBinder("data", new BigDataWrapper<>(articleBean));
        VideoDetailFragment f = new VideoDetailFragment();
        f.setArguments(b);
        return f;
    }

    private void initView(View view) {
        // With no article, nothing is set up and the host activity is finished.
        if (article == null) {
            getActivity().finish();
            return;
        }

        recyclerView = view.findViewById(R.id.lv_notice);

        // Built once per view. `onDestroy` adds the page percent to the builder and reports.
        analyticsBuilder = DataAnalyticsUtils.getInstance().createAnalyticsBuilder(article, "");
        analytics = analyticsBuilder.build();

        List<Object> datas = new ArrayList<>();
        // Items are appended in display order, so the order of these blocks is the order on
        // screen.
        datas.add(new NewsTitleBean(article));
        boolean hasSubtitle, hasSource, hasReporter, hasTime, hasReport, hasRead;
        hasSubtitle = !TextUtils.isEmpty(article.getDoc_subtitle());
        hasSource = !TextUtils.isEmpty(article.getSource());
        // For example, doc_type 8 with a non-empty live reporter is true. For doc_type 13 this is
        // never true, since its first clause needs doc_type 8 and the author clause excludes 13.
        hasReporter = (article.getDoc_type() == 8 && article.getNative_live_info() != null && !TextUtils.isEmpty(article.getNative_live_info().getReporter()))
                || (article.getDoc_type() != 13 && !TextUtils.isEmpty(article.getAuthor()));
        hasTime = (article.getDoc_type() == 8 && article.getLive_start() > 0)
                || (article.getDoc_type() != 13 && article.getPublished_at() > 0);
        hasReport = !TextUtils.isEmpty(article.getSource_channel_name());
        hasRead = !TextUtils.isEmpty(NewsUtils.getSpreadOrReadCount(getActivity(), article));
        // One subtitle row covers all six pieces of data and is added if any one of them is
        // present.
        if (hasSubtitle || hasSource || hasReporter || hasTime || hasReport || hasRead) {
            datas.add(new NewsSubTitleBean(article));
        }

        if (article.getDoc_type() == 8) {
            if (!TextUtils.isEmpty(article.getAuthor_url())) {
                datas.add(new NewsSourceBean(article));
                // Taken right after the add, so it is this row's own position: 1 or 2, depending
                // on whether the subtitle row exists.
                sourceIndex = datas.size() - 1;
            }
        }

        // Native-live articles use the live info's intro, or null when that info is missing. Other
        // articles use the content. The web row appears only when the chosen text is non-empty.
        String web = article.isNative_live() ? (article.getNative_live_info() != null ? article.getNative_live_info().getIntro() : null) : (article.getContent());
        if (!TextUtils.isEmpty(web)) {
            datas.add(new NewsWebBean(article));
        }

        if (article.isAudited()) {
            if (!TextUtils.isEmpty(article.getStatement())) {
                datas.add(new NewsStatementBean(article.getStatement()));
            }
        }

        if (article.getJournalist_list() != null && !article.getJournalist_list().isEmpty()) {
            datas.add(new NewsRelatedReporterBean(article));
        }

        if (article.getBottom_banner() != null && !TextUtils.isEmpty(article.getBottom_banner().getPic_url())) {
            datas.add(article.getBottom_banner());
        }

        // The share row is left out for doc_type 8, for an English activity and for articles that
        // are not audited.
        if (article.getDoc_type() != 8 && !ContextUtils.isActivityEnglish(getActivity()) && article.isAudited()) {
            datas.add(new NewsShareBean(article));
        }

        // 相关服务
        List<RelatedServicesBean> relatedServicesBeans = article.getRelated_services();
        if (relatedServicesBeans != null && !relatedServicesBeans.isEmpty()) {
            NewsCategoryBean servicesCategoryBean = new NewsCategoryBean(getString(R.string.module_detail_related_services), UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_35), UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_20));
            datas.add(servicesCategoryBean);
            // The services list goes in as one item, unlike subjects and news, which are added one
            // element at a time.
            datas.add(relatedServicesBeans);
        }

        // 相关专题
        List<RelatedSubjectsBean> relatedSubjectsBeans = article.getNew_related_subjects();
        if (relatedSubjectsBeans != null && !relatedSubjectsBeans.isEmpty()) {
            NewsCategoryBean relatedSubjectBean = new NewsCategoryBean(getString(R.string.module_detail_related_subject), UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_35), UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_9));
            datas.add(relatedSubjectBean);
            datas.addAll(relatedSubjectsBeans);
            // Points at the last subject. The related-news block below overwrites it if it adds
            // items.
            relatedIndex = datas.size() - 1;
        }

        // 相关新闻
        List<RelatedNewsBean> relatedNewsBeans = article.getRelated_news();
        if (relatedNewsBeans != null && !relatedNewsBeans.isEmpty()) {
            // The top spacing shrinks from dp_35 to dp_24 when a related-subject section comes
            // before this one.
            NewsCategoryBean relatedNewBean = new NewsCategoryBean(getString(R.string.module_detail_related_news), UIUtils.getDimensionPixelSize(getActivity(), relatedIndex >= 0 ? R.dimen.dp_24 : R.dimen.dp_35), UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_9));
            datas.add(relatedNewBean);
            for (RelatedNewsBean e : relatedNewsBeans) {
                // These fields are cleared on the beans themselves, which belong to the copy
                // parsed in `onCreate`.
                e.setAccount_id(null);
                e.setAccount_nick_name(null);
                e.setAuthor_img(null);
            }
            datas.addAll(relatedNewsBeans);
            relatedIndex = datas.size() - 1;
        }

        if (article.getDoc_type() != 13) {
            // 话题标签
            List<TopicLabelBean> labelBeans = new ArrayList<>();
            if (article.getTopic_labels() != null && !article.getTopic_labels().isEmpty()) {
                List<TopicLabelBean> topicLabelBeans = article.getTopic_labels();
                for (TopicLabelBean e : topicLabelBeans) {
                    // Null labels and labels with empty names are dropped, and the wrapper is
                    // added only if any remain. Its spacing is dp_9 after related content and
                    // dp_20 otherwise.
                    if (e != null && !TextUtils.isEmpty(e.getName())) {
                        labelBeans.add(e);
                    }
                }
                if (!labelBeans.isEmpty()) {
                    datas.add(new TopicLabelListWrapper(article, labelBeans, UIUtils.getDimensionPixelSize(getActivity(), relatedIndex >= 0 ? R.dimen.dp_9 : R.dimen.dp_20)));
                }
            }
        }

        recyclerView.setLayoutManager(new DetailLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new CommentDivider(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_0_5), UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_8), UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_15), UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_15), getActivity().getColor(R.color.color_ececec)));
        adapter = new NewsDetailAdapter(recyclerView, article, datas);
        adapter.setEmptyView(new EmptyPageHolder(recyclerView, EmptyPageHolder.ArgsBuilder.create()
                .withContent(getString(R.string.module_detail_no_data))
                .withContentTextSize(UIExtKt.getDimenPixelSize(R.dimen.sp_16, getActivity()))
                .withContentTextColor(ContextCompat.getColor(getActivity(), R.color.color_acacac)))
                .itemView);
        recyclerView.setAdapter(adapter);

        // Clicks go to `onItemClick`, which acts only on `ArticleBean` items.
        adapter.setOnItemClickListener(this);
    }

    public NewsDetailAdapter getAdapter() {
        return adapter;
    }

    public void setPagePercent(double pagePercent) {
        this.pagePercent = pagePercent;
    }

    public void notifyFollowStatusChanged() {
        if (adapter != null && sourceIndex >= 0) {
            // Adapter positions include headers, so the list index is shifted by the header count.
            // The payload lets the bound holder refresh only its follow state instead of rebinding
            // fully.
            adapter.notifyItemChanged(sourceIndex + adapter.getHeaderCount(), "payload_update_follow_status");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                // Any failure here, such as a failed cast or parse, is caught and printed.
                // `article` then stays null, or keeps the value it had before the failing step.
                BigDataWrapper<ArticleBean> binder = (BigDataWrapper<ArticleBean>) bundle.getBinder("data");
                if (binder != null) {
                    article = binder.getData();
                    // The JSON round trip gives a separate object, so later changes here do not
                    // touch the bean passed to `newInstance`.
                    article = JsonUtils.parseObject(JsonUtils.toJson(article), ArticleBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If we are using inside fragment we should inflate the layout inside that fragment without attaching root
        return inflater.inflate(R.layout.module_detail_fragment_video, container, false);
    }

    @Override
    public void onDestroy() {
        // The page percent is attached only when an article exists, and the report is sent only
        // when analytics were built in `initView`.
        if (analyticsBuilder != null) {
            if (article != null) {
                analyticsBuilder.eventPagePercent(pagePercent);
            }

            if (analytics != null) {
                analytics.report();
            }
        }

        if (adapter != null) {
            // Releases the adapter's web view before the fragment finishes being destroyed.
            adapter.releaseWebView();
        }

        super.onDestroy();

    }

    @Override
    public void onItemClick(@NonNull View itemView, int position) {
        // Fast repeated clicks and non-article items, such as headers, banners and labels, are
        // ignored. An article click opens the item, records the click, then marks it pending for
        // audio along with the full list data.
        if (ClickTracker.isFastClick()) return;
        Object item = adapter.getData(position);
        if (!(item instanceof ArticleBean)) return;

        NewsUtils.itemClick(this, item);

        // 数据统计点击
        NewsItemAnalyUtils.trackListClick(this, item);
        AudioPlayerCompat.setPending(adapter.getData(), (ArticleBean) item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            // Native-live articles skip both the pause and the resume, so the pair stays matched.
            if (!article.isNative_live()) {
                adapter.pauseWebView();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            if (!article.isNative_live()) {
                adapter.resumeWebView();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // `initView` runs only once the inflated view exists, so its `findViewById` lookup can
        // succeed.
        initView(view);
    }
}
