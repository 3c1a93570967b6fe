/*
 * Binds the flipping-title style of the morning and evening paper card. bindView sets the date
 * block and icon, then uses collectArticles to flatten the articles of every page. It fills a
 * ViewFlipper with one inflated page per two articles. A title tap opens that article and a card
 * tap opens the paper, both through onPaperClick, which also reports a click event with the
 * paper's style, type and date.
 */
package zjol.com.cn.list.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.MorningEveningNewsPageList;
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.model.RecommendMorningEveningNewsBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.ClickTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import zjol.com.cn.list.R;
import zjol.com.cn.list.databinding.ModuleListNewspaperFlipperItemBinding;
import zjol.com.cn.list.databinding.ModuleListRecommendMorningEveningNewsPaperTextHolderBinding;

/**
 * 晨报/晚报 咢报样式（paper_list_type 2）：日期、晨晚报图标，以及轮播的文章标题，每页两条。
 */
public class RecommendMorningEveningNewspaperTextHolder extends BaseRecyclerViewHolder<ProposalRecommendBean> {

    /**
     * Created in the constructor once super has inflated the layout.
     */
    public ModuleListRecommendMorningEveningNewsPaperTextHolderBinding binding;

    public RecommendMorningEveningNewspaperTextHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_recommend_morning_evening_news_paper_text_holder);
        binding = ModuleListRecommendMorningEveningNewsPaperTextHolderBinding.bind(itemView);
    }

    @Override
    public void bindView() {
        // With no read_paper, nothing is cleared or rebound.
        if (mData == null || mData.getRead_paper() == null) {
            return;
        }
        RecommendMorningEveningNewsBean bean = mData.getRead_paper();
        int publishedDate = bean.getPub_date();
        int timeType = bean.getTime_type();

        // pub_date 形如 yyyyMMdd，显示英文月份缩写和两位日期；无法解析时保留原文本。
        if (publishedDate > 0) {
            try {
                // The parse is lenient by default, so an out-of-range month or day rolls over
                // instead of throwing.
                Date date = new SimpleDateFormat("yyyyMMdd", Locale.CHINESE).parse(String.valueOf(publishedDate));
                if (date != null) {
                    binding.moduleListTvMonth.setText(new SimpleDateFormat("MMM", Locale.ENGLISH).format(date));
                    binding.moduleListTvDay.setText(new SimpleDateFormat("dd", Locale.CHINESE).format(date));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // 1 为晨报，2 为晚报
        if (timeType == 1) {
            binding.moduleListIvNews.setImageResource(R.mipmap.module_list_ic_morning_news);
        } else if (timeType == 2) {
            binding.moduleListIvNews.setImageResource(R.mipmap.module_list_ic_evening_news);
        }

        // 复用的 holder 先清空旧的轮播页
        binding.moduleListViewFlipper.stopFlipping();
        binding.moduleListViewFlipper.removeAllViews();
        List<ArticleBean> articles = collectArticles(bean);
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        // Two articles per page. For example, 5 articles make pages (0,1), (2,3) and (4), which is
        // 3 pages, and the last page hides its second row.
        for (int i = 0; i < articles.size(); i += 2) {
            // The page is inflated without attaching so that addView below adds it exactly once,
            // using the flipper's layout params.
            ModuleListNewspaperFlipperItemBinding page = ModuleListNewspaperFlipperItemBinding.inflate(inflater, binding.moduleListViewFlipper, false);
            ArticleBean first = articles.get(i);
            page.moduleListTvTitleFirst.setText(first.getList_title());
            page.moduleListTvTitleFirst.setOnClickListener(v -> onArticleClick(bean, first));
            // Each page is freshly inflated, so the second row is hidden explicitly when an odd
            // count leaves the last page with one article.
            if (i + 1 < articles.size()) {
                ArticleBean second = articles.get(i + 1);
                page.moduleListViewSecond.setVisibility(View.VISIBLE);
                page.moduleListTvTitleSecond.setVisibility(View.VISIBLE);
                page.moduleListTvTitleSecond.setText(second.getList_title());
                page.moduleListTvTitleSecond.setOnClickListener(v -> onArticleClick(bean, second));
            } else {
                page.moduleListViewSecond.setVisibility(View.GONE);
                page.moduleListTvTitleSecond.setVisibility(View.GONE);
            }
            binding.moduleListViewFlipper.addView(page.getRoot());
        }
        // 只有一页时不轮播
        if (binding.moduleListViewFlipper.getChildCount() > 1) {
            binding.moduleListViewFlipper.startFlipping();
        }

        // A tap on the card opens the paper url. Title taps use their own listeners and open the
        // article url.
        itemView.setOnClickListener(v -> onPaperClick(bean, bean.getUrl()));
    }

    /**
     * 按版面顺序取出各版面的文章，跳过空的版面和文章。
     */
    private static List<ArticleBean> collectArticles(RecommendMorningEveningNewsBean bean) {
        List<ArticleBean> articles = new ArrayList<>();
        if (bean.getPage_list() == null) {
            return articles;
        }
        for (MorningEveningNewsPageList page : bean.getPage_list()) {
            if (page == null || page.getArticle_list() == null) {
                continue;
            }
            for (ArticleBean article : page.getArticle_list()) {
                if (article != null) {
                    articles.add(article);
                }
            }
        }
        return articles;
    }

    private void onArticleClick(RecommendMorningEveningNewsBean bean, ArticleBean article) {
        // The report for an article tap still uses the paper's fields, so only the navigation
        // target differs from a card tap.
        onPaperClick(bean, article.getUrl());
    }

    /**
     * 打开链接并上报推荐位点击，埋点同晨晚报图片卡片。
     */
    public final void onPaperClick(RecommendMorningEveningNewsBean bean, String url) {
        // One fast-click guard covers both card taps and title taps.
        if (ClickTracker.isFastClick()) {
            return;
        }
        Nav.with(itemView.getContext()).to(url);
        // This builds the same ext as the image-and-text style: card id, paper_list_type as style,
        // time_type as paperType, and pub_date as a string.
        String ext = new Analytics.AnalyticsExtBuilder()
                .operationId(mData.getId())
                .style(bean.getPaper_list_type())
                .paperType(bean.getTime_type())
                .date(String.valueOf(bean.getPub_date()))
                .build();
        Analytics.createBuilderWithPageAndTrack("590001", "", false)
                .eventName("推荐位点击")
                .ext(ext)
                .build()
                .report();
    }
}
