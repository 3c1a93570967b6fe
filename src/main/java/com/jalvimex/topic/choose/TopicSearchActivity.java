/*
 * Lets the user search topics by keyword and returns the tapped result to the caller. Each edit of
 * the input cancels requests tagged with this activity. If the trimmed keyword is non-empty and
 * differs from the previous one, it sends a new search, whose success callback fills the list
 * through showSearchResult. Results that arrive after the box has been emptied are dropped.
 * Tapping a result writes the topic id, name and link into the launching intent, sets RESULT_OK
 * and finishes, which is what TopicChooserActivity reads in its onActivityResult.
 */
package com.jalvimex.topic.choose;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.torvavel.android.statusbar.StatusBarManager;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.divider.ListSpaceDivider;
import com.obribex.adapter.click.OnItemClickListener;
import com.jalvimex.topic.choose.adapter.SearchAdapter;
import com.jalvimex.topic.choose.bean.DataTopicSearch;
import com.jalvimex.topic.choose.bean.SearchTopicBean;
import com.jalvimex.topic.choose.request.TopicSearchRequest;
import com.selrovel.core.utils.DisplayUtils;

import network.api.request.RequestManager;

/**
 * <p>话题搜索</p>
 */
public class TopicSearchActivity extends DailyActivity implements View.OnClickListener {

    /**
     * 搜索内容
     */
    EditText searchInput;
    /**
     * 列表
     */
    RecyclerView resultView;
    /**
     * 清空输入框按钮
     */
    ImageView clearButton;
    /**
     * 上次搜索的关键字
     */
    String lastKeyword;
    /**
     * 适配器
     */
    SearchAdapter searchAdapter;
    /**
     * 话题类型
     */
    private int topicType = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.module_topic_activity_search);
        StatusBarManager.getInstance().apply(this);
        initView();
    }

    /**
     * Reads the topic type, wires the buttons and the list, schedules the keyboard and installs
     * the text watcher that drives every search.
     */
    private void initView() {
        Intent intent = getIntent();
        // Falls back to 10 when the launch intent lacks this extra, the same default as the field.
        topicType = intent.getIntExtra("", 10);
        searchInput = findViewById(R.id.input);
        resultView = findViewById(R.id.recycler);
        clearButton = findViewById(R.id.iv_clear);
        clearButton.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        resultView.setLayoutManager(new LinearLayoutManager(this));
        resultView.addItemDecoration(new ListSpaceDivider(1.0d, Color.parseColor(""), false));
        resultView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the keyboard closes only when
                // the user starts dragging the list while the input has focus.
                if (1 == newState && searchInput.isFocused()) {
                    // 滚动时隐藏键盘
                    DisplayUtils.hideSoftInput(searchInput);
                }
            }
        });
        // Shows the keyboard half a second after setup; the Handler is created here in onCreate on
        // the main thread, so the Runnable runs on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 打开键盘
                DisplayUtils.showSoftInput(searchInput);
            }
        }, 500);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 取消以当前页面为标记的请求
                RequestManager.getInstance().cancel(TopicSearchActivity.this);

                String keyword = s.toString().trim();
                // An empty or all-space keyword hides the list but keeps the adapter's data, so
                // the old results reappear when the next reply is shown.
                if (TextUtils.isEmpty(keyword)) {
                    clearButton.setVisibility(View.GONE);
                    resultView.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    // TextUtils.equals accepts the initial null; for example, typing "ab " after
                    // "ab" trims to the same keyword and sends no new request.
                    if (!TextUtils.equals(lastKeyword, keyword)) {
                        // 关键字有变化，请求接口
                        searchTopics(keyword);
                    }
                }
                // Updated after every edit, including to empty, so clearing and retyping "ab"
                // searches again.
                lastKeyword = keyword;
            }
        });
    }

    /**
     * Logs the search word, then sends page one; the keyword is captured so the reply is shown
     * with the keyword that produced it.
     */
    private void searchTopics(String keyword) {
        AnalyticsTracker.create("", "", false)
                .setPageType("")
                .setSearchWord(keyword)
                .build().send();

        new TopicSearchRequest(new APIExpandCallBack<DataTopicSearch>() {
            @Override
            public void onSuccess(DataTopicSearch data) {
                // 显示搜索结果
                showSearchResult(data, keyword);
            }
        }).setTag(this).exe(keyword, "", topicType);
    }

    /**
     * The first reply creates the adapter with the results, keyword, has-more flag, click handler
     * and empty view; later replies only update keyword and data. The list is made visible in both
     * cases.
     */
    private void showSearchResult(DataTopicSearch data, String keyword) {
        // Checks the raw, untrimmed text, so a box holding only spaces passes this check.
        if (TextUtils.isEmpty(searchInput.getText().toString())) {
            // 如果搜索框文本被清空了，则不显示搜索结果
            return;
        }
        if (searchAdapter == null) {
            searchAdapter = new SearchAdapter(resultView, data.getElements(), keyword, data.isHas_more());
            // 设置话题类型
            searchAdapter.topicType = topicType;
            searchAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    SearchTopicBean topic = searchAdapter.getData(position);
                    // Same result pattern as the chooser: the launching intent is reused and gains
                    // the three topic fields.
                    Intent intent = getIntent();
                    intent.putExtra(Constants.Extra.TOPIC_ID, topic.getId());
                    intent.putExtra(Constants.Extra.TOPIC_NAME, topic.getName());
                    intent.putExtra(Constants.Extra.TOPIC_URL, topic.getUrl());
                    setResult(RESULT_OK, intent);
                    finish();

                    // finish only schedules the close, so this tracking call still runs after it.
                    AnalyticsTracker.create("", "", false).setObjectName(topic.getName()).build().send();
                }
            });

            searchAdapter.setEmptyView(new com.obribex.adapter.page.a(resultView,
                    com.obribex.adapter.page.a.a_2.e().d("")
                            .f(R.mipmap.module_biz_ic_no_search_result)).itemView);
            resultView.setAdapter(searchAdapter);
        } else {
            searchAdapter.setKeyword(keyword);
            searchAdapter.setData(data.getElements());
            searchAdapter.notifyDataSetChanged();
        }
        resultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_clear) {
            // 清空文本输入框
            searchInput.setText("");
        } else if (v.getId() == R.id.tv_cancel) {
            onBackPressed();
        }
    }
}
