/*
 * One page of an emoji grid: the emoji list arrives as JSON in the fragment arguments, is parsed
 * in onCreate, padded with blanks and given a delete key, then shown by EmojiAdapter in a
 * seven-column grid built in onViewCreated.
 */
package cn.com.jalvimex.comment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.comment.adapter.EmojiAdapter;
import cn.com.jalvimex.comment.model.DeleteEmoji;
import cn.com.jalvimex.comment.model.Emoji;
import cn.com.jalvimex.comment.model.EmptyEmoji;
import com.selrovel.core.utils.JsonUtils;

import java.util.List;

public class EmojiFragment extends Fragment {

    private static final String EMOJI_ARG = "emoji";

    private RecyclerView emojiRecycler;
    private List<Emoji> emojis;

    /**
     * The JSON travels in the arguments, so the list is parsed again whenever the fragment is
     * recreated.
     */
    public static EmojiFragment newInstance(String emojiJson) {
        EmojiFragment fragment = new EmojiFragment();
        Bundle args = new Bundle();
        args.putString(EMOJI_ARG, emojiJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String emojiJson = getArguments().getString(EMOJI_ARG);
            emojis = JsonUtils.parseArray(emojiJson, Emoji.class);
            // Pads to 20 slots with blanks so that, for 20 or fewer emojis, the delete key lands
            // at index 20; e.g. 12 emojis get 8 blanks. Lists of 20 or more get no padding.
            for (int i = emojis.size(); i < 20; i++) {
                emojis.add(new EmptyEmoji());
            }
            emojis.add(new DeleteEmoji());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(cn.com.jalvimex.biz.core.R.layout.fragment_emoji, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emojiRecycler = view.findViewById(cn.com.jalvimex.biz.core.R.id.emoji_recycler);

        // Seven columns, so 21 items fill exactly three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7, RecyclerView.VERTICAL, false);
        emojiRecycler.setLayoutManager(layoutManager);

        emojiRecycler.setAdapter(new EmojiAdapter(emojis));

    }
}
