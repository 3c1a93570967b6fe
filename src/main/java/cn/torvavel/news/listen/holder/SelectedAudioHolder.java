/*
 * Shows a horizontal strip of audio articles from a TopicLabelBean, with a one-key listen button
 * that mirrors the shared AudioPlayer. updatePlayState sets each article's audioPlay flag and
 * selects the button when one of them is playing. ArticleAudioAdapter renders that list, so each
 * play-state callback reruns updatePlayState and then refreshes the adapter. playArticle decides
 * between resuming, skipping within the player's queue or replacing the queue with this list. The
 * button drives it with index -1 and item taps with the tapped position.
 */
package cn.torvavel.news.listen.holder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torvavel.tts.PlayerCallbacks;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.listen.R;
import cn.torvavel.news.listen.adapter.ArticleAudioAdapter;
import cn.torvavel.news.listen.callback.AbsPlayerCallbacks;
import cn.torvavel.news.listen.utils.AudioPlayer;
import cn.torvavel.news.listen.utils.AudioPlayerCompat;
import cn.torvavel.news.listen.utils.AudioUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIUtils;

public class SelectedAudioHolder extends BaseRecyclerViewHolder<TopicLabelBean> implements View.OnClickListener, OnItemClickListener, View.OnAttachStateChangeListener {
    public CardView cardView;
    public ImageView oneKeyListenButton;
    public RecyclerView listView;
    public ArticleAudioAdapter adapter;
    /**
     * True from a bind or attach until the next detach, so the attach right after bindView does
     * not register again.
     */
    public boolean attached;

    public SelectedAudioHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_listen_audio_square_selected_audio_holder);
        initView(parent.getContext());
    }

    private void initView(Context context) {
        cardView = itemView.findViewById(R.id.module_listen_cv_audio);
        oneKeyListenButton = itemView.findViewById(R.id.module_listen_selected_audio_one_key_listen);
        listView = itemView.findViewById(R.id.module_listen_selected_audio_list);

        oneKeyListenButton.setOnClickListener(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cardView.setOutlineSpotShadowColor(ContextCompat.getColor(context, R.color.color_p4000000));
        }
        // Horizontal strip; nested scrolling is off so it does not pass scroll to the enclosing
        // list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
        listView.setNestedScrollingEnabled(false);
        listView.setLayoutManager(layoutManager);

        listView.addItemDecoration(new ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(context, R.dimen.dp_3)).
                        build());

        // Added once per holder here, so rebinding does not duplicate attach listeners.
        itemView.addOnAttachStateChangeListener(this);
    }

    private void updatePlayState() {
        ArticleBean currentArticle = AudioPlayer.getInstance().getCurrentArticle();
        boolean selectOneKey = false;
        // Mutates the shared beans in mData's list; with the player playing id X and a list [A, X,
        // B], only X is flagged and the button is selected, while a paused player clears every
        // flag.
        for (ArticleBean articleBean : mData.getArticles()) {
            if (null != currentArticle && AudioPlayer.getInstance().isPlaying()
                    && !TextUtils.isEmpty(currentArticle.getAudio_play_id())
                    && TextUtils.equals(currentArticle.getAudio_play_id(), articleBean.getAudio_play_id())) {
                articleBean.setAudioPlay(true);
                selectOneKey = true;
            } else {
                articleBean.setAudioPlay(false);
            }
        }
        oneKeyListenButton.setSelected(selectOneKey);
    }

    @Override
    public void bindView() {
        attached = true;
        // A null or empty list drops the callback and the adapter, so no stale strip is shown; the
        // null adapter also makes a later attach skip registration.
        if (mData == null || mData.getArticles() == null || mData.getArticles().isEmpty()) {
            AudioPlayer.getInstance().removeCallback(playerCallbacks);
            adapter = null;
            listView.setAdapter(null);
            return;
        }
        // Flags are set before the adapter is built, so the first render already shows which item
        // plays.
        updatePlayState();
        adapter = new ArticleAudioAdapter(mData.getArticles());
        adapter.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        AudioPlayer.getInstance().removeCallback(playerCallbacks);
        AudioPlayer.getInstance().addCallback(playerCallbacks);
    }

    /**
     * index is a position in this list, or -1 for the one-key button. If the player holds an
     * article from this list: -1 resumes, another position calls skipTo with that position, and
     * the same position resumes only when paused. Otherwise the whole list is queued.
     */
    public final void playArticle(int index) {
        int currentIndex = AudioPlayer.getInstance().getCurrentIndex();
        ArticleBean currentArticle = AudioPlayer.getInstance().getArticle(currentIndex);
        // The player's current index yields no article, so nothing is loaded and the list is
        // queued fresh below.
        if (null != currentArticle) { // 播放列表中已有数据
            boolean isMatchCurrentList = false;
            for (ArticleBean articleBean : mData.getArticles()) {
                // Membership is decided by audio_play_id alone, so an equal id found anywhere in
                // this list counts as a match.
                if (TextUtils.equals(articleBean.getAudio_play_id(), currentArticle.getAudio_play_id())) {
                    isMatchCurrentList = true;
                    break;
                }
            }
            if (isMatchCurrentList) { // 是当前列表中的数据
                if (index < 0) { // 同样数据的列表
                    AudioPlayer.getInstance().resume();
                } else if (currentIndex != index) { // 不同位置的数据
                    AudioPlayer.getInstance().skipTo(index);
                } else { // 播放暂停资源一样的情况
                    if (!AudioPlayer.getInstance().isPlaying()) {
                        AudioPlayer.getInstance().resume();
                    }
                }
                return;
            }
        }

        if (!mData.getArticles().isEmpty()) {
            // Math.max turns -1 into 0, so the one-key button starts the queue from the first
            // article.
            ArticleBean articleBean = mData.getArticles().get(Math.max(index, 0));
            AudioPlayerCompat.setPending(mData.getArticles(), articleBean);
            AudioPlayerCompat.play(articleBean);
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v == oneKeyListenButton) {
            // The toggle is only visual; playArticle(-1) never pauses, and the next state callback
            // resets the selection from the player.
            boolean isSelected = oneKeyListenButton.isSelected();
            oneKeyListenButton.setSelected(!isSelected);
            playArticle(-1);
        }
    }

    @Override
    public void onItemClick(@NonNull View itemView, int position) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        // Marked selected at once for feedback; the callback corrects it if playback does not
        // start.
        oneKeyListenButton.setSelected(true);
        playArticle(position);
        // The same position indexes both mData's list and the adapter, since the adapter was built
        // from that list in bindView.
        AudioUtils.openAudio(itemView.getContext(), mData.getArticles().get(position));
        ArticleBean data = adapter.getData(position);
        Analytics.createBuilderWithPageAndTrack("6820003", "听潮页面", false)
                .eventName("点击大家都在听的稿件")
                .selfObjectId(data.getId())
                .eventObjectName(data.getDoc_title())
                .eventLinkUrl(data.getUrl())
                .build()
                .report();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (attached) {
            return;
        }
        attached = true;
        // Nothing has been bound with articles, so there is no list to track and no callback to
        // add.
        if (adapter == null) {
            return;
        }
        AudioPlayer.getInstance().removeCallback(playerCallbacks);
        AudioPlayer.getInstance().addCallback(playerCallbacks);
        updatePlayState();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        attached = false;
        AudioPlayer.getInstance().removeCallback(playerCallbacks);
    }

    public PlayerCallbacks playerCallbacks = new AbsPlayerCallbacks() {
        @Override
        public void onPlayStateChanged(boolean isPlaying) {
            updatePlayState();
            // updatePlayState only changes the beans' flags, so the adapter must be told to redraw
            // its rows.
            adapter.notifyDataSetChanged();
        }
    };
}
