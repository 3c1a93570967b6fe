/*
 * Lists live articles passed in by the caller: onCreate reads a title and a BigDataWrapper binder
 * from the intent extras, then builds a RecyclerView with a NewsBaseAdapter over those articles
 * and sets the toolbar title. Item clicks open the article through NewsUtils and then report it to
 * NewsItemAnalyUtils. initArgs must run before initView, because the adapter and toolbar read the
 * fields it sets.
 */
package zjol.com.cn.news.common.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * 全部直播
 */
public class LiveRecommendAllActivity extends LifecycleActivity implements OnItemClickListener {

    public String title;
    /**
     * Filled from the intent binder and handed to the adapter; stays null when no data arrives.
     */
    public List<ArticleBean> articles;
    public NewsBaseAdapter adapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_news_activity_live_recommend);
        initArgs();
        initView();
    }

    private void initArgs() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        // Any exception, such as the binder not being a BigDataWrapper, is printed and swallowed;
        // title is read first, so it survives a later failure.
        try {
            title = bundle.getString("title");

            BigDataWrapper data = (BigDataWrapper) bundle.getBinder("data");
            if (data != null) {
                articles = (List<ArticleBean>) data.getData();
                //深拷贝
                String articleStr = JsonUtils.k(articles);
                articles = JsonUtils.b(articleStr, ArticleBean.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new CommonNewsDivider(UIUtils.h(this, R.dimen.dp_0_5), UIUtils.h(this, R.dimen.dp_15), UIUtils.h(this, R.dimen.dp_15), getColor(R.color.color_ececec)));

        adapter = new NewsBaseAdapter(recycler, articles);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        CommonToolbar commonToolbar = findViewById(R.id.tool_bar);
        // Falls back to 直播列表 when no title was passed or it is empty.
        commonToolbar.setTitle(TextUtils.isEmpty(title)?"直播列表":title);

    }

    @Override
    public void onItemClick(@NonNull View view, int i) {
        // When ClickTracker.c() returns true the click is dropped before any navigation or
        // reporting.
        if (ClickTracker.c()) {
            return;
        }
        NewsUtils.itemClick(this, adapter.getData(i));
        // Reporting runs after navigation, with the same item at position i.
        NewsItemAnalyUtils.a(this, adapter.getData(i));
    }
}
