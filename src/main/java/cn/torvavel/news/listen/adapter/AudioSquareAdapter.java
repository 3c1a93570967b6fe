/*
 * Builds the audio square home screen as one mixed recycler list from an AudioSquareHomeBean.
 * fillData flattens the bean into the shared datas list in a fixed order: a reward header of one
 * or two items, selected topics that have playable audio, a morning-evening news article, a
 * broadcast list, and last all other columns grouped as one list. getAbsItemViewType maps each
 * element to a view type by its runtime class, and onAbsCreateViewHolder turns that type into the
 * matching holder. The load-more footer is put into its no-more state on every fill.
 */
package cn.torvavel.news.listen.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.PacketAccount;
import cn.com.jalvimex.biz.core.model.RecommendMorningEveningNewsBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.SettingBiz;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.torvavel.news.listen.bean.AudioSquareHomeBean;
import cn.torvavel.news.listen.bean.BroadcastBean;
import cn.torvavel.news.listen.bean.CollectCashOutBean;
import cn.torvavel.news.listen.bean.CollectScoreBean;
import cn.torvavel.news.listen.holder.AudioSquareCashOutHolder;
import cn.torvavel.news.listen.holder.AudioSquareCollectCashOutHolder;
import cn.torvavel.news.listen.holder.AudioSquareCollectHolder;
import cn.torvavel.news.listen.holder.AudioSquareCollectScoreHolder;
import cn.torvavel.news.listen.holder.BroadcastHolder;
import cn.torvavel.news.listen.holder.MorningEveningAudioHolder;
import cn.torvavel.news.listen.holder.SelectedAudioHolder;
import cn.torvavel.news.listen.holder.SelectedColumnsAudioHolder;
import cn.torvavel.news.listen.type.AudioType;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.LoadMoreListener;
import com.obribex.adapter.page.FooterLoadMoreV2;
import com.obribex.adapter.page.ILoadMore;
import com.obribex.adapter.page.LoadMoreState;
import com.core.network.callback.ApiCallback;
import com.selrovel.core.model.CardListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The raw BaseRecyclerAdapter type lets datas hold elements of different classes: beans, a String
 * marker and whole lists.
 */
public class AudioSquareAdapter extends BaseRecyclerAdapter implements LoadMoreListener<AudioSquareHomeBean> {
    // 兑换现金区域
    public static final int TYPE_CASH_OUT = 0;
    // 收听得积分区域
    public static final int TYPE_COLLECT_SCORE = 1;

    // 收听领红包区域
    public static final int TYPE_COLLECT_CASH_OUT = 2;
    // 收听有奖
    public static final int TYPE_COLLECT = 3;
    // 精选的音频
    public static final int TYPE_SELECTED_AUDIO = 4;
    // 早晚间音频
    public static final int TYPE_MORNING_EVENING_AUDIO = 5;
    // 精选的栏目音频
    public static final int TYPE_SELECTED_COLUMNS = 6;

    // 广播
    public static final int TYPE_BROADCAST = 7;

    public FooterLoadMoreV2<AudioSquareHomeBean> loadMoreFooter;

    public AudioSquareAdapter(ViewGroup rv_group, @Nullable AudioSquareHomeBean data) {
        // Starts with no list; fillData creates datas when it is still null.
        super(null);
        // The footer must exist before fillData runs, because fillData sets its state right away.
        // rv_group must be a RecyclerView, or this cast throws a ClassCastException.
        loadMoreFooter = new FooterLoadMoreV2<>((RecyclerView) rv_group, this);
        setFooterLoadMore(loadMoreFooter.itemView);
        fillData(data);
    }

    @Override
    public int getAbsItemViewType(int position) {
        // The element's runtime class alone picks the type, checked in this order; anything
        // unmatched becomes TYPE_SELECTED_COLUMNS.
        Object data = getData(position);
        if (data instanceof PacketAccount) {
            return TYPE_CASH_OUT;
        } else if (data instanceof CollectScoreBean) {
            return TYPE_COLLECT_SCORE;
        } else if (data instanceof CollectCashOutBean) {
            return TYPE_COLLECT_CASH_OUT;
        } else if (data instanceof String) {
            // Any String matches here, and fillData only ever adds the "collect" marker.
            return TYPE_COLLECT;
        } else if (data instanceof TopicLabelBean) {
            // 精选音频
            if (((TopicLabelBean) data).getType() == AudioType.SELECTED) {
                // A topic of any other type falls through to the fallback below and is shown as a
                // columns row.
                return TYPE_SELECTED_AUDIO;
            }
        } else if (data instanceof ArticleBean) {
            // 早晚报
            return TYPE_MORNING_EVENING_AUDIO;
        } else if (data instanceof List) {
            // fillData adds only non-empty lists, so get(0) always has an element. A list of
            // TopicLabelBean fails this check and becomes the columns row.
            if (((List) data).get(0) instanceof ArticleBean) {
                return TYPE_BROADCAST;
            }
        }
        return TYPE_SELECTED_COLUMNS;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each type from getAbsItemViewType maps to one holder; TYPE_SELECTED_COLUMNS and any
        // unknown value fall through to the last line.
        if (viewType == TYPE_CASH_OUT) {
            return new AudioSquareCashOutHolder(parent);
        } else if (viewType == TYPE_COLLECT_SCORE) {
            return new AudioSquareCollectScoreHolder(parent);
        } else if (viewType == TYPE_COLLECT_CASH_OUT) {
            return new AudioSquareCollectCashOutHolder(parent);
        } else if (viewType == TYPE_COLLECT) {
            return new AudioSquareCollectHolder(parent);
        } else if (viewType == TYPE_SELECTED_AUDIO) {
            return new SelectedAudioHolder(parent);
        } else if (viewType == TYPE_MORNING_EVENING_AUDIO) {
            return new MorningEveningAudioHolder(parent);
        } else if (viewType == TYPE_BROADCAST) {
            return new BroadcastHolder(parent);
        }
        return new SelectedColumnsAudioHolder(parent);
    }

    @Override
    public void onLoadMore(ApiCallback<AudioSquareHomeBean> apiCallback) {

    }

    @Override
    public void onLoadMoreSuccess(AudioSquareHomeBean data, ILoadMore iLoadMore) {

    }

    /**
     * Rebuilds datas from scratch. A null bean, or one without column audio, leaves datas empty.
     */
    public void fillData(@Nullable AudioSquareHomeBean data) {
        // Set before any early return, so the footer is in the no-more state whichever branch
        // returns.
        loadMoreFooter.onStateChanged(LoadMoreState.NoMore.INSTANCE);
        if (datas != null) {
            datas.clear();
        } else {
            datas = new ArrayList();
        }
        if (data == null) {
            return;
        }
        // Column audio gates the whole screen: without it, not even the header region is added.
        if (data.getColumn_audio_list() == null || data.getColumn_audio_list().isEmpty()) {
            // 没有可供播放的音频列表 不需要显示
            return;
        }
        // 不管有没有音频地址 都需要显示顶部区域 顺序是 兑换现金区域 领积分 领红包
        if (data.getPacket_account() != null) {
            // 有红包
            if (PersonalConfigTaskManager.getInstance().isAudioRedPacketEnable(false)) {
                // 红包可用 积分是否可用
                if (SettingBiz.get().isIntegralGiftSwitchEnable()
                        && !TextUtils.isEmpty(data.getScore_page_url())) {
                    // When red packets are enabled and points are available, two header items are
                    // added: the packet account (the cash-out row), then the points row.
                    datas.add(data.getPacket_account());
                    CollectScoreBean scoreBean = new CollectScoreBean(data.getScore_page_url());
                    datas.add(scoreBean);
                } else if(UserBiz.get().isLoginUser() &&
                        !TextUtils.isEmpty(data.getPacket_account().getYpt_packet_url())){//登录态下才展示
                    // When points are unavailable but the user is logged in and the packet has a
                    // URL, a single red-packet row is added instead.
                    CollectCashOutBean collectCashOutBean = new
                            CollectCashOutBean(data.getPacket_account().getYpt_packet_url());
                    datas.add(collectCashOutBean);
                } else {
                    // The "collect" String is a marker that getAbsItemViewType maps to
                    // TYPE_COLLECT. It is the fallback in each of the three header branches.
                    datas.add("collect");
                }
            } else {
                //  反之 展示为 积分可用则显示领取积分 否则收听有奖
                if (SettingBiz.get().isIntegralGiftSwitchEnable()
                        && !TextUtils.isEmpty(data.getScore_page_url())) {
                    CollectScoreBean scoreBean = new CollectScoreBean(data.getScore_page_url());
                    datas.add(scoreBean);
                } else {
                    datas.add("collect");
                }
            }
        } else {
            //  无红包然后积分可用则显示领取积分 否则收听有奖
            if (SettingBiz.get().isIntegralGiftSwitchEnable()
                    && !TextUtils.isEmpty(data.getScore_page_url())) {
                CollectScoreBean scoreBean = new CollectScoreBean(data.getScore_page_url());
                datas.add(scoreBean);
            } else {
                datas.add("collect");
            }
        }
        // Gathers every non-SELECTED topic so they can be appended together as one list row at the
        // very end.
        List<TopicLabelBean> list = new ArrayList<>();
        for (TopicLabelBean topicLabelBean : data.getColumn_audio_list()) {
            boolean isAudioNotEmpty = false;
            // A topic with null or empty articles gets no play ids. If it is SELECTED it is
            // dropped, because isAudioNotEmpty stays false.
            if (topicLabelBean.getArticles() != null && !topicLabelBean.getArticles().isEmpty()) {
                for (ArticleBean articleBean : topicLabelBean.getArticles()) {
                    if (topicLabelBean.getType() == AudioType.SELECTED) {
                        if (!TextUtils.isEmpty(articleBean.getAudio_url())) {
                            isAudioNotEmpty = true;
                        }
                        // Every article in a selected topic gets an id, even one without an audio
                        // URL. A single article with a URL is enough to keep the topic.
                        articleBean.setAudio_play_id("audio_square_selected_audio_" + NewsUtils.getLikeAndCollectId(articleBean));
                    } else {
                        // Column ids also include the topic id. For example, topic 12 with
                        // like-and-collect id a1 gives audio_square_selected_column_12_a1, so one
                        // article in two columns gets two ids.
                        articleBean.setAudio_play_id("audio_square_selected_column_" + topicLabelBean.getId() + "_" + NewsUtils.getLikeAndCollectId(articleBean));
                    }
                }
            }
            // Selected topics are added in source order, directly after the header, each as its
            // own row.
            if (topicLabelBean.getType() == AudioType.SELECTED) {
                if (isAudioNotEmpty) {
                    datas.add(topicLabelBean);
                }
            } else {
                list.add(topicLabelBean);
            }
        }
        // 增加早晚报
        RecommendMorningEveningNewsBean readBean = data.getRead_zwb();
        // Added only when the paper audio URL is set. The bean is wrapped in an ArticleBean so
        // that it lands on TYPE_MORNING_EVENING_AUDIO.
        if (readBean != null && !TextUtils.isEmpty(readBean.getPaper_audio_url())) {
            ArticleBean articleBean = new ArticleBean();
            // Keyed by publish date and time type, so each edition gets its own play id.
            articleBean.setAudio_play_id("audio_square_morning_evening_news_" + readBean.getPub_date() + "_" + readBean.getTime_type());
            articleBean.setList_title(readBean.getTitle());
            articleBean.setShare_title(readBean.getShare_title());
            articleBean.setShare_subtitle(readBean.getShare_subtitle());
            articleBean.setShare_image(readBean.getShare_image());
            // The template, if present, is passed on as a single card of type 1.
            if (!TextUtils.isEmpty(data.getRead_zwb_template())) {
                List<CardListBean> cardListBeans = new ArrayList<>();
                CardListBean cardListBean = new CardListBean();
                cardListBean.setContent(data.getRead_zwb_template());
                cardListBean.setType(1);
                cardListBeans.add(cardListBean);
                articleBean.setCard_list(cardListBeans);
            }
            articleBean.setPage_list(readBean.getPage_list());
            articleBean.setPub_date(readBean.getPub_date());
            articleBean.setTime_type(readBean.getTime_type());
            articleBean.setUrl(readBean.getUrl());
            articleBean.setAudio_url(readBean.getPaper_audio_url());
            articleBean.setAudio_player_type(3);
            datas.add(articleBean);
        }
        // 增加广播列表
        // 超过4个才展示
        if (data.getBroadcast_list() != null && data.getBroadcast_list().size() > 4) {
            // Each playable broadcast becomes an ArticleBean whose id and play id come from its
            // pid.
            List<ArticleBean> broadcastList = new ArrayList<>();
            for (BroadcastBean broadcastBean : data.getBroadcast_list()) {
                if (TextUtils.isEmpty(broadcastBean.getAudio_url())) {
                    continue;
                }
                ArticleBean articleBean = new ArticleBean();
                articleBean.setId(broadcastBean.getPid());
                articleBean.setAudio_play_id("audio_square_broadcast_" + broadcastBean.getPid());
                articleBean.setList_title(broadcastBean.getBroadcast_name());
                articleBean.setSource(broadcastBean.getBroadcast_source());
                articleBean.setAudio_url(broadcastBean.getAudio_url());
                articleBean.setAudio_player_type(1);
                // The image, when present, becomes a one-element picture list.
                if (!TextUtils.isEmpty(broadcastBean.getBroadcast_img())) {
                    List<String> list_pics = new ArrayList<>();
                    list_pics.add(broadcastBean.getBroadcast_img());
                    articleBean.setList_pics(list_pics);
                }
                broadcastList.add(articleBean);
            }
            // The size is checked twice: the raw list must have more than 4 entries, and so must
            // what is left after dropping entries without audio. For example, 6 broadcasts with 2
            // lacking audio leave 4, so no broadcast row is added.
            if (broadcastList.size() > 4) {
                datas.add(broadcastList);
            }
        }
        // The columns list goes last, after the broadcast row, and only when at least one
        // non-SELECTED topic exists.
        if (!list.isEmpty()) {
            datas.add(list);
        }
    }
}
