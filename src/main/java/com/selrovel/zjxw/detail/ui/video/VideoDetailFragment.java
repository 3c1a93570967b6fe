/*
 * Shows an article's body as a RecyclerView list built from the ArticleBean in its arguments: a
 * title item, a source item in one case, and a web item when there is text content. A
 * read-duration session starts when the view is built. It is sent on destroy with the last
 * progress that the activity passed in through setReadProgress. The activity reaches the adapter
 * through getDetailAdapter, both to mark it shown and to reach its web view.
 */
package com.selrovel.zjxw.detail.ui.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.NativeLiveInfoBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.comment.widget.CommentDivider;
import cn.torvavel.news.analytics.AnalyticsTracker;
import cn.torvavel.news.listen.ListenManager;

import com.obribex.adapter.DetailLayoutManager;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.page.a;
import com.obribex.adapter.page.a.a_2;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.NewsSourceBean;
import com.selrovel.zjxw.detail.request.bean.NewsTitleBean;
import com.selrovel.zjxw.detail.request.bean.NewsWebBean;
import com.selrovel.zjxw.detail.ui.normal.adapter.NewsDetailAdapter;
import com.selrovel.zjxw.detail.utils.ArticleManager;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.list.analytics.ListEventTracker;

public class VideoDetailFragment extends DailyFragment implements OnItemClickListener{

    public static final String ARG_ARTICLE_BEAN = "fragment_detail_bean";
    private ArticleBean article;
    public NewsDetailAdapter adapter;
    private RecyclerView recyclerView;
    private AnalyticsTracker.Session readTracker;
    /**
     * Stored by setReadProgress and sent as a string on destroy; for example, 0.75f is sent as
     * "0.75".
     */
    private float readProgress;

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.lv_notice);
        //设置阅读时长
        if (article != null) {
            readTracker = ArticleManager.getInstance().createReadSession(article, "");
        }

        List detailList = new ArrayList<>();
        detailList.add(new NewsTitleBean(article));
        // The source item is added only for doc type 8 articles that have a non-empty account
        // nickname.
        if (article.getDoc_type() == 8 && !TextUtils.isEmpty(article.getAccount_nick_name())) {
            detailList.add(new NewsSourceBean(article));
        }

        // Native live articles use the live info's intro, which stays "" when the info is null.
        // Other articles use their content. The web item is added only when the result is
        // non-empty.
        String content = "";
        if (article.isNative_live()) {
            NativeLiveInfoBean infoBean = article.getNative_live_info();
            if (infoBean != null) {
                content = infoBean.getIntro();
            }
        } else {
            content = article.getContent();
        }

        if (!TextUtils.isEmpty(content)) {
            detailList.add(new NewsWebBean(article));
        }

        recyclerView.setLayoutManager(new DetailLayoutManager(getActivity()));

        CommentDivider commentDivider = new CommentDivider(getActivity(), 0.5f, 15, 15, R.color.color_ececec);
        recyclerView.addItemDecoration(commentDivider);

        adapter = new NewsDetailAdapter(recyclerView, article, detailList);
        adapter.setEmptyView(new a(recyclerView, a_2.e()
                .d(getString(R.string.module_detail_no_data))
                .g(R.style.empty_text_style)).itemView);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // With no web item, the adapter is marked shown here instead of waiting for the activity's
        // onVideoPageShown.
        if (TextUtils.isEmpty(content)) {
            adapter.markShown();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The article is also read again in onViewCreated just before initView uses it.
        if (getArguments() != null) {
            article = (ArticleBean) getArguments().getSerializable(ARG_ARTICLE_BEAN);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_detail_fragment_video, container, false);
    }

    @Override
    public void onDestroy() {
        //结束阅读时长埋点,进行埋点上报
        if (readTracker != null) {
            if (article != null)
                readTracker.setProgress(readProgress + "");
            AnalyticsTracker tracker = readTracker.getTracker();
            if (tracker != null) tracker.send();
        }
        // The global listen play list is cleared only if it is this adapter's own data list,
        // compared by reference, as set in onItemClick.
        if (adapter!=null&&adapter.getData()== ListenManager.getPlayList()) {
            ListenManager.setPlayList(null, null);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (ClickUtils.isFastClick()) return;
        // Only ArticleBean items react. The click opens the item, tracks it, and makes this
        // adapter's data the listen play list with the clicked article as current.
        Object object = adapter.getData(position);
        if (object instanceof ArticleBean) {
            NewsUtils.itemClick(this, object);
            ListEventTracker.trackItemClick(this, object);
            ListenManager.setPlayList(adapter.getData(), (ArticleBean) object);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            // Videos in the list are not paused or resumed for native live articles.
            if (!article.isNative_live()) {
                adapter.pauseVideos();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            if (!article.isNative_live()) {
                adapter.resumeVideos();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            article = (ArticleBean) getArguments().getSerializable(ARG_ARTICLE_BEAN);
        }
        initView();
    }

    public NewsDetailAdapter getDetailAdapter() {
        return adapter;
    }

    public void setReadProgress(float readProgress) {
        this.readProgress = readProgress;
    }
}
