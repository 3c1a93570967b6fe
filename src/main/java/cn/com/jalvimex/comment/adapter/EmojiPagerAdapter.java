/*
 * Turns a list of TabBean tabs into emoji pages: the tab with code "-1" gets the built-in
 * EmojiFragment, any other code a CustomEmojiFragment holding that tab's emoji list. Each page
 * receives the shared click listener, both when created and when the pager instantiates it.
 */
package cn.com.jalvimex.comment.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.jalvimex.biz.core.callbacks.OnEmojiClickListener;
import cn.com.jalvimex.biz.core.ui.fragment.CustomEmojiFragment;
import cn.com.jalvimex.comment.fragment.EmojiFragment;

import com.selrovel.core.model.TabBean;

import java.util.List;

import zjol.com.cn.tab_layout.TabPagerAdapter;

public class EmojiPagerAdapter extends TabPagerAdapter<TabBean> {
    public OnEmojiClickListener emojiClickListener;

    public EmojiPagerAdapter(FragmentManager fm, @NonNull List<TabBean> items, OnEmojiClickListener emojiClickListener) {
        super(fm, items);
        this.emojiClickListener = emojiClickListener;
    }


    /**
     * Tag and key are both the tab's code, so two tabs with the same code resolve to the same
     * page.
     */
    @Override
    public String getItemTag(int position) {
        return items.get(position).getCode();
    }

    /**
     * A page the framework rebuilt (rotation, restore) is found again by its tag without the
     * listener it was made with, so the listener is handed to it again here.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof CustomEmojiFragment) {
            ((CustomEmojiFragment) fragment).setOnEmojiClickListener(emojiClickListener);
        } else if (fragment instanceof EmojiFragment) {
            ((EmojiFragment) fragment).setOnEmojiClickListener(emojiClickListener);
        }
        return fragment;
    }

    @Override
    public Fragment createFragment(TabBean item) {
        if (TextUtils.equals(item.getCode(), "-1")) {
            return EmojiFragment.newInstance(emojiClickListener);
        } else {
            return CustomEmojiFragment.newInstance(item.getCustomEmojiList(), emojiClickListener);
        }
    }

    @Override
    public String getKey(TabBean item) {
        return item.getCode();
    }

    /**
     * Returning POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
     * so pages are rebuilt when the tab list changes.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

}
