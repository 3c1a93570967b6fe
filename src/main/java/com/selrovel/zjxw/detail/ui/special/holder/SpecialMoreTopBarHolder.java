/*
 * Builds the top bar for the special-topic "more" page and makes its share icon open a share panel
 * for one article. The constructor supplies the layout through getLayoutId, binds the share icon
 * and wires the back button. bindShareClick must be called after construction to attach a listener
 * that holds the article. On a click that listener builds share analytics from the article's
 * fields, opens the panel with custom entries, logs the share and sends a forward event. Entries
 * the user picks in the panel come back through an anonymous OnCustomShareMediaListener, which
 * copies the link, toggles the favorite or logs feedback.
 */
package com.selrovel.zjxw.detail.ui.special.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.callbacks.OnCollectListener;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.OnCustomShareMediaListener;
import cn.com.jalvimex.biz.core.share.ShareAnalytic;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.ui.toolsbar.holder.TopBarViewHolder;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.utils.AppUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.utils.ArticleActionLogger;
import com.selrovel.zjxw.detail.widget.TextSizeChangeFragment;

public class SpecialMoreTopBarHolder extends TopBarViewHolder {
    @BindView(R.id.iv_top_share)
    public ImageView mShareView;

    public SpecialMoreTopBarHolder(ViewGroup parent, Activity activity) {
        super(parent, activity);
        // ButterKnife fills mShareView from the view returned by getView(), so this must follow
        // the super call; until it runs, mShareView is null.
        ButterKnife.bind(this, getView());
        setBackOnClickListener(R.id.iv_top_bar_back);
    }

    /**
     * Each call replaces the previous listener. A null bean is accepted here, but clicks then do
     * nothing because onClick returns early.
     */
    public void bindShareClick(ArticleBean bean) {
        mShareView.setOnClickListener(new OnShareClickListener(bean));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_detail_layout_top_bar_special_more;
    }

    /**
     * Static, so the listener keeps no reference to the holder; it captures only the bean passed
     * in, and every panel callback below reads and changes that same object.
     */
    private static class OnShareClickListener implements View.OnClickListener {
        private ArticleBean bean;

        public OnShareClickListener(ArticleBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // Without a URL there is nothing to share or copy. A null bean or an empty URL ends
            // the click with no panel, no log and no analytics.
            if (bean == null || TextUtils.isEmpty(bean.getUrl())) return;
            // The analytics record identifies the article twice: objectID comes from mlf_id and
            // selfObjectID from id, both turned into text by String.valueOf. The channel id and
            // name give its class.
            ShareAnalytic analytic = ShareAnalytic.create("新闻详情页", "新闻卡片详情页")
                    .objectID(String.valueOf(bean.getMlf_id()))
                    .selfObjectID(String.valueOf(bean.getId()))
                    .objectShortName(bean.getDoc_title())
                    .ilurl(bean.getUrl())
                    .classID(bean.getChannel_id())
                    .classShortName(bean.getChannel_name())
                    .objectType("C01")
                    .build();
            // The favorite flag is read from bean.isFollowed() each time the panel opens, so the
            // favorite entry shows the state left by the last successful toggle. Only copy link,
            // favorite and help/feedback are offered as custom entries, and the article id is
            // passed as text built by string concatenation.
            UmengShareUtils.getInstance()
                    .startShare(
                            UmengShareBean.getInstance()
                                    .setAnalytic(analytic)
                                    .setSingle(false)
                                    .setFavorite(bean.isFollowed())
                                    .setCardUrl(bean.getCard_url())
                                    .setArticleId("" + bean.getId())
                                    .setImgUri(bean.getFirstPic())
                                    .setTextContent(bean.getSummary())
                                    .setTitle(bean.getDoc_title())
                                    .setTargetUrl(bean.getUrl())
                                    .setEventName("NewsShare")
                                    .setCustomShareMediaType(
                                            CUSTOM_SHARE_MEDIA.COPY_LINK,
                                            CUSTOM_SHARE_MEDIA.FAVORITE,
                                            CUSTOM_SHARE_MEDIA.HELP_FEEDBACK)
                                    .setShareType("文章"),
                            new OnCustomShareMediaListener() {
                                @Override
                                public void onItemClick(View view, CUSTOM_SHARE_MEDIA type) {
                                    switch (type) {
                                        case COPY_LINK:
                                            UmengShareUtils.copyLink(bean.getUrl());
                                            ArticleActionLogger.getInstance().logCopyLink(bean);
                                            break;

                                        // The cast requires the share icon's context to be an
                                        // AppCompatActivity. The text-size sheet is shown on that
                                        // activity's fragment manager under the tag
                                        // "change_text_size", with the bean passed along.
                                        case TEXT_SIZE:
                                            new TextSizeChangeFragment()
                                                    .show(
                                                            ((AppCompatActivity) v.getContext())
                                                                    .getSupportFragmentManager(),
                                                            "change_text_size",
                                                            bean);
                                            ArticleActionLogger.getInstance().logTextSizeChange(bean);
                                            break;

                                        case FAVORITE:
                                            // The favorite request is keyed by the article's id as
                                            // text, with type argument 0.
                                            UmengShareUtils.favorite(
                                                    view,
                                                    String.valueOf(bean.getId()),
                                                    0,
                                                    new OnCollectListener() {
                                                        @Override
                                                        public void onOperationSuccess() {
                                                            // The local flag is flipped only after the favorite
                                                            // call reports success, so isFollowed stays in step
                                                            // with the server. The "syn_favorite" local
                                                            // broadcast lets receivers in the app refresh their
                                                            // own favorite state.
                                                            bean.setFollowed(!bean.isFollowed());
                                                            ArticleActionLogger.getInstance().logFavorite(bean);
                                                            LocalBroadcastManager.getInstance(
                                                                            v.getContext())
                                                                    .sendBroadcast(
                                                                            new Intent(
                                                                                    "syn_favorite"));
                                                        }

                                                        @Override
                                                        public void onOperationFail() {}
                                                    });
                                            break;

                                        case HELP_FEEDBACK:
                                            ArticleActionLogger.getInstance().logHelpFeedback(bean);
                                            break;
                                    }
                                }
                            });
            // These run as soon as the panel is opened, whether or not the user then picks a share
            // target or entry.
            ArticleActionLogger.getInstance().logShare(bean);
            new Analytics.AnalyticsBuilder(
                            AppUtils.getContext(), Analytics.AnalyticsBuilder.SHWEventType.forward)
                    .newsId("" + bean.getId())
                    .newsUrl(bean.getUrl())
                    .build()
                    .send();
        }
    }
}
