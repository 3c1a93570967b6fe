/*
 * Shows a list of articles passed in through the launching Intent, titled from the same extras.
 * onCreate reads the extras first, then builds the RecyclerView, adapter and toolbar from the
 * fields that step filled. A tap opens the tapped article and records an exposure event for it.
 */
package zjol.com.cn.news.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.ui.widget.CommonToolbar;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.UIUtils;

import java.util.List;

import zjol.com.cn.list.adapter.NewsBaseAdapter;
import zjol.com.cn.list.utils.NewsItemAnalyUtils;
import zjol.com.cn.list.widget.CommonNewsDivider;
import zjol.com.cn.news.R;

/**
 * 页面功能：直播列表
 */

public class LiveRecommendAllActivity extends LifecycleActivity implements OnItemClickListener {
    public NewsBaseAdapter newsAdapter;
    public List<ArticleBean> recommendArticles;
    public String pageTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_news_activity_live_recommend);
        initArgs();
        initView();
    }

    /**
     * Leaves the fields null when extras are missing or reading them fails; in that case initView
     * falls back to the default title.
     */
    private void initArgs() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        try {
            pageTitle = bundle.getString("title");
            // The article list arrives wrapped in a binder object under the key data; a missing
            // wrapper leaves recommendArticles null.
            BigDataWrapper wrapper = (BigDataWrapper) bundle.getBinder("data");
            if (wrapper != null) {
                recommendArticles = (List) wrapper.getData();
                // Round-trips the raw list through JSON so every element becomes an ArticleBean,
                // since the cast above is unchecked and converts no elements.
                recommendArticles = JsonUtils.parseList(JsonUtils.toJson(recommendArticles), ArticleBean.class);
            }
        } catch (Exception e) {
            // A failure is only printed; the page still builds with whatever fields were set
            // before it.
            e.printStackTrace();
        }
    }

    private void initView() {
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(
                new CommonNewsDivider(UIUtils.getDimensionPixelSize(this, R.dimen.dp_0_5)
                        , UIUtils.getDimensionPixelSize(this, R.dimen.dp_15)
                        , UIUtils.getDimensionPixelSize(this, R.dimen.dp_15)
                        , getColor(R.color.color_ececec)));
        newsAdapter = new NewsBaseAdapter(recycler, recommendArticles);
        recycler.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(this);
        CommonToolbar toolbar= findViewById(R.id.tool_bar);
        // A null or empty title falls back to a fixed default string.
        toolbar.setTitle(TextUtils.isEmpty(pageTitle)?"直播列表":pageTitle);
    }

    @Override
    public void onItemClick(@NonNull View view, int i) {
        // Drops taps that ClickTracker reports as too fast, so a quick double tap does not open
        // the article twice.
        if (ClickTracker.isFastClick()) return;
        NewsUtils.itemClick(this, newsAdapter.getData(i));
        // Records the same item that the line above opened, after opening it.
        NewsItemAnalyUtils.trackArticleExposure(this, newsAdapter.getData(i));
    }
}
