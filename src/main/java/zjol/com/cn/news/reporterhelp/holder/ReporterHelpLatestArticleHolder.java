/*
 * Shows the reporter-help "latest articles" block as a non-scrolling vertical list of ArticleBean
 * rows with dividers. It also has a header whose indicator image depends on the theme, and an
 * entry that opens moreUrl. bindView creates a new adapter over the bound list and makes this
 * holder its item click listener. onItemClick sends video documents to the single-video route and
 * all other documents to NewsUtils.itemClick, then reports a click event. syncData lets a parent
 * refresh the current adapter without rebinding.
 */
package zjol.com.cn.news.reporterhelp.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ThemeBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.ThemeManager;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIUtils;

import java.io.File;
import java.util.List;

import zjol.com.cn.list.listeners.SyncDataParent;
import zjol.com.cn.list.widget.CommonNewsDivider;
import zjol.com.cn.news.R;
import zjol.com.cn.news.reporterhelp.adapter.ReporterHelpLatestArticleAdapter;

public class ReporterHelpLatestArticleHolder extends BaseRecyclerViewHolder<List<ArticleBean>> implements OnItemClickListener, SyncDataParent {
    /**
     * The target of the "more" entry. When it is null or empty, the more button is hidden and
     * tapping the entry does nothing.
     */
    public String moreUrl;
    public LinearLayout enterChannel;
    public RecyclerView articleList;
    public ReporterHelpLatestArticleAdapter articleAdapter;
    public TextView moreButton;

    public ReporterHelpLatestArticleHolder(@NonNull ViewGroup parent, String moreUrl) {
        super(parent, R.layout.module_news_item_reporter_help_home_latest_article);
        this.moreUrl = moreUrl;

        enterChannel = itemView.findViewById(R.id.module_news_reporter_help_enter_channel);
        articleList = itemView.findViewById(R.id.module_news_reporter_help_latest_article_list);
        moreButton = itemView.findViewById(R.id.module_news_tv_more);

        ImageView indicator = itemView.findViewById(R.id.module_news_reporter_help_indicator);
        ThemeBean themeBean = ThemeManager.getInstance().getThemeBean();
        if (parent.getContext() instanceof MainActivityInterface && themeBean != null && !TextUtils.isEmpty(themeBean.getList_recommend_indicator_image_path()) && new File(themeBean.getList_recommend_indicator_image_path()).exists()) {
            GlideApp.with(parent.getContext()).load(themeBean.getList_recommend_indicator_image_path()).into(indicator);
        } else {
            GlideApp.with(parent.getContext()).load(R.mipmap.module_biz_ic_default_title_header).into(indicator);
        }

        // Vertical scrolling and nested scrolling are off, so every article row is laid out inside
        // the outer list.
        articleList.setNestedScrollingEnabled(false);
        articleList.setLayoutManager(new LinearLayoutManager(itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // The whole entry area is clickable even while the more button is hidden. openMore checks
        // moreUrl again on each tap.
        enterChannel.setOnClickListener(v -> openMore(v));

        articleList.addItemDecoration(new CommonNewsDivider(
                UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_0_5),
                UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_15),
                UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_15),
                parent.getContext().getColor(R.color.color_ececec)
        ));
    }

    @Override
    public void bindView() {
        if (mData == null) return;
        if (!TextUtils.isEmpty(moreUrl)) {
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
        }

        // A new adapter is built on every bind, and the click listener is attached to it each
        // time.
        articleAdapter = new ReporterHelpLatestArticleAdapter(mData);
        articleList.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener(this);
    }

    public final void openMore(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }

        if (!TextUtils.isEmpty(moreUrl)) {
            Nav.with(v.getContext()).to(moreUrl);
        }
    }

    @Override
    public void syncData() {
        // articleAdapter is null until the first bindView, so a sync before binding is ignored.
        if (articleAdapter != null) {
            articleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(@NonNull View view, int i) {
        if (ClickTracker.isFastClick()) {
            return;
        }

        // The position comes from the adapter click and indexes the holder's bound list. This
        // relies on the adapter showing that same list in the same order.
        ArticleBean item = getData().get(i);
        if (item != null) {
            // For doc types 9 and 10, only the path of the item URL is replaced with the
            // single-video route. Scheme, authority, query and fragment are kept, so parameters in
            // the original URL still reach the video page.
            if (item.getDoc_type() == 9 || item.getDoc_type() == 10) {
                String url = Uri.parse(item.getUrl()).buildUpon()
                        .path(view.getContext().getString(R.string.router_path_play_single_video))
                        .build()
                        .toString();
                Nav.with(view.getContext()).to(url);
            } else {
                NewsUtils.itemClick(view.getContext(), item);
            }

            // Reported for every non-null item after navigating, whichever route was taken, with
            // the item's ids, title, URL, channel and account.
            Analytics.createBuilderWithPageAndTrack("200007", "记者帮首页", Boolean.FALSE)
                    .eventName("稿件点击")
                    .eventObjectId(item.getMlf_id())
                    .selfObjectId(item.getId())
                    .eventObjectName(item.getDoc_title())
                    .eventLinkUrl(item.getUrl())
                    .eventChannelClassId(item.getChannel_id())
                    .eventChannelClassName(item.getChannel_name())
                    .eventObjectType(EventObjectType.C01.getCode())
                    .eventObjectClassId(item.getAccount_id())
                    .eventObjectClassName(item.getAccount_nick_name())
                    .ext(new Analytics.AnalyticsExtBuilder()
                            .contentType(0)
                            .build())
                    .build().report();
        }
    }
}
