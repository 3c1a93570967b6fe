/*
 * Displays a list of columns as a non-scrolling vertical list inside one row of an outer list,
 * marks the column whose article is now playing, and turns a tap on a column's play button into
 * playback. Each column's audio-play flag lives on the shared TopicLabelBean objects in mData and
 * is recomputed by updateAudioPlayState whenever the bound data, the attach state or the player
 * state changes. The player callback is registered with the AudioPlayer singleton on bind or
 * reattach and removed on detach, and bound keeps a reattach from repeating a fresh bind's work. A
 * play tap either toggles the current track or queues the column's audio articles, and
 * loadMoreArticles fetches further articles, up to 30 per column, to start or extend that queue.
 */
package cn.torvavel.news.listen.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torvavel.tts.PlayerCallbacks;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.TopicArticleListBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.NormalTopicArticleListTask;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.listen.R;
import cn.torvavel.news.listen.adapter.SelectedColumnsAudioAdapter;
import cn.torvavel.news.listen.callback.AbsPlayerCallbacks;
import cn.torvavel.news.listen.utils.AudioPlayer;
import cn.torvavel.news.listen.utils.AudioPlayerCompat;
import cn.torvavel.news.listen.utils.SideFloatHelper;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.click.OnItemChildClickListener;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import java.util.ArrayList;
import java.util.List;

/***
 *   精选栏目Holder
 */
public class SelectedColumnsAudioHolder extends BaseRecyclerViewHolder<List<TopicLabelBean>> implements OnItemClickListener, OnItemChildClickListener, View.OnAttachStateChangeListener {

    public RecyclerView columnList;
    public CardView columnCard;
    public SelectedColumnsAudioAdapter columnAdapter;
    /**
     * Set by bindView and by a reattach, cleared on detach; while true, onViewAttachedToWindow
     * returns at once so it does not repeat what bindView just did.
     */
    public boolean bound;

    public SelectedColumnsAudioHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_listen_audio_square_selected_columns_holder);
        columnList = itemView.findViewById(R.id.module_listen_selected_column_list);
        columnList.setNestedScrollingEnabled(false);
        // Refusing vertical scroll, together with nested scrolling turned off above, keeps this
        // inner list from handling scroll gestures itself.
        LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        columnList.setLayoutManager(manager);
        // Puts a dp_20 gap between column rows.
        columnList.addItemDecoration(new ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_20)).build());
        columnCard = itemView.findViewById(R.id.module_listen_cv_column);
        // The spot shadow colour setter exists only from API 28, so older devices keep the default
        // card shadow.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            columnCard.setOutlineSpotShadowColor(ContextCompat.getColor(parent.getContext(), R.color.color_p4000000));
        }
        // Attach and detach events drive adding and removing playerCallbacks, so a row that leaves
        // the window stops reacting to the player.
        itemView.addOnAttachStateChangeListener(this);
    }

    /**
     * On any play state change, recomputes every column's flag and redraws the whole inner list,
     * since the playing column may have moved from one row to another.
     */
    public PlayerCallbacks playerCallbacks = new AbsPlayerCallbacks() {
        @Override
        public void onPlayStateChanged(boolean isPlaying) {
            updateAudioPlayState();
            if (columnAdapter != null) {
                columnAdapter.notifyDataSetChanged();
            }
        }

    };

    @Override
    public void bindView() {
        bound = true;
        // bound is set before this check, so even with an empty list a following attach event
        // returns early.
        if (mData == null || mData.isEmpty()) return;
        updateAudioPlayState();
        columnAdapter = new SelectedColumnsAudioAdapter(mData);
        columnList.setAdapter(columnAdapter);
        columnAdapter.addItemChildClickViewIds(R.id.module_listen_column_article_play);
        columnAdapter.setOnItemClickListener(this);
        columnAdapter.setOnItemChildClickListener(this);
        // Removing before adding means a repeated bind of this holder re-registers the same
        // instance rather than adding it again on top of an existing registration.
        AudioPlayer.getInstance().removeCallback(playerCallbacks);
        AudioPlayer.getInstance().addCallback(playerCallbacks);
    }

    /***
     * 循环列表，比对文章，并判断列表是否有播放中的文章
     */
    public final void updateAudioPlayState() {
        // A column is flagged only while the player is playing and one of its non-null articles
        // has the same non-empty audio_play_id as the current article; for example with id x
        // playing, a column holding x and y is flagged and every other column is not, and once
        // paused all are cleared.
        ArticleBean articleBean = AudioPlayer.getInstance().getCurrentArticle();
        for (TopicLabelBean bean : mData) {
            boolean isSelectedArticle = false;
            if (AudioPlayer.getInstance().isPlaying()) {
                if (bean.getArticles() != null && !bean.getArticles().isEmpty() && articleBean != null && !TextUtils.isEmpty(articleBean.getAudio_play_id())) {
                    for (ArticleBean tmp : bean.getArticles()) {
                        if (tmp == null) continue;
                        if (TextUtils.equals(tmp.getAudio_play_id(), articleBean.getAudio_play_id())) {
                            isSelectedArticle = true;
                            break;
                        }
                    }
                }
            }
            // Written for every column, not just matches, so a column that stopped playing loses
            // its old flag.
            bean.setAudioPlay(isSelectedArticle);
        }
    }

    @Override
    public void onItemChildClick(@NonNull View view, int pos) {
        // Taps that ClickTracker reports as too fast are dropped.
        if (ClickTracker.isFastClick()) return;
        // pos indexes mData directly, the same list handed to the adapter in bindView.
        TopicLabelBean bean = mData.get(pos);
        boolean isSelectedArticle = false;
        ArticleBean currentArticle = AudioPlayer.getInstance().getCurrentArticle();
        // Only articles with an audio URL are queued, but the match against the current article
        // below runs over all of them.
        List<ArticleBean> articles = new ArrayList<>();
        if (bean.getArticles() != null && !bean.getArticles().isEmpty()) {
            for (ArticleBean tmp : bean.getArticles()) {
                if (!TextUtils.isEmpty(tmp.getAudio_url())) {
                    articles.add(tmp);
                }
                if (currentArticle != null && TextUtils.equals(tmp.getAudio_play_id(), currentArticle.getAudio_play_id())) {
                    isSelectedArticle = true;
                }
            }
        }
        // The column already holds the current article: if paused, more articles are fetched to
        // extend the queue and the resume is reported to analytics; in both cases switchPlayState
        // is then called, so tapping a playing column toggles it without a report.
        if (isSelectedArticle) {
            if (!AudioPlayer.getInstance().isPlaying()) {
                //是点击的当前列表的文章/继续播放当前文章
                loadMoreArticles(bean, false, articles);
                Analytics.createBuilderWithPageAndTrack("7200001",
                        "听潮页面",
                        Boolean.FALSE)

                        .eventName("听精选栏目")
                        .eventObjectClassId(bean.getId())
                        .eventObjectClassName(bean.getName())
                        .build()
                        .report();

            }
            AudioPlayer.getInstance().switchPlayState();
        } else {
            //播放列表中第一条
            if (!articles.isEmpty()) {
                AudioPlayerCompat.setPending(articles, articles.get(0));
                AudioPlayerCompat.play(articles.get(0));
                loadMoreArticles(bean, false, articles);

                Analytics.createBuilderWithPageAndTrack("7200001",
                        "听潮页面",
                        Boolean.FALSE)

                        .eventName("听精选栏目")
                        .eventObjectClassId(bean.getId())
                        .eventObjectClassName(bean.getName())
                        .build()
                        .report();
            } else {
                // No article here has audio, so the fetch itself is told to start playback; if no
                // fetch can be made, a toast says there is no playable audio.
                loadMoreArticles(bean, true, null);
            }
        }
    }

    @Override
    public void onItemClick(@NonNull View view, int pos) {
        if (ClickTracker.isFastClick()) return;
        Nav.with(view.getContext()).to(mData.get(pos).getUrl());
    }


    @Override
    public void onViewAttachedToWindow(View v) {
        if (bound) return;
        bound = true;
        if (mData == null || mData.isEmpty()) return;
        updateAudioPlayState();
        if (columnAdapter != null) {
            columnAdapter.notifyDataSetChanged();
        }
        AudioPlayer.getInstance().removeCallback(playerCallbacks);
        AudioPlayer.getInstance().addCallback(playerCallbacks);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        bound = false;
        AudioPlayer.getInstance().removeCallback(playerCallbacks);
    }

    /**
     * Stops without a request when the column reports no more, has no articles, or already has 30
     * or more; with play true the user then sees the no-audio toast, so a column with has_more
     * false and only text articles toasts at once.
     */
    public final void loadMoreArticles(TopicLabelBean articlesBean, boolean play, List<ArticleBean> pending) {
        if (!articlesBean.isHas_more() || articlesBean.getArticles() == null || articlesBean.getArticles().isEmpty() || articlesBean.getArticles().size() >= 30) {
            if (play) {
                //全部为非音频文章
                ZBToast.showShortTextToast(itemView.getContext(), "暂无可播音频");
            }
            return;
        }
        // The last loaded article's sort number and the comma-joined ids of all loaded articles
        // (for example 11,12,13) go to the request, which asks for 30 minus the loaded count, so
        // 12 loaded asks for 18.
        Long stickTime = null;
        if (articlesBean.getArticles() != null && !articlesBean.getArticles().isEmpty()) {
            stickTime = articlesBean.getArticles().get(articlesBean.getArticles().size() - 1).getSort_number();
        }
        //已存在的文章id
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < articlesBean.getArticles().size(); i++) {
            if (i != 0) {
                ids.append(",");
            }
            ids.append(articlesBean.getArticles().get(i).getId());
        }

        new NormalTopicArticleListTask(new APIExpandCallBack<TopicArticleListBean>() {

            @Override
            public void onSuccess(TopicArticleListBean bean) {
                // A reply that arrives after the row's view is gone is dropped.
                if (!UIExtKt.isViewAlive(itemView)) return;
                if (bean != null) {
                    // has_more is taken from the reply, so the next call can skip the request.
                    articlesBean.setHas_more(bean.isHas_more());
                    if (bean.getArticle_list() != null && !bean.getArticle_list().isEmpty()) {
                        // New articles join the column's own list, so later calls count them
                        // toward 30 and send their ids too.
                        articlesBean.getArticles().addAll(bean.getArticle_list());
                        List<ArticleBean> addArticles = new ArrayList<>();
                        for (ArticleBean articleBean : bean.getArticle_list()) {
                            // Gives each fetched article an audio_play_id built from the column id
                            // and NewsUtils.getLikeAndCollectId, the value that
                            // updateAudioPlayState and onItemChildClick compare with the current
                            // article.
                            articleBean.setAudio_play_id("audio_square_selected_column_" + articlesBean.getId() + "_" + NewsUtils.getLikeAndCollectId(articleBean));
                            if (!TextUtils.isEmpty(articleBean.getAudio_url())) {
                                addArticles.add(articleBean);
                            }
                        }
                        // With play true the first fetched audio article starts with the fetched
                        // audio ones as pending; otherwise the fetched audio articles are appended
                        // after the pending list the caller queued.
                        if (play) {
                            if (!addArticles.isEmpty()) {
                                AudioPlayerCompat.setPending(addArticles, addArticles.get(0));
                                AudioPlayerCompat.play(addArticles.get(0));

                                Analytics.createBuilderWithPageAndTrack("7200001",
                                                "听潮页面",
                                                Boolean.FALSE)

                                        .eventName("听精选栏目")
                                        .eventObjectClassId(articlesBean.getId())
                                        .eventObjectClassName(articlesBean.getName())
                                        .build()
                                        .report();
                            } else {
                                //全部为非音频文章
                                ZBToast.showShortTextToast(itemView.getContext(), "暂无可播音频");
                            }
                        } else if (!addArticles.isEmpty()) {
                            AudioPlayerCompat.appendToQueue(pending, addArticles);
                        }
                    } else {
                        // Nothing came back, so a play request ends with the no-audio toast.
                        if (play) {
                            //无更多文章
                            ZBToast.showShortTextToast(itemView.getContext(), "暂无可播音频");
                        }
                    }
                }
            }
        }).exe(articlesBean.getId(), 0, stickTime, articlesBean.getType(), ids.length() > 0 ? ids.toString() : null, 30 - articlesBean.getArticles().size());
    }
}
