/*
 * Shows the audio player's current playlist in a bottom sheet list and lets the user jump to a
 * track. When the view is created, initView wires the close button. initData then copies the
 * player's playlist into ArticleBean items, numbers their titles, marks the current one and
 * attaches the adapter. A player callback keeps the highlight and scroll position in step with
 * track changes until onDestroyView unregisters it. Tapping a row asks the shared AudioPlayer
 * singleton to skip to that position.
 */
package cn.torvavel.news.listen.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torvavel.tts.PlayerCallbacks;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment;
import cn.torvavel.news.listen.R;
import cn.torvavel.news.listen.adapter.AudioPlayListAdapter;
import cn.torvavel.news.listen.callback.AbsPlayerCallbacks;
import cn.torvavel.news.listen.utils.AudioPlayer;

import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.UIUtils;

import java.util.List;

public class AudioPlayListDialog extends BaseBottomDialogFragment implements OnItemClickListener {

    public ImageView closeButton;
    public RecyclerView playList;
    public List<ArticleBean> articles;
    public AudioPlayListAdapter adapter;
    public PlayerCallbacks playerCallbacks;

    public static AudioPlayListDialog newInstance() {
        return new AudioPlayListDialog();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_listen_dialog_audio_play_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // initData uses playList, which initView has just looked up, so this order is required.
        initData();
    }

    private void initData() {
        // With no playlist the dialog stays empty: no adapter is set and no callback is
        // registered, which onDestroyView tolerates through its null check.
        if (AudioPlayer.getInstance().getExoPlaylist() == null || AudioPlayer.getInstance().getExoPlaylist().isEmpty()) {
            return;
        }

        // Builds the list by serializing the player's playlist to JSON and parsing it back as
        // ArticleBean items.
        articles = JsonUtils.parseList(JsonUtils.toJson(AudioPlayer.getInstance().getExoPlaylist()), ArticleBean.class);

        int index = AudioPlayer.getInstance().getCurrentIndex();
        for (int i = 0; i < articles.size(); i++) {
            ArticleBean articleBean = articles.get(i);
            // Example: with index 2 and five items, only item 2 is highlighted and takes the
            // player's current play state; an index of -1 highlights none.
            articleBean.setNeedHighLightTitle(index >= 0 && index == i);
            if (i == index) {
                articleBean.setAudioPlay(AudioPlayer.getInstance().isPlaying());
            }
            // Titles are prefixed once here, so the first title becomes 1. followed by its text;
            // nothing later renumbers them.
            articleBean.setList_title((i + 1) + "." + articleBean.getList_title());
        }

        playList.addItemDecoration(new ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_15)).build());
        playList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AudioPlayListAdapter(articles);
        playList.setAdapter(adapter);

        adapter.setOnItemClickListener(this);

        playList.smoothScrollToPosition(index);

        playerCallbacks = new AbsPlayerCallbacks() {
            @Override
            public void onItemChanged(int index) {
                // On a track change, only the new index is marked playing and
                // highlighted. Titles keep the numbers added when the dialog opened.
                super.onItemChanged(index);
                for (int i = 0; i < articles.size(); i++) {
                    ArticleBean article = articles.get(i);
                    article.setNeedHighLightTitle(index == i);
                    article.setAudioPlay(index == i);
                }
                adapter.notifyDataSetChanged();
                playList.smoothScrollToPosition(index);
            }
        };
        // Registered only after the adapter exists, because the callback updates it.
        AudioPlayer.getInstance().addCallback(playerCallbacks);
    }

    private void initView(View view) {
        closeButton = view.findViewById(R.id.module_listen_audio_play_list_close);
        playList = view.findViewById(R.id.module_listen_audio_play_list);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickTracker.isFastClick()) {
                    return;
                }
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregisters so the player no longer calls into this dialog's list after the view is
        // gone; clearing the field prevents a second removal.
        if (playerCallbacks != null) {
            AudioPlayer.getInstance().removeCallback(playerCallbacks);
            playerCallbacks = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(@NonNull View itemView, int position) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        // The row position is used directly as the playlist index, since the adapter's rows are
        // the articles list built from the playlist.
        AudioPlayer.getInstance().skipTo(position);
    }
}
