/*
 * Turns each TabBean into a pager page. The tab coded "-1" gets the built-in emoji fragment, and
 * every other tab gets a custom emoji fragment built from that tab's emoji list. The same click
 * listener reaches every page, both when the page is created and again in instantiateItem. Item
 * ids come from hashing the tab code.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.view.input.face;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.jalvimex.biz.core.callbacks.OnEmojiClickListener;
import cn.com.jalvimex.biz.core.ui.fragment.CustomEmojiFragment;

import com.selrovel.core.model.TabBean;

import java.util.List;

import org.apache.commons.codec.digest.MurmurHash2;

import zjol.com.cn.tab_layout.TabFragmentPagerAdapter;

public class IMEmojiPagerAdapter extends TabFragmentPagerAdapter<TabBean> {

    private OnEmojiClickListener mOnEmojiClickListener;

    public IMEmojiPagerAdapter(FragmentManager fm, @NonNull List<TabBean> categoryList, OnEmojiClickListener onEmojiClickListener) {
        super(fm, categoryList);
        mOnEmojiClickListener = onEmojiClickListener;
    }

    @NonNull
    @Override
    public Fragment getItem(int index) {
        TabBean customEmojiListBeans = mList.get(index);
        // Matches the code that FaceFragment gives its built-in tab.
        if (TextUtils.equals(customEmojiListBeans.getCode(), "-1")) {
            return new IMEmojiFragment(mOnEmojiClickListener);
        } else {
            return CustomEmojiFragment.newInstance(customEmojiListBeans.getCustomEmojiList(), mOnEmojiClickListener);
        }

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
            ((CustomEmojiFragment) fragment).setOnEmojiClickListener(mOnEmojiClickListener);
        } else if (fragment instanceof IMEmojiFragment) {
            ((IMEmojiFragment) fragment).setEmojiClickListener(mOnEmojiClickListener);
        }
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        // Hashing the code gives a tab the same id whatever its position, so a group keeps its id
        // even if the tabs before it are removed.
        return MurmurHash2.hash64(mList.get(position).getCode());
    }
}
