/*
 * Shows one album image inside a preview pager and reports a view event for the article it belongs
 * to. The factory packs the image path, a flag, an image url and the article into the fragment
 * arguments. The visibility hint builds a tracker when the page becomes visible and sends it when
 * the page is hidden again, so one event covers each period on screen.
 */
package com.selrovel.zjxw.detail.ui.album;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.torvavel.news.analytics.EventObjectType;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.selrovel.zjxw.detail.ui.browser.fragment.ImagePreviewFragment;

public class DetailImagePreviewFragment extends ImagePreviewFragment {
    private static final String ARGS_KEY = "args";
    private static final String FLAG_KEY = "flag";
    private static final String EMPTY_KEY = "";
    private ArticleBean article;
    private AnalyticsTracker analytics;

    /**
     * The image url goes under EMPTY_KEY while the article goes under the literal key "bean",
     * which setUserVisibleHint reads back.
     */
    public static DetailImagePreviewFragment create(ArticleBean article, String path, boolean isAllowShowMan, String imgUrl) {
        Bundle args = new Bundle();
        args.putString(ARGS_KEY, path);
        args.putBoolean(FLAG_KEY, isAllowShowMan);
        args.putString(EMPTY_KEY, imgUrl);
        args.putSerializable("bean", article);
        DetailImagePreviewFragment fragment = new DetailImagePreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The article is read here and not in onCreate, because the hint can arrive before
        // onCreate; the null check means the arguments are read only once.
        Bundle arguments = getArguments();
        if (arguments != null && article == null) {
            article = (ArticleBean) arguments.getSerializable("bean");
        }

        if (isVisibleToUser) {
            if (article != null) {
                // The tracker is only built here and is sent by the hidden branch. objectId uses
                // mlf_id when doc_category is 1 and guid otherwise.
                analytics = AnalyticsTracker.create("", "", true)
                        .eventDetail("")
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
            }
        } else {
            // A page hidden before it was ever shown with an article has no tracker, so nothing is
            // sent.
            if (analytics != null) {
                analytics.send();
            }
        }
    }
}
