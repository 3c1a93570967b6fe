/*
 * Shows a list of mixed item types in one recycler view. getAbsItemViewType picks a view type
 * number from each item's runtime class, and onAbsCreateViewHolder turns that number into the
 * matching holder. The two methods must stay in step, because a number returned by one but not
 * handled by the other falls through to SelectedColumnsAudioHolder.
 */
package cn.torvavel.news.listen.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.PacketAccount;
import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.torvavel.news.listen.bean.CollectCashOutBean;
import cn.torvavel.news.listen.bean.CollectScoreBean;
import cn.torvavel.news.listen.holder.AudioSquareCashOutHolder;
import cn.torvavel.news.listen.holder.AudioSquareCollectCashOutHolder;
import cn.torvavel.news.listen.holder.AudioSquareCollectHolder;
import cn.torvavel.news.listen.holder.AudioSquareCollectScoreHolder;
import cn.torvavel.news.listen.holder.MorningEveningAudioHolder;
import cn.torvavel.news.listen.holder.ReporterPodcastHolder;
import cn.torvavel.news.listen.holder.SelectedAudioHolder;
import cn.torvavel.news.listen.holder.SelectedColumnsAudioHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class AudioDiscoveryAdapter extends BaseRecyclerAdapter<Object> {
    private static final int VIEW_TYPE_CRASH_OUT = 0; //红包提现
    private static final int VIEW_TYPE_AUDIO_COLLECT_SCORE = 1; //收听正当时
    private static final int VIEW_TYPE_AUDIO_COLLECT_CRASH_OUT = 2; //收听正当时 广告提现
    private static final int VIEW_TYPE_AUDIO_COLLECT = 3; //收听正当时 头部
    private static final int VIEW_TYPE_SELECTED_AUDIO = 4;//精选音频列表
    private static final int VIEW_TYPE_MORNING_EVENING_AUDIO = 5;//早/晚新闻
    private static final int VIEW_TYPE_SELECTED_COLUMNS_AUDIO = 6;//精选节目
    private static final int VIEW_TYPE_REPORTER_PODCAST_AUDIO = 7;//记者播客

    public AudioDiscoveryAdapter(@Nullable List<Object> data) {
        super(data);
    }

    @Override
    public int getAbsItemViewType(int position) {
        // Checks run in this order and the first match wins; a null item or any unlisted class
        // falls through to type 6.
        Object item = getData(position);
        if (item instanceof PacketAccount) {
            return VIEW_TYPE_CRASH_OUT;
        }
        if (item instanceof CollectScoreBean) {
            return VIEW_TYPE_AUDIO_COLLECT_SCORE;
        }
        if (item instanceof CollectCashOutBean) {
            return VIEW_TYPE_AUDIO_COLLECT_CRASH_OUT;
        }
        if (item instanceof String) {
            return VIEW_TYPE_AUDIO_COLLECT;
        }
        // A single ArticleBean gives type 5 and MorningEveningAudioHolder, unlike a list of them,
        // which is handled just below.
        if (item instanceof ArticleBean) {
            return VIEW_TYPE_MORNING_EVENING_AUDIO;
        }
        // A list is classified by its first element only, so it must hold at least one element: a
        // list of ArticleBean gives type 4, a list of UserInfoBean gives type 7, and anything else
        // gives type 6.
        if (item instanceof List) {
            List<?> list = (List<?>) item;
            Object first = list.get(0);
            if (first instanceof ArticleBean) {
                return VIEW_TYPE_SELECTED_AUDIO;
            }else if(first instanceof UserInfoBean){
                return VIEW_TYPE_REPORTER_PODCAST_AUDIO;
            }
        }
        return VIEW_TYPE_SELECTED_COLUMNS_AUDIO;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 6 has no branch of its own; it reaches the final SelectedColumnsAudioHolder along
        // with any other unmatched number.
        if (viewType == VIEW_TYPE_CRASH_OUT) {
            return new AudioSquareCashOutHolder(parent);
        }
        if (viewType == VIEW_TYPE_AUDIO_COLLECT_SCORE) {
            return new AudioSquareCollectScoreHolder(parent);
        }
        if (viewType == VIEW_TYPE_AUDIO_COLLECT_CRASH_OUT) {
            return new AudioSquareCollectCashOutHolder(parent);
        }
        if (viewType == VIEW_TYPE_AUDIO_COLLECT) {
            return new AudioSquareCollectHolder(parent);
        }
        if (viewType == VIEW_TYPE_SELECTED_AUDIO) {
            return new SelectedAudioHolder(parent);
        }
        if (viewType == VIEW_TYPE_MORNING_EVENING_AUDIO) {
            return new MorningEveningAudioHolder(parent);
        }if (viewType == VIEW_TYPE_REPORTER_PODCAST_AUDIO) {
            return new ReporterPodcastHolder(parent);
        }
        return new SelectedColumnsAudioHolder(parent);
    }
}
