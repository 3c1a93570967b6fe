/*
 * Shows the "more albums" page: a two-column grid of the article's related news, plus a title bar
 * with back and share buttons. The article arrives through the arguments, is read in onCreate and
 * is then used by initView to fill the adapter. A view event is built when the page becomes
 * visible and is sent when it is hidden or paused. Sharing passes the article's metadata and its
 * first album image to the share utility.
 */
package com.selrovel.zjxw.detail.ui.album;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.share.ShareAnalytic;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.torvavel.news.analytics.EventObjectType;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.ui.album.adapter.ImageMoreAdapter;
import com.selrovel.zjxw.detail.widget.GridSpaceItemDecoration;

public class ImageMoreFragment extends DailyFragment implements View.OnClickListener {
    private TextView titleView;
    private ImageView backButton;
    private ImageView shareButton;

    private RecyclerView relatedList;
    private ArticleBean article;
    private ImageMoreAdapter adapter;
    private ViewGroup titleBar;
    private AnalyticsTracker analytics;

    /**
     * Must run after onCreate, because setupAdapter needs the article already read from the
     * arguments.
     */
    private void initView(View root) {
        titleView = root.findViewById(R.id.tv_top_bar_title);
        backButton = root.findViewById(R.id.iv_back);
        shareButton = root.findViewById(R.id.iv_share);
        relatedList = root.findViewById(R.id.lv_notice);
        titleBar = root.findViewById(R.id.layout_title_bar);
        // Top padding equal to the status bar height keeps the title bar below the status bar.
        titleBar.setPadding(0, DisplayUtils.getStatusBarHeight(), 0, 0);

        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // Two columns; the decoration's first argument matches this span count.
        GridLayoutManager manager = new GridLayoutManager(root.getContext(), 2);
        relatedList.setLayoutManager(manager);
        relatedList.addItemDecoration(new GridSpaceItemDecoration(2, 6, 6));

        setupAdapter();

    }

    /**
     * With no article or no related news the list gets no adapter and stays empty.
     */
    private void setupAdapter() {
        if (article == null || article.getRelated_news() == null || article.getRelated_news().isEmpty())
            return;

        adapter = new ImageMoreAdapter(article.getRelated_news());
        adapter.setArticle(article);
        relatedList.setAdapter(adapter);
    }

    /**
     * Uses the key "fragment_args", which onCreate reads back.
     */
    public static ImageMoreFragment create(ArticleBean article) {
        Bundle args = new Bundle();
        args.putSerializable("fragment_args", article);
        ImageMoreFragment fragment = new ImageMoreFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onClick(View v) {
        // Repeated taps are ignored so that back or share fires only once.
        if (ClickUtils.isDoubleClick()) return;
        if (v.getId() == R.id.iv_back) {
            // 返回
            finishPage();
        } else if (v.getId() == R.id.iv_share) {
            // 分享
            shareArticle();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            article = (ArticleBean) getArguments().getSerializable("fragment_args");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container; the fragment framework
        // attaches the returned root.
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.module_detail_fragment_album_more, container, false);
        initView(root);
        return root;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Sends the pending view event when the page leaves the foreground even if the pager never
        // hides it.
        if (analytics != null) {
            analytics.send();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If the hint arrives before onCreate, article is still null, no tracker is built and the
        // else branch runs.
        if (isVisibleToUser && article != null) {
            analytics = AnalyticsTracker.create("", "", true)//打开“更多图集”页面
                    .eventDetail("打开“更多图集”页面")
                    .selfObjectId(String.valueOf(article.getId()))
                    .classShortName(article.getChannel_name())
                    .objectShortName(article.getDoc_title())
                    .classId(article.getChannel_id())
                    .url(article.getUrl())
                    .objectType(EventObjectType.C01)
                    .objectId(String.valueOf(article.getDoc_category() == 1 ? article.getMlf_id() : article.guid))
                    .columnName(article.getColumn_name())
                    .channelName(article.getChannel_name())
                    .build();
        } else {
            if (analytics != null) {
                analytics.send();
            }
        }
    }

    /**
     * Closing the page means finishing the host activity; without an activity nothing happens.
     */
    public void finishPage() {
        if (getActivity() != null) getActivity().finish();
    }

    public void shareArticle() {
        // Sharing needs a target url, so an article without one is not shared.
        if (article == null || TextUtils.isEmpty(article.getUrl())) return;


        ShareAnalytic shareAnalytic = new ShareAnalytic();
        // The share analytics use mlf_id as the object id and the article id, as a string, as
        // selfObjectID.
        shareAnalytic.objectID = article.getMlf_id();
        shareAnalytic.objectShortName = article.getDoc_title();
        shareAnalytic.objectType = EventObjectType.C01.name();
        shareAnalytic.ilurl = article.getUrl();
        shareAnalytic.classID = article.getChannel_id();
        shareAnalytic.classShortName = article.getChannel_name();
        shareAnalytic.column_id = article.getColumn_id();
        shareAnalytic.column_name = article.getColumn_name();

        shareAnalytic.pageType = "";
        shareAnalytic.selfObjectID = article.getId() + "";

        // The thumbnail and the share text both come from the first entry of the album image list.
        UmengShareUtils.getInstance().startShare(UmengShareBean.getInstance()
                .setSingle(false)
                .setImgUri(article.getAlbum_image_list().get(0).getImage_url())// 分享缩略图
                .setTextContent(article.getAlbum_image_list().get(0).getDescription())// 分享文字描述。
                .setTitle(article.getDoc_title())
                .setTargetUrl(article.getUrl())
                .setAnalytic(shareAnalytic)
                .setArticle(article)
        );
    }
}
