/*
 * Builds the emoji panel: a tab strip over a pager whose first page is the built-in emoji set and
 * whose later pages are custom emoji groups. One tab list feeds both the pager adapter and the tab
 * layout, so tabs and pages share the same indexes. Custom groups come from the cache in
 * CommentCustomEmojiUtils when it holds a list, otherwise from an asynchronous fetch. The click
 * listener must be set before the view is created, because it is handed to the adapter when the
 * tabs are bound.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.view.input.face;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.callbacks.OnEmojiClickListener;
import cn.com.jalvimex.biz.core.model.CommentCustomEmojiListBean;
import cn.com.jalvimex.biz.core.ui.fragment.ViewBindingFragment;
import cn.com.jalvimex.biz.core.utils.CommentCustomEmojiUtils;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.databinding.FragmentFaceBinding;
import cn.torvavel.news.analytics.AnalyticsExtBean;
import cn.torvavel.news.analytics.GsAnalytics;

import com.selrovel.core.model.TabBean;
import com.selrovel.core.utils.UIExtKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import zjol.com.cn.tab_layout.OnTabSelectListener;

public class FaceFragment extends ViewBindingFragment<FragmentFaceBinding> {

    private OnEmojiClickListener mOnEmojiClickListener;
    private IMEmojiPagerAdapter mIMEmojiPagerAdapter;
    /**
     * The only source of tabs for both the pager adapter and the tab layout; index 0 is always the
     * built-in tab.
     */
    private List<TabBean> mEmojiTabList = new ArrayList<>();

    public void setOnEmojiClickListener(OnEmojiClickListener onEmojiClickListener) {
        mOnEmojiClickListener = onEmojiClickListener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Appends only groups that have a non-empty icon URL, then wires the pager and tabs, so a
     * tab's position can differ from the group's position in the input list.
     */
    private void bindCustomEmojiTab(List<? extends CommentCustomEmojiListBean.CustomEmojiTabBean> customEmojiInfo) {
        // 自定义 tab
        if (customEmojiInfo != null && !customEmojiInfo.isEmpty()) {
            for (CommentCustomEmojiListBean.CustomEmojiTabBean customEmoji : customEmojiInfo) {
                if (!TextUtils.isEmpty(customEmoji.getUrl())) {
                    TabBean customEmojiBean = new TabBean();;
                    customEmojiBean.setCode(customEmoji.getId());
                    customEmojiBean.setName(customEmoji.getName());
                    customEmojiBean.setSelected_pic_url(customEmoji.getUrl());
                    customEmojiBean.setUnselected_pic_url(customEmoji.getUrl());
                    customEmojiBean.setCustomEmojiList(customEmoji.getExpression_list());
                    mEmojiTabList.add(customEmojiBean);
                }
            }
        }

        // With only the built-in tab (size 1) the strip is hidden; two or more tabs show it.
        mBinding.emojiTabLayout.setVisibility(mEmojiTabList.size() > 1 ? View.VISIBLE : View.GONE);
        // Keeps every page alive so that switching tabs does not rebuild them.
        mBinding.viewPager.setOffscreenPageLimit(mEmojiTabList.size());
        mIMEmojiPagerAdapter = new IMEmojiPagerAdapter(getChildFragmentManager(), mEmojiTabList, mOnEmojiClickListener);
        mBinding.viewPager.setAdapter(mIMEmojiPagerAdapter);
        mBinding.emojiTabLayout.setViewPager(mBinding.viewPager, mEmojiTabList);

        mBinding.emojiTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 is the built-in tab, which has no group id, so the event carries no
                // extension.
                GsAnalytics.event("580003").eventName("点击表情分类").ext(position == 0 ? null : new AnalyticsExtBean().emojiTabId(mEmojiTabList.get(position).getCode())).onEvent();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void initView() {
        // Clearing first stops a recreated view from adding a second built-in tab and duplicate
        // groups to the list.
        mEmojiTabList.clear();
        TabBean imageModelInfo = new TabBean();
        imageModelInfo.setName("系统表情");
        // The pager adapter checks for "-1" to give this tab the built-in emoji page.
        imageModelInfo.setCode("-1");
        imageModelInfo.setSelected_pic_id(R.mipmap.module_im_ic_emoji_normal);
        imageModelInfo.setUnselected_pic_id(R.mipmap.module_im_ic_emoji_normal);
        mEmojiTabList.add(imageModelInfo);
        // 自定义 tab
        if (CommentCustomEmojiUtils.getInstance().getCustomEmojiList() == null) {
            CommentCustomEmojiUtils.getInstance().getCustomEmoji((customEmojiInfo) -> {
                // The fetch can finish after the fragment is gone, and binding then would touch a
                // view that no longer exists.
                if (UIExtKt.isAlive(FaceFragment.this)) {
                    bindCustomEmojiTab(customEmojiInfo);
                }
                return Unit.INSTANCE;
            });
        } else {
            bindCustomEmojiTab(CommentCustomEmojiUtils.getInstance().getCustomEmojiList());
        }
    }
}
