/*
 * Shows a list of hot topics and hands the one the user picks back to the caller as an activity
 * result. onCreate builds the views, then loadHotTopics reads the topic type from the launch
 * extras and requests the list. That request's success callback builds or refreshes the adapter in
 * showHotTopics. A tap on a list item, or a topic coming back from TopicSearchActivity through
 * onActivityResult, ends in returnTopic, which writes id, name and link into the launching intent,
 * sets RESULT_OK and finishes. The topic type read once at load time is passed on to the adapter
 * and to the search screen.
 */
package com.jalvimex.topic.choose;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.divider.ListSpaceDivider;
import com.obribex.adapter.click.OnItemClickListener;
import com.jalvimex.topic.choose.adapter.TopicAdapter;
import com.jalvimex.topic.choose.bean.DataHotTopic;
import com.jalvimex.topic.choose.bean.TopicBean;
import com.jalvimex.topic.choose.dialog.TopicCreateDialog;
import com.jalvimex.topic.choose.holder.TopicHeaderHolder;
import com.jalvimex.topic.choose.request.HotTopicRequest;
import com.selrovel.core.base.BaseActivity;
import com.selrovel.core.utils.click.ClickUtils;

/**
 * <p>话题选择页</p>
 */
public class TopicChooserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Ties the search screen's result back to this activity; onActivityResult ignores results that
     * carry any other request code.
     */
    private static final int REQUEST_CODE_SEARCH = 100;

    private RecyclerView recyclerView;
    private TopicHeaderHolder headerHolder;
    private TopicAdapter adapter;
    /**
     * Sent to the hot-topic request, the adapter and the search screen; stays 10 when the launch
     * intent has no extras or no such key.
     */
    private int topicType = 10;

    /**
     * Needs recyclerView to be set first, because the request binds its load view and its tag to
     * it; this is why onCreate calls initView before this method.
     */
    private void loadHotTopics() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // 获取话题类型
            topicType = extras.getInt("UGC_topic_type", 10);
        }

        // 请求热门话题数据
        new HotTopicRequest(new APIExpandCallBack<DataHotTopic>() {
            // Only success is handled here, so a failed request leaves the list as the load view
            // holder presents it.
            @Override
            public void onSuccess(DataHotTopic data) {
                // 显示热门
                showHotTopics(data);
            }
        }).bindLoadViewHolder(new LoadViewHolder(recyclerView, null)).setTag(recyclerView).exe("", topicType);
    }

    /**
     * The first response creates the adapter with the rank list and has-more flag, attaches the
     * click listener and adds the search header; later responses reuse the same adapter and only
     * swap its data.
     */
    private void showHotTopics(DataHotTopic data) {
        if (adapter == null) {
            adapter = new TopicAdapter(recyclerView, data.getRank(), data.isHas_more());
            // 设置话题类型
            adapter.topicType = topicType;
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    TopicBean topicBean = adapter.getData(position);
                    returnTopic(topicBean.getId(), topicBean.getName(), topicBean.getUrl());
                    AnalyticsTracker.create("", "", false).setObjectName(topicBean.getName()).build().send();
                }
            });
            // 添加 header
            (headerHolder = new TopicHeaderHolder(recyclerView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops rapid repeat taps so a quick double tap cannot open two search
                    // screens.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }

                    // 跳转话题搜索
                    Intent intent = new Intent(TopicChooserActivity.this, TopicSearchActivity.class);
                    Bundle bundle = new Bundle();
                    // 传递话题类型
                    bundle.putInt("UGC_topic_type", topicType);
                    intent.putExtras(bundle);
                    // The topic picked on the search screen comes back to onActivityResult under
                    // REQUEST_CODE_SEARCH.
                    startActivityForResult(intent, REQUEST_CODE_SEARCH);
                }
            })).setHasData(adapter.getDataSize() > 0);
            adapter.addHeaderView(headerHolder.itemView);
            recyclerView.setAdapter(adapter);
        } else {
            // The existing adapter is set again before its data is replaced and redrawn.
            recyclerView.setAdapter(adapter);
            adapter.setData(data.getRank());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reuses the intent that launched this activity as the result intent, so the caller also gets
     * back the extras it sent, plus the three topic fields.
     */
    private void returnTopic(String id, String name, String link) {
        Intent intent = getIntent();
        intent.putExtra(Constants.Extra.TOPIC_ID, id);
        intent.putExtra(Constants.Extra.TOPIC_NAME, name);
        intent.putExtra(Constants.Extra.TOPIC_URL, link);
        // 返回选择话题
        setResult(RESULT_OK, intent);
        // Called right after setResult so the caller receives the topic as soon as this screen
        // closes.
        finish();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recycler);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_create).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListSpaceDivider(0.5d, R.color.color_dcdcdc, true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 搜索话题页返回的话题
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            returnTopic(bundle.getString(Constants.Extra.TOPIC_ID), bundle.getString(Constants.Extra.TOPIC_NAME),
                    bundle.getString(Constants.Extra.TOPIC_URL));
        }
    }

    @Override
    public void onClick(View v) {
        // Same fast-tap guard as the header, shared by the close and create buttons.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.iv_close) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_create) {
            // commitAllowingStateLoss lets the dialog be added even after the activity state has
            // been saved, at the cost that the dialog may not be restored with that state.
            TopicCreateDialog createDialog = new TopicCreateDialog();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(createDialog, TopicCreateDialog.class.getSimpleName())
                    .commitAllowingStateLoss();

            AnalyticsTracker.create("", "", false).build().send();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_topic_activity_choose);
        // initView must come first: loadHotTopics passes recyclerView to the request and to the
        // adapter it builds.
        initView();
        loadHotTopics();
    }


}
